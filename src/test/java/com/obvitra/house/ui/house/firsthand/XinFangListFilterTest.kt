/*
 * Runs XinFangViewModel's paged list with no UI. A bare PagingDataPresenter collects the list, and
 * the test watches which project ids it holds after each filter change. The view model gets
 * repositories that all read standIn's webservice, and the paging flow runs in a scope that stop()
 * cancels before the server is stopped. Each step waits until paging is idle and the expected ids
 * are present, then checks the label of the matching filter tab.
 */
package com.obvitra.house.ui.house.firsthand

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.obvitra.house.data.repository.DefaultXinFangRepository
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.ui.house.waitUntil
import com.obvitra.house.ui.state.XinFangItemUiState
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
 * The new-homes list (XinFangFragment's XinFangViewModel) against the API stand-in, which seeds
 * three projects: 1001 in 东城区 (380-900万), 1002 in 西城区 (440-1020万) and 1003 in 朝阳区
 * (500-1140万). A confirmed district or price reloads the list with the projects it admits and
 * titles its tab; a reset brings every project back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XinFangListFilterTest {
    private val standIn = StandIn()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @After
    fun stop() {
        scope.cancel()
        standIn.server.stop()
    }

    /**
     * Presents pages without any adapter. presentPagingDataEvent ignores events, and the items are
     * read through snapshot().
     */
    private class Presenter : PagingDataPresenter<XinFangItemUiState>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<XinFangItemUiState>) = Unit

        val ids get() = snapshot().items.map { it.id }.toSet()
        /**
         * This is false until the first load state arrives, and stays false while either a refresh
         * or an append is in flight.
         */
        val idle get() = loadStateFlow.value?.let { it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading } == true
    }

    /**
     * Returns the current label of the tab whose key matches; first throws if no tab has that key.
     */
    private fun tab(viewModel: XinFangViewModel, key: String) =
        viewModel.filterUiState.value.list.first { it.first == key }.second

    @Test
    fun aDistrictThenAPriceNarrowTheList() {
        val viewModel = XinFangViewModel(
            SavedStateHandle(),
            HouseOldRepository(standIn.webservice),
            FilterRepository(standIn.webservice),
            DefaultXinFangRepository(standIn.webservice, scope)
        )
        val presenter = Presenter()
        // collectLatest cancels the previous collectFrom when the view model emits new PagingData,
        // so the presenter always shows the list for the latest filter.
        scope.launch { viewModel.xinFangFlow.collectLatest { presenter.collectFrom(it) } }
        waitUntil("the first page") { presenter.idle && presenter.size == 3 }
        // District choices load separately from the list, so they get their own wait.
        waitUntil("the district choices") {
            viewModel.filterUiState.value.districtUiState.payloads.firstOrNull()?.list?.isNotEmpty() == true
        }

        val districts = viewModel.filterUiState.value.districtUiState.payloads[0].list
        // The arguments are the first district group, the position of 东城区 in it, and no streets.
        // indexOfFirst gives -1 if the name is absent.
        viewModel.confirmDistrictUiState(0, districts.indexOfFirst { it.second == "东城区" }, emptySet())
        waitUntil("the district's projects") { presenter.idle && presenter.ids == setOf("1001") }
        assertEquals("东城区", tab(viewModel, "区域"))
        // After a confirm, selectedIndex is -1.
        assertEquals(-1, viewModel.filterUiState.value.selectedIndex)

        viewModel.resetDistrictUiState()
        waitUntil("every project again") { presenter.idle && presenter.size == 3 }
        assertEquals("区域", tab(viewModel, "区域"))

        // A typed lower bound keeps the projects whose top price reaches it.
        viewModel.confirmPriceUiState("1000", "", emptySet())
        // 1001 tops out at 900万, below 1000, so it drops out. 1002 (1020万) and 1003 (1140万) stay.
        waitUntil("the dearer projects") { presenter.idle && presenter.ids == setOf("1002", "1003") }
        assertEquals("1000万以上", tab(viewModel, "价格"))
    }
}
