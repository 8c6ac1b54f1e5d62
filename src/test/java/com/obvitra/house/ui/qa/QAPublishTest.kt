/*
 * Builds QAPublishViewModel on ApiStandIn's webservice, with a SavedStateHandle that does or
 * doesn't hold a community id, and drives it the way the question form does. Results are then
 * checked through a separate QARepository paging source. publish turns the view model's callback
 * into a Boolean by pumping the main looper until the callback has run. The tests that publish log
 * in before building the view model, and every test waits for the topics to load before it asserts
 * anything.
 */
package com.obvitra.house.ui.qa

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.obvitra.house.data.repository.HouseDetailRepository
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.ui.square.ApiStandIn
import com.obvitra.house.ui.viewmodel.QAPublishViewModel
import jetpack.aac.remote_data_source.bean.Question
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The question form as QAPublishFragment drives QAPublishViewModel: opened for one community it
 * loads that community (and can't change it), offers the topics, and a published question shows
 * in that community's question list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QAPublishTest {
    private val standIn = ApiStandIn()

    @After
    fun stop() = standIn.stop()

    /**
     * With no id the handle is left empty rather than given a null value; that is the case in
     * which the community stays choosable.
     */
    private fun viewModel(communityId: String?): QAPublishViewModel {
        val webservice = standIn.webservice
        return QAPublishViewModel(
            SavedStateHandle(if (communityId == null) emptyMap() else mapOf("id" to communityId)),
            QARepository(webservice),
            HouseDetailRepository(webservice),
            MyRepository(webservice)
        )
    }

    /**
     * success stays null until onPublishClick calls back, so awaitMain either returns with a value
     * set or throws on time-out, and the !! below never meets null.
     */
    private fun publish(viewModel: QAPublishViewModel): Boolean {
        var success: Boolean? = null
        viewModel.onPublishClick { success = it }
        standIn.awaitMain { success != null }
        return success!!
    }

    /**
     * Reads only the first page, starting at key 1 with up to 50 items and no placeholders; if
     * load returns an error rather than a Page, the cast throws.
     */
    private fun questions(communityId: String): List<Question> = runBlocking {
        val source = QARepository(standIn.webservice).createQAPagingSource(communityId)
        (source.load(PagingSource.LoadParams.Refresh(1, 50, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aQuestionForOneCommunityIsListedThereWithItsTopic() {
        standIn.login("13900000073")
        val viewModel = viewModel("101")
        // Topics arrive asynchronously, and the assertions below also expect the community to have
        // been loaded by the time the topics have.
        standIn.awaitMain { viewModel.topicUiState.value.isNotEmpty() }

        assertEquals("101" to "清河湾", viewModel.selectedCommunity.value)
        assertFalse(viewModel.communityEnable)
        // Each topic is an id/name pair; the name is what the listing later reports as topicName.
        val topic = viewModel.topicUiState.value.first()
        viewModel.onTopicSelected(topic.first, topic.second)
        viewModel.onTextChanged("小区附近的学校怎么样？")

        assertTrue(publish(viewModel))

        // single fails on zero or several matches, so the question text must be unique in the
        // community's first page.
        val mine = questions("101").single { it.question == "小区附近的学校怎么样？" }
        assertEquals(topic.second, mine.topicName)
    }

    @Test
    fun withoutACommunityTheCommunityCanBeChosen() {
        val viewModel = viewModel(null)
        standIn.awaitMain { viewModel.topicUiState.value.isNotEmpty() }
        assertTrue(viewModel.communityEnable)
        assertEquals(null, viewModel.selectedCommunity.value)
    }

    @Test
    fun aQuestionTheServerRefusesReportsFailure() {
        standIn.login("13900000074")
        val viewModel = viewModel("101")
        standIn.awaitMain { viewModel.topicUiState.value.isNotEmpty() }
        // No topic is selected in this case, and the text is short.
        viewModel.onTextChanged("好吗")

        assertFalse(publish(viewModel))
        // A refused question must not show up in the community's list.
        assertTrue(questions("101").none { it.question == "好吗" })
    }
}
