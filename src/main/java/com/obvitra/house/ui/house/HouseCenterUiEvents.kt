/*
 * Routes user actions on the house listing screen to navigation, six view models and click
 * tracking. Each filter panel's reset-or-confirm method first passes the raw selection to that
 * panel's own view model. It then reads back the values that view model derived and hands them to
 * HouseCenterViewModel.confirm, together with a fixed panel index from 0 to 4 and the panel's
 * category. The UiState properties read each panel view model's current state on demand. Several
 * actions also log a button click under page code "007" through the private String extension.
 */
package com.obvitra.house.ui.house

import androidx.navigation.NavController

import com.obvitra.house.route.navigateByBanner
import com.obvitra.house.track.Track
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel
import com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.MapFragment

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House

/**
 * Keeps no mutable state of its own; every call reads or changes the injected view models or the
 * navigation controller.
 */
class HouseCenterUiEvents(
    private val navController: NavController,
    private val houseCenterViewModel: HouseCenterViewModel,
    private val districtViewModel: DistrictViewModel,
    private val priceViewModel: PriceViewModel,
    private val typeViewModel: TypeViewModel,
    private val moreViewModel: MoreViewModel,
    private val sortViewModel: SortViewModel
) {
    /**
     * Each getter reads the current value at call time, so callers get a snapshot rather than a
     * subscription.
     */
    val districtUiState: DistrictViewModel.UiState
        get() = districtViewModel.uiState.value
    val priceUiState: PriceViewModel.UiState
        get() = priceViewModel.uiState.value
    val typeUiState: TypeViewModel.UiState
        get() = typeViewModel.uiState.value
    val moreUiState: MoreViewModel.UiState
        get() = moreViewModel.uiState.value
    val sortUiState: SortViewModel.UiState
        get() = sortViewModel.uiState.value

    fun popBackStack() {
        navController.popBackStack()
    }

    /**
     * The code logged as the click is the same one passed as the last navigation argument.
     */
    fun navigateToSearch() {
        SearchListFragment.navigate(navController, "110000", "007", "007004")
        "007004".app_button_click()
    }

    fun navigateHouseDetail(item: House) {
        HouseDetailFragment.navigate(navController, item.houseId, item.origin)
    }

    fun navigateToBannerDetail(bannerInfo: BannerInfo) {
        navController.navigateByBanner(bannerInfo)
    }

    fun navigateToMap() {
        MapFragment.navigate(navController)
    }

    /**
     * The index picks the open filter panel; onDismiss passes -1 to this same setter.
     */
    fun onCategoryChange(index: Int) {
        houseCenterViewModel.setFilter(index)
    }

    fun onHotTagChange(index: Int) {
        houseCenterViewModel.setHotTag(index)
        // tracking unit for each hot tag position
        val codeArr = arrayOf("007005", "007006", "007007", "007008", "007009")
        // getOrNull means an index outside 0..4 still updates the hot tag but logs nothing.
        codeArr.getOrNull(index)?.app_button_click()
    }

    fun onMapSwitchChange() {
        houseCenterViewModel.apply {
            // Toggles by writing the negation of the current value, so repeated calls alternate;
            // the click is logged whichever way it goes.
            mapSwitchUiState.value.let { mapSwitch ->
                houseCenterViewModel.setMapSwitch(!mapSwitch)
            }
        }
        "007010".app_button_click()
    }

    fun refresh() {
        houseCenterViewModel.refresh()
    }

    fun onDismiss() {
        houseCenterViewModel.setFilter(-1)
    }

    /**
     * With no arguments this passes city 0, district -1 and no streets.
     */
    fun onDistrictResetOrConfirm(
        selectedCity: Int = 0,
        selectedDistrict: Int = -1,
        selectedStreets: Set<Int> = emptySet(),
    ) {
        // This must run before the request is built, because the request reads selectedDistrict
        // and selectedStreet back from districtViewModel. selectedCity decides which fields carry
        // them: with 1 they fill subLine and subIds, with 0 they fill areaId and streetTag, and
        // any other value leaves all four empty. Example: with 0, areaId gets selectedDistrict,
        // streetTag gets selectedStreet as a list, subLine is "" and subIds is empty.
        districtViewModel.confirm(selectedCity, selectedDistrict, selectedStreets)
        houseCenterViewModel.confirm(0, districtViewModel.category, FilterRequestBody(
            subLine = if (selectedCity == 1) districtViewModel.selectedDistrict else "",
            subIds = if (selectedCity == 1) districtViewModel.selectedStreet else setOf(),
            areaId = if (selectedCity == 0) districtViewModel.selectedDistrict else "",
            streetTag = if (selectedCity == 0) districtViewModel.selectedStreet.toList() else listOf(),
            houseTag = ""
        ))
    }

    fun onPriceResetOrConfirm(
        minPrice: String = "",
        maxPrice: String = "",
        selectedIndex: Set<Int> = setOf(),
    ) {
        // The request under panel index 1 carries the min, max and tag that priceViewModel
        // derived, not the raw arguments, so this call must come first.
        priceViewModel.onResetOrConfirm(minPrice, maxPrice, selectedIndex)
        houseCenterViewModel.confirm(1, priceViewModel.category, FilterRequestBody(
            minPrice = priceViewModel.minPrice,
            maxPrice = priceViewModel.maxPrice,
            priceTag = priceViewModel.priceTag
        ))
    }

    fun onTypeResetOrConfirm(
        selectedIndex: Map<Int, Set<Int>> = mapOf()
    ) {
        typeViewModel.onResetOrConfirm(selectedIndex)
        // Panel index 2 sets only the bed, living and toilet tags; other request fields keep their
        // FilterRequestBody defaults.
        houseCenterViewModel.confirm(2, typeViewModel.category, FilterRequestBody(
            bedTag = typeViewModel.bedTag,
            livingTag = typeViewModel.livingTag,
            toiletTag = typeViewModel.toiletTag
        ))
    }

    fun onMoreResetOrConfirm(
        selectedIndex: Map<Int, Set<Int>> = mapOf()
    ) {
        moreViewModel.onResetOrConfirm(selectedIndex = selectedIndex)
        // Panel index 3 carries the six tags derived by moreViewModel after the call above.
        houseCenterViewModel.confirm(3, moreViewModel.category, FilterRequestBody(
            originTag = moreViewModel.originTag,
            buildTag = moreViewModel.buildTag,
            towardTag = moreViewModel.towardTag,
            elevatorTag = moreViewModel.elevatorTag,
            decorateTag = moreViewModel.decorateTag,
            heatingTag = moreViewModel.heatingTag
        ))
    }

    fun onSortResetOrConfirm(
        selectedIndex: Int = 0
    ) {
        sortViewModel.onResetOrConfirm(selectedIndex)
        // Panel index 4; only the sort field is set.
        houseCenterViewModel.confirm(4, sortViewModel.category, FilterRequestBody(
            sort = sortViewModel.sort
        ))
    }

    /**
     * Adds page code "007" to every event, so callers pass only the button code.
     */
    private fun String.app_button_click() {
        Track.app_button_click("007", this)
    }
}
