package com.obvitra.house.ui.home.recommend

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.SearchRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.pan.DingPanHouseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 推房 and 盯盘: the form's area search, the list the saved form narrows, and u1's 盯盘 results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TuiFangTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theAreaSearchKeepsTheChosenCommunity() {
        val viewModel = TuiFangSearchViewModel(SavedStateHandle(mapOf("selected_index" to "[]")), SearchRepository(standIn.webservice))
        viewModel.search("清河湾")
        awaitMain { viewModel.searchUiState.value.isNotEmpty() }
        val hit = viewModel.searchUiState.value.first { it.title == "清河湾" }
        viewModel.updateSelectedIndex(hit)
        assertEquals(listOf("101" to "清河湾"), viewModel.uiState.value!!.echoList)
    }

    @Test
    fun theRecommendationFollowsTheSavedFormAndDingPanListsU1sResults() = runBlocking {
        standIn.login("13800000001")
        val repository = HomeRepository(standIn.webservice)
        val id = repository.saveTuiFangForm(mutableMapOf("countyIds" to "110101", "streetIds" to "", "communityIds" to "",
            "subways" to emptyList<Any>(), "priceMin" to "", "priceMax" to "500", "bedroomNums" to "037002")).getOrThrow().id!!
        val houses = repository.findDingPanHouseList(id)
        assertEquals(setOf("h1002", "h1010"), houses.map { it.houseId }.toSet())

        val dingPan = DingPanHouseViewModel(SavedStateHandle(mapOf("id" to "1")), repository)
        val page = repository.getDingPanHousePagingSource(dingPan.query.toMutableMap())
            .load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page
        assertTrue(page.data.isNotEmpty())
        assertTrue(page.data.all { it.houseInfo?.houseId != null && it.staringId == 1L })
    }
}
