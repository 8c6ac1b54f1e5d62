/*
 * Checks SecondHandHouseViewModel's paging and filter state against a StandIn server. Pages are
 * read through a view-less PagingDataPresenter fed from viewModel.flow on a main-thread scope. The
 * paging tests poll with waitUntil, whose looper idling lets page loads and presenter updates run.
 * The last test instead launches the whole app through MainDriver and measures where the price
 * panel opens. The scope and the server are both stopped after each test.
 */
package com.obvitra.house.ui.house.center

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.obvitra.house.app.App
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.filter.FilterCategoryView
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.house.waitUntil
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.repository.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The second-hand listing (房源中心, HouseListFragment's SecondHandHouseViewModel) against the API
 * stand-in: the list pages in tens without repeating a house, a confirmed filter reloads it from
 * the first page, and the filter tab shows the chosen label. The stand-in is seeded with twelve
 * houses for sale, three of them at 500万 or less.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecondHandHouseListTest {
    private val standIn = StandIn()
    /**
     * Main.immediate starts the collector on the main thread at once; SupervisorJob keeps one
     * failing child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @After
    fun stop() {
        // Cancelling the scope first ends the PagingData collector before the server goes down.
        scope.cancel()
        standIn.server.stop()
    }

    /** Holds the list as the screen's adapter would, without views. */
    private class Presenter : PagingDataPresenter<SecondHandHouseViewModel.ItemUiState>(Dispatchers.Main) {
        /**
         * Diff events are ignored, because the tests read only snapshot and loadStateFlow.
         */
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<SecondHandHouseViewModel.ItemUiState>) = Unit

        /**
         * The cast fails if any loaded item is not a HouseUiState, so the list must hold only
         * houses.
         */
        val houses get() = snapshot().items.map { it as SecondHandHouseViewModel.ItemUiState.HouseUiState }
        /**
         * Idle only when both refresh and append are NotLoading; a null load state before the
         * first load counts as not idle.
         */
        val idle get() = loadStateFlow.value?.let { it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading } == true
    }

    private fun viewModel(): Pair<SecondHandHouseViewModel, Presenter> {
        // Utils.init gives the blankj utilities the Robolectric Application before the view model
        // is built.
        Utils.init(RuntimeEnvironment.getApplication())
        val viewModel = SecondHandHouseViewModel(SavedStateHandle(), HouseOldRepository(standIn.webservice))
        val presenter = Presenter()
        // collectLatest abandons the previous PagingData when the view model emits a new one, as
        // it does after a confirmed filter.
        scope.launch { viewModel.flow.collectLatest { presenter.collectFrom(it) } }
        return viewModel to presenter
    }

    @Test
    fun theListPagesInTensAndAPriceFilterReloadsIt() {
        val (viewModel, presenter) = viewModel()
        waitUntil("the first page") { presenter.idle && presenter.size > 0 }
        assertEquals(10, presenter.size)
        assertEquals(listOf("区域", "价格", "房型", "更多", "排序"), viewModel.filterUiState.value.list.map { it.first })

        // Reading the last row asks for the next page, as scrolling does.
        presenter[presenter.size - 1]
        waitUntil("the second page") { presenter.idle && presenter.size > 10 }
        // Reading the new last row asks for the next page; with 12 houses the pages hold 10 and 2,
        // so append then reports the end.
        presenter[presenter.size - 1]
        waitUntil("the end of the list") { presenter.loadStateFlow.value?.append?.endOfPaginationReached == true }
        val all = presenter.houses
        assertEquals(12, all.size)
        assertEquals("no house comes twice", 12, all.map { it.id }.toSet().size)
        // Each row's id must equal the houseId of the house it wraps.
        assertTrue(all.all { it.house.houseId == it.id })

        // setFilter(1) opens the 价格 tab; confirm then closes it, putting selectedIndex back to -1.
        viewModel.setFilter(1)
        assertEquals(1, viewModel.filterUiState.value.selectedIndex)
        viewModel.confirm(1, "500万以下", FilterRequestBody(maxPrice = "500"))
        // Waits for a reload from the first page that fits on one page; the seed has three houses
        // at 500 or less.
        waitUntil("the filtered list") { presenter.idle && presenter.size in 1..10 }
        val cheap = presenter.houses
        assertEquals(setOf("h1001", "h1002", "h1010"), cheap.map { it.id }.toSet())
        assertTrue(cheap.all { it.house.price!!.toDouble() <= 500 })
        assertEquals(-1, viewModel.filterUiState.value.selectedIndex)
        // The tab keeps its name 价格 and takes the chosen text as its label.
        assertEquals("价格" to "500万以下", viewModel.filterUiState.value.list[1])

        // Sorting keeps the price filter: it only replaces the sort of the query.
        viewModel.confirm(4, "总价从高到低", FilterRequestBody(sort = "082003"))
        // h1010 at the top shows the sorted reload has landed before the order is read.
        waitUntil("the sorted list") { presenter.idle && presenter.houses.firstOrNull()?.id == "h1010" }
        assertEquals(listOf("h1010", "h1002", "h1001"), presenter.houses.map { it.id })
        // The query still carries the earlier maxPrice after the sort.
        assertEquals("500", viewModel.query.maxPrice)
    }

    @Test
    fun aFilterOutsideTheTabsChangesNothingAndAnAreaClearsTheHotTag() {
        val (viewModel, presenter) = viewModel()
        waitUntil("the first page") { presenter.idle && presenter.size > 0 }
        val before = viewModel.query
        val tabs = viewModel.filterUiState.value.list

        // Indexes outside the five tabs are ignored: the query stays the very same object and the
        // tabs are unchanged.
        viewModel.confirm(5, "x", FilterRequestBody(maxPrice = "1"))
        viewModel.confirm(-1, "x", FilterRequestBody(maxPrice = "1"))
        assertSame(before, viewModel.query)
        assertEquals(tabs, viewModel.filterUiState.value.list)

        // Hot tag index 1 sets houseTag to "4" in the query.
        viewModel.setHotTag(1)
        assertEquals("4", viewModel.query.houseTag)
        viewModel.confirm(2, "二室", FilterRequestBody(bedTag = listOf("037002")))
        assertEquals("a type choice keeps the hot tag", "4", viewModel.query.houseTag)
        // An area choice empties houseTag to an empty string and keeps the earlier bedTag.
        viewModel.confirm(0, "东城区", FilterRequestBody(areaId = "110101", streetTag = listOf("11010101")))
        assertEquals("", viewModel.query.houseTag)
        assertEquals("110101", viewModel.query.areaId)
        assertEquals(listOf("037002"), viewModel.query.bedTag)

        // -1 clears the hot tag to null, unlike the area choice, which leaves an empty string.
        viewModel.setHotTag(-1)
        assertEquals(null, viewModel.query.houseTag)
    }

    /**
     * 首页 → 二手房 (MainActivity.selectHouse()) as a returning user: the centre settles (a plain
     * idleFor returns), lists the twelve houses, and the 价格 tab opens its panel right under the tabs.
     */
    @Test
    @Config(application = App::class)
    fun theCentreOpenedFromMainSettlesAndOpensAPanelUnderTheTabs(): Unit = with(MainDriver()) {
        try {
            // firstRunSeen is called before launch so that the app starts as a returning user.
            firstRunSeen()
            launch()
            home() // the update offer put off
            val decor = main.window.decorView
            // The stand-in answers on real threads: each step waits a little real time too.
            fun idleUntil(done: () -> Boolean) {
                for (i in 0 until 30) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    if (done()) return
                }
            }
            main.selectHouse()
            // A lambda, so each call looks the list up again in the current view tree.
            val list = { find(decor) { it.id == android.R.id.list } as RecyclerView? }
            idleUntil { list()?.adapter?.itemCount == 12 }
            assertEquals("house/index", main.navController.currentDestination?.route)
            assertEquals(12, list()?.adapter?.itemCount)

            val tabs = find(decor) { it is FilterCategoryView }!!
            // The tab is clicked through the parent view of its 价格 label.
            find(tabs) { it is TextView && it.text == "价格" }!!.let { it.parent as View }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val panel = find(decor) { it is MultipleChoicePrice }!!
            assertTrue(panel.isShown)
            // Window coordinates of both views, with index 1 as y; the panel's top must equal the
            // tabs' top plus their height, so tabs at y 300 and 120 high put the panel at 420.
            val (tabsAt, panelAt) = IntArray(2).also(tabs::getLocationInWindow) to IntArray(2).also(panel::getLocationInWindow)
            assertEquals("the panel opens at the tabs' bottom", tabsAt[1] + tabs.height, panelAt[1])
        } finally { stop() }
    }

    /**
     * Depth-first search with each parent checked before its children; returns the first match or
     * null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
