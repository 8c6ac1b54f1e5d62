/*
 * Tests SubwayViewModel over real FilterRepository and HomeRepository bound to an ApiStandIn
 * webservice. loadedViewModel runs the main looper until the lines are in and, when asked, until a
 * saved line is selected. The tests then read uiState and the getters, or drive confirm and reset.
 * One test first signs in and saves a form through the webservice so that the view model restores
 * it. The authorization entry is removed before each test so every test starts without a stored
 * sign-in.
 */
package com.obvitra.house.ui.home.recommend

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.square.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 推房 form's subway picker (recommend/TuiFang): its view model loads the subway lines from the
 * API — here the local stand-in — puts the lines and stations of the user's saved form back as the
 * selection, and names the picker's tab after what is chosen.
 */
// A plain Application: the network layer needs none of the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubwayViewModelTest {
    private val standIn = ApiStandIn()
    private val server = standIn.server
    private val webservice = standIn.webservice

    @Before
    fun setUp() {
        // remove with commit true writes synchronously, so the entry is gone before the view model
        // is built.
        SPUtils.getInstance("fsh_user_info").remove("authorization", true)
    }

    @After
    fun tearDown() = server.stop()

    /** Builds the view model as Hilt does and waits until its lines (and any saved choice) are in. */
    private fun loadedViewModel(expectSelection: Boolean = false): SubwayViewModel {
        // Built directly with its three constructor arguments, the way Hilt would inject them.
        val viewModel = SubwayViewModel(SavedStateHandle(), FilterRepository(webservice), HomeRepository(webservice))
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.uiState.value
            // Stops as soon as lines are in; with expectSelection it also waits until
            // selectedDistrictIndex leaves -1, since lines can arrive before the choice. After 20
            // s it returns whatever state it has.
            if (state.list.isNotEmpty() && (!expectSelection || state.selectedDistrictIndex != -1)) break
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun linesComeFromTheServerAndNothingIsChosenWithoutASavedForm() {
        val expected = runBlocking { FilterRepository(webservice).getSubwayList().getOrThrow() }
        assertTrue("the seed has subway lines", expected.isNotEmpty())

        val viewModel = loadedViewModel()
        val state = viewModel.uiState.value
        // One top-level entry, named 地铁 by getSelectedCity, whose third element lists the lines as
        // (id, name, stations), with each station as (id, name).
        assertEquals(1, state.list.size)
        assertEquals("地铁", viewModel.getSelectedCity())
        assertEquals(expected.map { it.id }, state.list[0].third.map { it.first })
        assertEquals(expected[0].stations!!.map { it.name }, state.list[0].third[0].third.map { it.second })
        // -1 means no choice; with it the category falls back to 区域 and the set of chosen stations
        // is empty.
        assertEquals(-1, state.selectedDistrictIndex)
        assertEquals("区域", viewModel.getCategory())
        assertEquals(emptySet<String>(), viewModel.getSelectedStreet())
    }

    @Test
    fun theTabIsNamedAfterTheChoiceAndResetClearsIt() {
        val viewModel = loadedViewModel()
        val line = viewModel.uiState.value.list[0].third[0]

        viewModel.confirm(0, 0, setOf(0, 2))
        assertEquals("多选", viewModel.getCategory())
        assertEquals(line.first, viewModel.getSelectedDistrict())
        assertEquals(setOf(line.third[0].first, line.third[2].first), viewModel.getSelectedStreet())

        viewModel.confirm(0, 0, setOf(1))
        // A single station names the tab after that station.
        assertEquals(line.third[1].second, viewModel.getCategory())

        viewModel.confirm(0, 0, emptySet())
        // An empty station set names the tab after the line itself.
        assertEquals(line.second, viewModel.getCategory())

        // reset clears the choice, with the district as an empty string rather than null.
        viewModel.reset()
        assertEquals("区域", viewModel.getCategory())
        assertEquals("", viewModel.getSelectedDistrict())
        assertEquals(emptySet<String>(), viewModel.getSelectedStreet())
    }

    @Test
    fun aSavedFormsLineAndStationsComeBackChosen() {
        val phone = "13800001234"
        val expected = runBlocking {
            // Signs in with the code the server recorded for this phone (lastSmsCode), so the form
            // update that follows is saved for this user.
            webservice.obtainVerifyCode(phone)
            webservice.login(mapOf("phone" to phone, "code" to server.lastSmsCode(phone)))
            val lines = FilterRepository(webservice).getSubwayList().getOrThrow()
            val line = lines.last()
            val stations = line.stations!!
            // Saves a form with the last line and its first and last station ids, joined in one
            // comma-separated subIds string.
            webservice.updateTuiFangForm(
                mapOf("subways" to listOf(mapOf("subLine" to line.id, "subIds" to "${stations[0].id},${stations.last().id}")))
            )
            // The expected values in the view model's terms: line index, station indexes and
            // station ids. For example, with 5 lines and 8 stations on the last line this is (4,
            // {0, 7}, {first id, last id}); a one-station line would reduce both sets to a single
            // element.
            Triple(lines.size - 1, setOf(0, stations.size - 1), setOf(stations[0].id, stations.last().id))
        }

        val viewModel = loadedViewModel(expectSelection = true)
        val state = viewModel.uiState.value
        assertEquals(expected.first, state.selectedDistrictIndex)
        assertEquals(expected.second, state.selectedStreetIndex)
        assertEquals(expected.third, viewModel.getSelectedStreet())
    }
}
