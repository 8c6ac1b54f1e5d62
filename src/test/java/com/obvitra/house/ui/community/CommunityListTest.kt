package com.obvitra.house.ui.community

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.obvitra.house.data.repository.CommunityBody
import com.obvitra.house.data.repository.CommunityRepository
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel
import com.obvitra.house.ui.house.waitUntil
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.repository.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The community list (CommunityListFragment's CommunityViewModel) against the API stand-in, which
 * seeds nine communities, three in each of 东城区, 西城区 and 朝阳区: a confirmed area reloads the
 * list with that district's communities, a price confirmed afterwards keeps the area, and an
 * index outside the tabs changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityListTest {
    private val standIn = StandIn()
    /**
     * Main.immediate runs collection on the main thread without extra dispatch; SupervisorJob
     * keeps one failure from cancelling the scope, and stop cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @After
    fun stop() {
        scope.cancel()
        standIn.server.stop()
    }

    private class Presenter : PagingDataPresenter<Community>(Dispatchers.Main) {
        /**
         * List changes are ignored: the tests read only snapshot and loadStateFlow.
         */
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Community>) = Unit

        val ids get() = snapshot().items.map { it.id }
        /**
         * Settled means both refresh and append are NotLoading; with no load state yet it is
         * false.
         */
        val idle get() = loadStateFlow.value?.let { it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading } == true
    }

    @Test
    fun anAreaThenAPriceNarrowTheList() {
        val viewModel = CommunityViewModel(SavedStateHandle(), CommunityRepository(standIn.webservice))
        val presenter = Presenter()
        // collectLatest cancels the previous collectFrom when a filter yields new PagingData, so
        // the presenter always shows the newest list.
        scope.launch { viewModel.flow.collectLatest { presenter.collectFrom(it) } }
        // idle alone could be true before any page arrives, so a non-empty list is also required.
        waitUntil("the first page") { presenter.idle && presenter.size > 0 }
        assertEquals(9, presenter.size)
        assertEquals(listOf("区域", "价格", "更多", "排序"), viewModel.filterUiState.value.list.map { it.first })

        viewModel.onCategoryChange(0)
        assertEquals(0, viewModel.filterUiState.value.selectedIndex)
        viewModel.onResetOrConfirm(0, "东城区", CommunityBody(countyIds = "110101"))
        waitUntil("the district's communities") { presenter.idle && presenter.size == 3 }
        assertEquals(setOf("101", "102", "103"), presenter.ids.toSet())
        // Confirming closes the tab: selectedIndex goes from 0 back to -1, and the area tab's
        // label becomes the district.
        assertEquals(-1, viewModel.filterUiState.value.selectedIndex)
        assertEquals("区域" to "东城区", viewModel.filterUiState.value.list[0])

        // The price tab replaces only the price: the area stays.
        viewModel.onResetOrConfirm(1, "6万以下", CommunityBody(maxPrice = "60000"))
        // Both filters apply together: of 东城区's three communities, two are under the price cap.
        waitUntil("the cheaper communities") { presenter.idle && presenter.size == 2 }
        assertEquals(setOf("101", "102"), presenter.ids.toSet())

        val tabs = viewModel.filterUiState.value.list
        // Index 4 is past the four tabs (0 to 3); the tab list must be left exactly as it was.
        viewModel.onResetOrConfirm(4, "x", CommunityBody(countyIds = "110105"))
        assertEquals(tabs, viewModel.filterUiState.value.list)
    }
}
