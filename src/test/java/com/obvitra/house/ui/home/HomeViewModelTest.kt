/*
 * Checks HomeViewModel end to end over real repositories that all share one webservice pointed at
 * the ApiStandIn server. Each test builds the view model, then runs the Robolectric main looper
 * until uiState first becomes non-empty, since the list only appears once laid out. One test stops
 * the server first to see how the sections fall back. The other compares the banners with a direct
 * repository call.
 */
package com.obvitra.house.ui.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.DefaultXinFangRepository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.data.repository.NewsRepository
import com.obvitra.house.ui.square.ApiStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen's job: its view model loads the header (banners, 金刚区, market, 大咖说房) from
 * the API — here the local stand-in — and lays out header, rows and footer for the list.
 */
// A plain Application: the network layer needs none of the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own
     * ApiStandIn, server and webservice.
     */
    private val standIn = ApiStandIn()
    private val server = standIn.server
    private val webservice = standIn.webservice

    /**
     * runCatching drops any exception from stopping a server that a test has already stopped, so
     * it cannot fail that test afterwards.
     */
    @After
    fun tearDown() {
        // One test stops the server itself.
        runCatching { server.stop() }
    }

    /**
     * Every repository is given the same webservice, so all sections of the home screen ask the
     * one server.
     */
    private fun viewModel() = HomeViewModel(
        SavedStateHandle(),
        HomeRepository(webservice),
        HouseOldRepository(webservice),
        NewsRepository(webservice),
        DefaultXinFangRepository(webservice, CoroutineScope(Dispatchers.IO)),
    )

    /** The sections load concurrently on the main dispatcher; waits until the list is laid out. */
    private fun HomeViewModel.laidOut(): List<HomeViewModel.HomeItemUiState> {
        // Polls for at most 20 s of wall time; if uiState is still empty then, the empty list is
        // returned and the caller's first() throws.
        val deadline = System.currentTimeMillis() + 20_000
        while (uiState.value.isEmpty() && System.currentTimeMillis() < deadline) {
            // idle() runs what is queued on the paused main looper, letting the view model's
            // coroutines resume after their HTTP replies; the sleep gives the server's threads
            // real time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun withTheServerDownTheHomeStillLaysOutWithItsSectionsHidden() {
        // Stopped before the view model is built, so every section's request fails from its first
        // try.
        server.stop()
        val items = viewModel().laidOut()
        val header = items.first() as HomeViewModel.HomeItemUiState.HeaderUiState
        assertTrue(header.bannerUiState.isGone)
        assertTrue(header.jinGangQuUiState.isGone)
        assertTrue(header.daKaUiState.isGone)
        // With every load failed the list still has a fixed shape of seven items, header first and
        // footer last, so the screen lays out without data.
        assertEquals(7, items.size)
        assertTrue(items.last() is HomeViewModel.HomeItemUiState.FooterUiState)
    }

    @Test
    fun homeShowsTheServersBannersAndLaysOutHeaderRowsAndFooter() {
        val homeRepository = HomeRepository(webservice)
        // The expected banners are read straight from the repository, so the ids come from the
        // server's seed rather than a hard-coded list; getOrThrow fails the test here if that call
        // fails.
        val expected = runBlocking { homeRepository.getBannerList().getOrThrow() }
        assertTrue("the seed has home banners", expected.isNotEmpty())

        val viewModel = HomeViewModel(
            SavedStateHandle(),
            homeRepository,
            HouseOldRepository(webservice),
            NewsRepository(webservice),
            DefaultXinFangRepository(webservice, CoroutineScope(Dispatchers.IO)),
        )
        // The sections load concurrently on the main dispatcher; wait until the list is laid out.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val items = viewModel.uiState.value
        val header = items.first() as HomeViewModel.HomeItemUiState.HeaderUiState
        // Order matters: the header must keep the server's banner order, and the first banner
        // starts selected.
        assertEquals(expected.map { it.id }, header.bannerUiState.list.map { it.id })
        assertEquals(0, header.bannerUiState.selectedIndex)
        assertFalse(header.bannerUiState.isGone)
        assertTrue(items.last() is HomeViewModel.HomeItemUiState.FooterUiState)
    }
}
