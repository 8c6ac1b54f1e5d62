/*
 * Drives MyViewModel and MyFilesViewModel over the app's repositories, all sharing one MyStandIn
 * webservice whose server is stopped after each test. The stored user preferences are cleared
 * before each case, so every case starts logged out. A logged-in case calls MyStandIn.login first,
 * then refresh, and then uses awaitMain to idle the main looper until the server's nickname
 * appears in uiState. The cases cover the logged-out tools, a partner's and a new user's header
 * and tools, and how marking files read clears the centre's unread-files badge.
 */
package com.obvitra.house.ui.my

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.DataDownloadRepository
import com.obvitra.house.data.repository.DefaultContractRepository
import com.obvitra.house.data.repository.EnterpriseRepository
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.ui.file.MyFilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The "my" centre (ui.my.MyViewModel) and my files (ui.file.MyFilesViewModel) through the app's own
 * repositories against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCentreTest {
    private val standIn = MyStandIn()

    @Before
    fun loggedOut() {
        // Clears the preference store named fsh_user_info before each test, so a login made by an
        // earlier test does not carry over.
        SPUtils.getInstance("fsh_user_info").clear()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Builds a fresh view model with an empty SavedStateHandle; DefaultContractRepository gets its
     * own IO scope here.
     */
    private fun myViewModel() = MyViewModel(
        SavedStateHandle(),
        MyRepository(standIn.webservice),
        EnterpriseRepository(standIn.webservice),
        DefaultContractRepository(standIn.webservice, CoroutineScope(Dispatchers.IO)),
        RuntimeEnvironment.getApplication(),
    )

    private fun labels(list: List<MyViewModel.ItemUiState>) = list.map { it.label }

    @Test
    fun loggedOutTheCentreOffersLoginAndOnlyTheFourOpenTools() {
        val viewModel = myViewModel()
        // The logged-out state is asserted straight after refresh without waiting, so this case
        // expects it to be ready at once.
        viewModel.refresh()
        val state = viewModel.uiState.value
        assertEquals("登录/注册", state.headerUiState.nickname)
        assertFalse(state.headerUiState.showQrCode)
        assertEquals(listOf("联系客服", "我的问答", "资料下载", "我的钱包"), labels(state.qiTaGongJuUiState.list))
        // All three header counters read 0 when no user is logged in.
        assertEquals(listOf("0", "0", "0"), state.headerUiState.list.map { it.first })
    }

    @Test
    fun aPartnerSeesHisNameQrCodeAndPartnerToolAndTheUnreadFilesBadge() {
        standIn.login("13800000001") // 林小北, a partner with two unread files
        val viewModel = myViewModel()
        viewModel.refresh()
        // refresh resumes on viewModelScope, so awaitMain must idle the main looper until the
        // server's nickname reaches the header.
        awaitMain { viewModel.uiState.value.headerUiState.nickname == "林小北" }
        val state = viewModel.uiState.value
        assertTrue(state.headerUiState.showQrCode)
        assertEquals(false, state.headerUiState.vip)
        val tools = labels(state.qiTaGongJuUiState.list)
        assertTrue("社区合伙人" in tools)
        // 我的企业 never shows for a logged-in user.
        assertFalse("我的企业" in tools)
        // 发布内容 follows the user's release flag ("1" for 林小北).
        assertTrue("发布内容" in tools)
        assertTrue(state.changYongGongJuUiState.list.first { it.label == "我的文件" }.showBadge)
        // The refreshed user is stored for the rest of the app.
        assertEquals("林小北", UserHelper.getNickname())
    }

    @Test
    fun aNewUserIsNoPartnerSoQrCodeAndPartnerToolStayHidden() {
        standIn.login("13900000077")
        val viewModel = myViewModel()
        viewModel.refresh()
        awaitMain { viewModel.uiState.value.headerUiState.nickname == "用户0077" }
        val state = viewModel.uiState.value
        assertFalse(state.headerUiState.showQrCode)
        assertFalse("社区合伙人" in labels(state.qiTaGongJuUiState.list))
        assertFalse(state.changYongGongJuUiState.list.first { it.label == "我的文件" }.showBadge)
    }

    @Test
    fun readingMyFilesFiltersByTypeAndClearsTheCentreBadge() = runBlocking {
        standIn.login("13800000001")
        val repository = DataDownloadRepository(standIn.webservice)
        // Loads the first page (key 1, size 10) straight from the paging source; if the load
        // returns an error instead of a Page, the cast fails the test.
        suspend fun load(type: String?) = (repository.filePagingSource(type)
            .load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page).data

        // No type is every file; a type only its own.
        assertEquals(setOf("f901", "f902"), load(null).map { it.id }.toSet())
        assertEquals(listOf("f901"), load("1").map { it.id })

        // Opened with a type, the screen offers "view all"; clearing the type withdraws it.
        val files = MyFilesViewModel(SavedStateHandle(mapOf("fileType" to "1")), repository)
        assertTrue(files.showViewAll.value)
        files.clearFileType()
        assertFalse(files.showViewAll.value)

        files.markRead("f901")
        files.markRead("f902")
        // markRead runs asynchronously, so the wait re-reads every file until each has readed "1".
        // runBlocking is needed because load suspends and awaitMain takes a plain lambda.
        awaitMain { runBlocking { load(null).all { it.readed == "1" } } }

        // A new MyViewModel fetches again from the server, so its badge reflects the files just
        // marked read.
        val centre = myViewModel()
        centre.refresh()
        awaitMain { centre.uiState.value.headerUiState.nickname == "林小北" }
        assertFalse(centre.uiState.value.changYongGongJuUiState.list.first { it.label == "我的文件" }.showBadge)
    }
}
