/*
 * Runs the new-home view models against StandIn's webservice. Each view model gets a
 * SavedStateHandle holding the ids its fragment would pass, plus a DefaultXinFangRepository built
 * on the shared scope. Each test waits until uiState fills in, then checks its titles and figures.
 * The album test instead feeds two UiStates straight into LouPanAlbumScreen and reads the section
 * views it keeps. After each test the scope is cancelled and the server stopped, so no work
 * outlives the test.
 */
package com.obvitra.house.ui.house.firsthand

import android.app.Application
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.R
import com.obvitra.house.data.repository.DefaultXinFangRepository
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumScreen
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel.ItemUiState
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel.UiState
import com.obvitra.house.ui.house.waitUntil
import jetpack.aac.repository.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A new-home project's buildings page and floor-plan page (LouDongDetailFragment's and
 * HuXingDetailFragment's view models) against the API stand-in, which seeds project 1001
 * (星河湾·云境) with its buildings and door models; and its album page's sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XinFangBuildingsTest {
    private val standIn = StandIn()
    /**
     * Main.immediate runs launched work at once when the caller is already on the main thread.
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @After
    fun stop() {
        scope.cancel()
        standIn.server.stop()
    }

    /**
     * Each call builds a new repository, but all of them share the same webservice and scope.
     */
    private fun repository() = DefaultXinFangRepository(standIn.webservice, scope)

    @Test
    fun theBuildingsPageListsEachBuildingWithItsFigures() {
        val viewModel = LouDongDetailViewModel(SavedStateHandle(mapOf("id" to "1001")), repository())
        // The list starts out empty, so its first non-empty value marks the load as done.
        waitUntil("the buildings") { viewModel.uiState.value.list.isNotEmpty() }

        val state = viewModel.uiState.value
        assertEquals("星河湾·云境", state.title)
        assertTrue(state.imageUrl.isNotEmpty())
        val first = state.list.first()
        assertEquals("1号楼", first.title)
        // Each building's figures are label–value pairs in this order, so indexes 0, 2 and 3 below
        // are 交房, 户数 and 层数.
        assertEquals(listOf("交房", "单元", "户数", "层数"), first.list.map { it.first })
        assertEquals("2026-12-31", first.list[0].second)
        assertEquals("88", first.list[2].second)
        assertEquals("18", first.list[3].second)
        // Only the on-sale code 161001 is blue; the seeded buildings carry none.
        assertTrue(state.list.all { it.stateBgColor == Color.parseColor("#FF858C9C") })
    }

    @Test
    fun theFloorPlanPageFindsTheDoorModelAndItsPictures() {
        val viewModel = HuXingDetailViewModel(
            SavedStateHandle(mapOf("id" to "1001", "typeId" to "10010")),
            repository()
        )
        waitUntil("the floor plan") { viewModel.uiState.value.title.isNotEmpty() }

        val state = viewModel.uiState.value
        assertEquals("A户型", state.title)
        assertEquals("建筑面积", state.pairList.first().first)
        val media = state.mediaUiState
        assertEquals("户型图", media.tabList.first())
        assertEquals("改造图", media.tabList.last())
        // The counter reads position/total and starts at 1 for the first picture.
        assertEquals("1/${media.bannerList.size}", media.more)

        // Picking the last tab moves the banner to its first picture, and the counter follows.
        viewModel.updateMediaTabIndex(media.tabList.lastIndex)
        val moved = viewModel.uiState.value.mediaUiState
        // The last tab's first picture is the banner's last picture, so that tab holds exactly one
        // picture. With 4 pictures, selectedIndex becomes 3 and the counter reads "4/4".
        assertEquals(media.bannerList.lastIndex, moved.selectedIndex)
        assertEquals("${media.bannerList.size}/${media.bannerList.size}", moved.more)
    }

    @Test
    fun theAlbumPageShowsOneSectionPerAlbumOfTheLastList() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.FshAppTheme)
        val screen = LouPanAlbumScreen(context, {}, {}, {}, { _, _ -> })
        // Each album carries a "(1)" label, its plain title and one image URL. The header read
        // below shows the plain title.
        fun album(title: String) = ItemUiState("$title(1)", title, listOf("https://img/$title.png"))

        screen.dispatchUiState(UiState(list = listOf(album("效果图"), album("实景图"))))
        screen.dispatchUiState(UiState(list = listOf(album("样板间"))))
        // viewCaches holds one view per section, and the first child of each is its header
        // TextView.
        val titles = screen.viewCaches.map { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() }
        // A second state replaces the sections rather than adding to them, so dispatching two
        // albums and then one leaves only 样板间.
        assertEquals(listOf("样板间"), titles.toList())
    }
}
