package com.obvitra.house.ui.center

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.H1228Repository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.viewmodel.CenterViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Lists the app reads from the stand-in: the 「大家都在问~」 sheet (its bar, its questions and the
 * answerer's phone 咨询 dials), and the qualification pickers' code sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInListsTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theSheetShowsItsBarAndQuestionsWithTheAnswerersPhone() = runBlocking {
        val qa = QARepository(standIn.webservice)
        val viewModel = CenterViewModel(SavedStateHandle(), H1228Repository(standIn.webservice), HomeRepository(standIn.webservice), qa)
        awaitMain { viewModel.uiState.value.banners.isNotEmpty() }
        assertEquals(listOf("找房问答", "小区圈子", "资讯"), viewModel.uiState.value.banners.map { it.name })
        val answered = qa.fetchQAList(1, 10, null).getOrThrow().data!!.filter { !it.answers.isNullOrEmpty() }
        assertTrue(answered.isNotEmpty())
        assertTrue(answered.all { it.answers!!.first().userPhone?.matches(Regex("\\d{11}")) == true })
    }

    /** The qualification's code sets (3117, 3141, 3161, 3197 are picked through their forms: IntentionPickersTest, FormPickersTest). */
    @Test
    fun thePickersCodeSetsHaveItems() = runBlocking {
        val sets = arrayOf("3058", "3137", "3138", "3139", "3140")
        val caches = FilterRepository(standIn.webservice).getRCaches(sets).getOrThrow()
        assertEquals(sets.toList(), caches.map { it.setId })
        assertTrue(caches.all { !it.listCrowCodeInfo.isNullOrEmpty() })
    }
}
