package com.obvitra.house.ui.community

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.CommunityRepository
import com.obvitra.house.data.repository.H1228Repository
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel
import com.obvitra.house.ui.house.waitUntil
import jetpack.aac.repository.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The community detail page (CommunityDetailFragment's CommunityDetailViewModel) against the API
 * stand-in, which seeds community 101 (清河湾) with houses on sale and a question: the page
 * state carries its overview, houses and question, and of the five trend charts the price trend
 * (the community against its district and the city over a year) is filled while the kinds the API
 * serves no data for stay empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityDetailTest {
    private val standIn = StandIn()

    @After
    fun stop() {
        standIn.server.stop()
    }

    @Test
    fun theDetailShowsTheCommunityAndItsPriceTrend() {
        val webservice = standIn.webservice
        val viewModel = CommunityDetailViewModel(
            SavedStateHandle(mapOf("community_id" to "101")),
            CommunityRepository(webservice),
            QARepository(webservice),
            H1228Repository(webservice)
        )
        // waitUntil takes a label for its failure message and polls the condition until initialize
        // turns true.
        waitUntil("the page") { viewModel.uiState.value.initialize }

        val state = viewModel.uiState.value
        assertEquals("清河湾", state.cdOverviewUiState.title)
        assertEquals("101", state.share.first)
        // The overview's count is the number of houses in the state, as text; for example, 2
        // houses give "2".
        assertEquals(state.houseList.size.toString(), state.cdOverviewUiState.right.second)
        assertTrue(state.houseList.isNotEmpty())
        assertTrue(state.qaList.isNotEmpty())

        // The charts come in separately from the page, so they are awaited on their own until all
        // five exist.
        waitUntil("the charts") { viewModel.chartUiState.value.list.size == 5 }
        val charts = viewModel.chartUiState.value.list
        assertEquals("房价走势", charts[0].first)
        // The community, its district and the city, one point a month.
        assertEquals(listOf(12, 12, 12), charts[0].third.map { it.size })
        // Each chart holds one series per line; every series of charts 2 to 5 must be empty.
        assertTrue(charts.drop(1).all { chart -> chart.third.all { it.isEmpty() } })

        // The selection is read right after the call, so setValue must update chartUiState
        // synchronously.
        viewModel.setValue(2)
        assertEquals(2, viewModel.chartUiState.value.selectedIndex)
    }
}
