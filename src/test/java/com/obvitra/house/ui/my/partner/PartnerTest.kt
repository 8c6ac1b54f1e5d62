package com.obvitra.house.ui.my.partner

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.PartnerRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import jetpack.aac.remote_data_source.bean.PartnerId
import jetpack.aac.remote_data_source.bean.PartnerTask
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 社区合伙人 (PartnerViewModel): a clue with a picture, then the history and the counts, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerTest {
    private val standIn = MyStandIn()
    private val repository = PartnerRepository(standIn.webservice)

    @Before
    fun login() {
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun aClueWithAPictureIsCountedUntreatedAndHeadsTheHistory() {
        val viewModel = PartnerViewModel(SavedStateHandle(), repository)
        val picture = File.createTempFile("clue", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var submitted: Result<PartnerTask>? = null
        viewModel.submitPartnerTask("东城区和平里小区有业主想卖房", listOf(picture.path), "094001").observeForever { submitted = it }
        awaitMain { submitted != null }
        assertEquals("093001", submitted!!.getOrThrow().stateCode)

        val history = runBlocking {
            (repository.getHistoryCommit().load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page).data
        }
        assertEquals(listOf("未处理", "未处理", "有效线索"), history.map { it.state })
        val shown = history.first().httpCluePicture!!.single()
        assertTrue(shown.startsWith(standIn.server.baseUrl() + "files/"))

        var counts: Result<List<PartnerId>>? = null
        viewModel.partnerClueNum.observeForever { counts = it }
        awaitMain { counts != null }
        val houseClues = counts!!.getOrThrow().first { it.taskName == "094001" }
        assertEquals(listOf("2", "1", "1", "0"), with(houseClues) { listOf(commitNum, unProcessedNum, effectiveNum, invalidNum) })
    }
}
