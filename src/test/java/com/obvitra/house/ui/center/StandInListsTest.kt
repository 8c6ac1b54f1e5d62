package com.obvitra.house.ui.center

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.obvitra.house.data.repository.CommunityRepository
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.market.street.StreetSearchViewModel
import com.obvitra.house.ui.my.MyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Lists the app reads from the stand-in: the 人气小区榜 rows, the street search and the pickers' code sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInListsTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun popularityRowsCarryTheirRankAndCommunity() = runBlocking {
        val rows = CommunityRepository(standIn.webservice).fetchPopularityPage("hl1").getOrThrow()
        assertEquals(listOf("1", "2", "3", "4", "5"), rows.map { it.top })
        assertEquals("清河湾", rows.first().community?.communityName)
    }

    @Test
    fun theStreetSearchNarrowsToTheTypedName() = runBlocking {
        val repository = HomeRepository(standIn.webservice)
        val viewModel = StreetSearchViewModel(SavedStateHandle(), repository)
        viewModel.search("西直门")
        val page = repository.getStreetPagingSource(viewModel.getBody())
            .load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("西直门"), page.data.map { it.streetName })
    }

    @Test
    fun thePickersCodeSetsHaveItems() = runBlocking {
        val sets = arrayOf("3117", "3141", "3058", "3137", "3138", "3139", "3140", "3161", "3197")
        val caches = FilterRepository(standIn.webservice).getRCaches(sets).getOrThrow()
        assertEquals(sets.toList(), caches.map { it.setId })
        assertTrue(caches.all { !it.listCrowCodeInfo.isNullOrEmpty() })
    }
}
