/*
 * Builds DistrictDetailViewModel directly from a SavedStateHandle holding the district id and
 * name, plus a MarketRepository over the StandIn's webservice, then reads its street and chart
 * state flows. One case checks a seeded district's streets and its three chart periods, and checks
 * that setValue moves only the selection. The other case checks that an unknown id leaves every
 * list empty. The StandIn's server is stopped after each test.
 */
package com.obvitra.house.ui.market

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.MarketRepository
import com.obvitra.house.ui.house.waitUntil
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import jetpack.aac.repository.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The district market (DistrictDetailFragment's view model) against the API stand-in: the
 * district's streets with their prices and month-on-month change, and the three chart periods
 * the tabs switch between. The stand-in seeds 东城区 (110101) with three streets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistrictMarketTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own StandIn
     * and server.
     */
    private val standIn = StandIn()

    @After
    fun stop() {
        standIn.server.stop()
    }

    @Test
    fun aDistrictShowsItsStreetsAndThreeChartPeriods() {
        val viewModel = DistrictDetailViewModel(
            SavedStateHandle(mapOf("id" to "110101", "name" to "东城区")),
            MarketRepository(standIn.webservice)
        )
        assertEquals("东城区", viewModel.districtName)
        // The streets load asynchronously, so nothing is read from streetUiState until its list is
        // non-empty.
        waitUntil("the district's streets") { viewModel.streetUiState.value.list.isNotEmpty() }

        val streets = viewModel.streetUiState.value.list
        assertEquals(setOf("东直门", "和平里", "崇文门"), streets.map { it.name }.toSet())
        // Each street's id must equal its API model's streetId, and every street uses the
        // per-square-metre unit.
        assertTrue(streets.all { it.apiModel.streetId == it.id && it.unit == "元/m²" })
        assertTrue("every street has a price", streets.all { it.price.isNotEmpty() })
        assertTrue(
            "a change is a percentage or 持平",
            streets.all { it.percentage == "持平" || it.percentage.endsWith("%") }
        )

        val chart = viewModel.chartUiState.value
        assertEquals(listOf("近半年", "近一年", "近三年"), chart.list.map { it.first })
        assertEquals(0, chart.selectedIndex)
        assertTrue("the longer period has more points", chart.list[2].second.size > chart.list[0].second.size)
        // Comparing with != false also accepts a period with no points, because firstOrNull then
        // gives null rather than false.
        assertTrue("the first point carries an icon", chart.list.all { it.second.firstOrNull()?.icon != false })

        // Selecting index 2 may change only selectedIndex; the period lists must stay equal to the
        // ones read before the switch.
        viewModel.setValue(2)
        assertEquals(2, viewModel.chartUiState.value.selectedIndex)
        assertEquals(chart.list, viewModel.chartUiState.value.list)
    }

    @Test
    fun anUnknownDistrictLeavesTheMarketEmpty() {
        val viewModel = DistrictDetailViewModel(
            SavedStateHandle(mapOf("id" to "999999")),
            MarketRepository(standIn.webservice)
        )
        // The wait is on the chart, not the streets, because for an unknown id the street list
        // stays empty and could never end the wait.
        waitUntil("the chart periods") { viewModel.chartUiState.value.list.isNotEmpty() }
        // The handle holds no name, so districtName comes out empty.
        assertEquals("", viewModel.districtName)
        assertTrue(viewModel.chartUiState.value.list.all { it.second.isEmpty() })
        assertTrue(viewModel.streetUiState.value.list.isEmpty())
    }
}
