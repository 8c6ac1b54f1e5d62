/*
 * Checks how the price, room-type, sort and district filter view models turn a confirmed selection
 * into a tab label and request codes. Each view model is built on one FilterRepository over
 * standIn's webservice and loads its options asynchronously, so every test polls until they arrive
 * before it confirms anything. The tests assert both the label and the code fields after each
 * onResetOrConfirm or confirm, including the resets and out-of-range input.
 */
package com.obvitra.house.ui.house.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.ui.house.waitUntil
import jetpack.aac.repository.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The filter panels' view models turn a selection into the tab's label and the request's codes;
 * their option lists come from the API stand-in's code sets (3034 prices, 3037–3039 rooms, 3112
 * sorts) and its districts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterRulesTest {
    private val standIn = StandIn()
    /**
     * One repository per test instance, shared by whichever view model the test builds.
     */
    private val repository = FilterRepository(standIn.webservice)

    @Before
    fun init() = Utils.init(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.server.stop()

    @Test
    fun priceLabelFollowsTheSelectionOrTheTypedRange() {
        val price = PriceViewModel(SavedStateHandle(), repository)
        waitUntil("the price list") { price.uiState.value.triple.third.isNotEmpty() }
        assertEquals("价格", price.category)

        // With one option picked, the label is that option's name and the code list holds its one
        // code.
        price.onResetOrConfirm(selectedIndex = setOf(1))
        assertEquals("200-300万", price.category)
        assertEquals(listOf("034002"), price.priceTag)

        // With two or more options picked, the label becomes the generic multi-choice one, and the
        // codes follow index order.
        price.onResetOrConfirm(selectedIndex = setOf(0, 2))
        assertEquals("价格(多选)", price.category)
        assertEquals(listOf("034001", "034003"), price.priceTag)

        // A typed range replaces the tag codes, leaving the list empty, and the label shows both
        // bounds.
        price.onResetOrConfirm(minPrice = "300", maxPrice = "450")
        assertEquals("300万 - 450万", price.category)
        assertEquals(emptyList<String>(), price.priceTag)
        price.onResetOrConfirm(minPrice = "300")
        assertEquals("300万以上", price.category)
        price.onResetOrConfirm(maxPrice = "450")
        assertEquals("450万以下", price.category)

        // Calling it with no arguments is a full reset: the default label comes back and the typed
        // minimum empties.
        price.onResetOrConfirm()
        assertEquals("价格", price.category)
        assertEquals("", price.minPrice)
    }

    @Test
    fun roomTagsComeFromTheirOwnGroup() {
        val type = TypeViewModel(SavedStateHandle(), repository)
        waitUntil("the room lists") { type.uiState.value.list.size == 3 }
        assertEquals("房型", type.category)

        // Groups are bedrooms (0), living rooms (1), toilets (2).
        type.onResetOrConfirm(mapOf(1 to setOf(1)))
        // A single pick in one group labels the tab with that option; the other groups' tags stay
        // empty.
        assertEquals("二厅", type.category)
        assertEquals(emptyList<String>(), type.bedTag)
        assertEquals(listOf("038002"), type.livingTag)

        // Picks spread over more than one group, or more than one pick in a group, give the
        // multi-choice label. Each group's codes land in its own field.
        type.onResetOrConfirm(mapOf(0 to setOf(0, 2), 2 to setOf(0)))
        assertEquals("房型(多选)", type.category)
        assertEquals(listOf("037001", "037003"), type.bedTag)
        assertEquals(emptyList<String>(), type.livingTag)
        assertEquals(listOf("039001"), type.toiletTag)

        type.onResetOrConfirm()
        assertEquals("房型", type.category)
    }

    @Test
    fun aRestoredRoomSelectionIsReadBack() {
        // The saved selection is JSON mapping a group to the indices picked in it. {"2":[1]} means
        // toilets, option 1, which gives code 039002.
        val type = TypeViewModel(SavedStateHandle(mapOf("selected_index_type" to "{\"2\":[1]}")), repository)
        waitUntil("the room lists") { type.uiState.value.list.size == 3 }
        assertEquals(listOf("039002"), type.toiletTag)
        assertEquals("二卫", type.category)
    }

    @Test
    fun sortSendsTheChosenCodeAndShowsDefaultAsSort() {
        val sort = SortViewModel(SavedStateHandle(), repository)
        // The default code is already set before the sort list has loaded.
        assertEquals("082001", sort.sort)
        waitUntil("the sort list") { sort.uiState.value.triple.third.isNotEmpty() }
        assertEquals("排序", sort.category)
        sort.onResetOrConfirm(2)
        assertEquals("082003", sort.sort)
        assertEquals("总价从高到低", sort.category)
        // Index 99 is outside the loaded list, and the code falls back to the default.
        sort.onResetOrConfirm(99)
        assertEquals("082001", sort.sort)
    }

    @Test
    fun districtLabelIsTheStreetTheDistrictOrSeveral() {
        val district = DistrictViewModel(SavedStateHandle(), repository)
        waitUntil("the districts") { district.uiState.value.list.firstOrNull()?.third?.isNotEmpty() == true }
        assertEquals("区域", district.category)
        assertEquals("", district.selectedDistrict)

        // The index is found by the district's code rather than assumed from list order.
        val dongcheng = district.uiState.value.list[0].third.indexOfFirst { it.first == "110101" }
        district.confirm(0, dongcheng, emptySet())
        assertEquals("东城区", district.category)
        assertEquals("110101", district.selectedDistrict)

        // With one street picked, the label becomes that street's name and selectedStreet holds
        // its code.
        district.confirm(0, dongcheng, setOf(0))
        assertEquals("东直门", district.category)
        assertEquals(setOf("11010101"), district.selectedStreet)

        // Two streets give the 多选 label and both codes.
        district.confirm(0, dongcheng, setOf(0, 1))
        assertEquals("多选", district.category)
        assertEquals(setOf("11010101", "11010102"), district.selectedStreet)

        district.reset()
        assertEquals("区域", district.category)
        assertEquals(emptySet<String>(), district.selectedStreet)
    }
}
