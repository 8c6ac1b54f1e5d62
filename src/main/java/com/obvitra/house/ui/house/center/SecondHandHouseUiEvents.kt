/*
 * Turns user actions on the second-hand house screen into navigation, updates to the view models
 * and click tracking. The class holds a NavController, the central SecondHandHouseViewModel and
 * five filter view models: district, price, type, more and sort. Each ResetOrConfirm handler first
 * passes the raw selection to its filter view model. It then reads back that model's derived
 * fields into a FilterRequestBody and hands it to houseCenterViewModel.confirm with a fixed index
 * from 0 to 4. The body reads fields that the first call has just updated, so the two calls must
 * stay in this order.
 */
package com.obvitra.house.ui.house.center

import androidx.navigation.NavController
import com.obvitra.house.route.navigateByBanner
import com.obvitra.house.track.Track
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.MapFragment
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody

/**
 * Keeps no mutable state of its own, so every handler reads and writes state only through the
 * injected view models.
 */
class SecondHandHouseUiEvents(
    private val navController: NavController,
    private val houseCenterViewModel: SecondHandHouseViewModel,
    private val districtViewModel: DistrictViewModel,
    private val priceViewModel: PriceViewModel,
    private val typeViewModel: TypeViewModel,
    private val moreViewModel: MoreViewModel,
    private val sortViewModel: SortViewModel,
) {
    //==================================================================================================================
    //UiState
    //==================================================================================================================
    val districtUiState: DistrictViewModel.UiState
        get() = districtViewModel.uiState.value
    /**
     * Each getter reads uiState.value when called, so it returns a snapshot rather than a stream,
     * and callers must read it again to see later changes.
     */
    val priceUiState: PriceViewModel.UiState
        get() = priceViewModel.uiState.value
    val typeUiState: TypeViewModel.UiState
        get() = typeViewModel.uiState.value
    val moreUiState: MoreViewModel.UiState
        get() = moreViewModel.uiState.value
    val sortUiState: SortViewModel.UiState
        get() = sortViewModel.uiState.value

    //==================================================================================================================
    //Navigation
    //==================================================================================================================
    fun popBackStack() {
        // The Boolean that popBackStack returns is discarded, so a call with an empty back stack
        // fails silently.
        navController.popBackStack()
    }

    fun navigateToSearch() {
        // The fixed arguments are passed as they stand, and the last one is the same unit that is
        // tracked on the next line.
        SearchListFragment.navigate(
            navController,
            "110000",
            "007",
            "007004"
        )
        app_button_click("007004")
    }

    fun navigateHouseDetail(houseUiState: SecondHandHouseViewModel.ItemUiState.HouseUiState) {
        // with exposes houseId and origin from the house object, so both come from the same item.
        with(houseUiState.house) {
            HouseDetailFragment.navigate(
                navController = navController,
                houseId = houseId,
                origin = origin
            )
        }
    }

    fun navigateAdDetail(houseUiState: SecondHandHouseViewModel.ItemUiState.AdUiState) {
        // Wraps the ad item's toward type and URL in a BannerInfo, so ads and banners share the
        // navigateByBanner path.
        BannerInfo(
            towordType = houseUiState.towardType,
            towordUrl = houseUiState.towardUrl,
        ).let {
            navController.navigateByBanner(it)
        }
    }

    fun navigateToBannerDetail(bannerInfo: BannerInfo) {
        navController.navigateByBanner(bannerInfo)
    }

    fun navigateToMap() {
        MapFragment.navigate(navController)
    }

    //==================================================================================================================
    //Event
    //==================================================================================================================

    fun onCategoryChange(index: Int) {
        // The index is forwarded unchecked, and onDismiss sends -1 through the same call.
        houseCenterViewModel.setFilter(index)
    }

    fun onHotTagChange(index: Int) {
        houseCenterViewModel.setHotTag(index)

        // The list position maps a hot tag to its tracking unit, so index 2 gives "007007". A
        // negative index or one above 4 makes getOrNull return null, so nothing is tracked, but
        // setHotTag has already received that index.
        listOf(
            "007005",
            "007006",
            "007007",
            "007008",
            "007009",
        ).getOrNull(index)?.let {
            app_button_click(it)
        }
    }

    fun onMapSwitchChange() {
        with(houseCenterViewModel) {
            // The switch flips from its current state.
            setMapSwitch(!mapSwitchUiState.value)
        }
        // The click is tracked after the switch is set, whichever way it flipped.
        app_button_click("007010")
    }

    fun refresh() {
        houseCenterViewModel.refresh()
    }

    fun onDismiss() {
        // -1 lies outside the indices 0 to 4 that the confirm handlers send.
        houseCenterViewModel.setFilter(index = -1)
    }

    /**
     * Calling with no arguments passes city 0, district -1 and no streets, which is the reset
     * case.
     */
    fun onDistrictResetOrConfirm(
        selectedCity: Int = 0,
        selectedDistrict: Int = -1,
        selectedStreets: Set<Int> = setOf()
    ) {
        // Must run before the body is built, because the body reads selectedDistrict and
        // selectedStreet back from districtViewModel.
        districtViewModel.confirm(
            selectedCity,
            selectedDistrict,
            selectedStreets,
        )

        houseCenterViewModel.confirm(
            index = 0,
            category = districtViewModel.category,
            body = FilterRequestBody(
                areaId = if (selectedCity == 0) {
                    districtViewModel.selectedDistrict
                } else ""
                ,
                streetTag = if (selectedCity == 0) {
                    // streetTag receives a List built by toList, while subIds receives the set as
                    // it is.
                    districtViewModel.selectedStreet.toList()
                } else emptyList(),
                subLine = if (selectedCity == 1) {
                    districtViewModel.selectedDistrict
                } else ""
                ,
                subIds = if (selectedCity == 1) {
                    districtViewModel.selectedStreet
                } else emptySet(),
                houseTag = "",
            )
        )
    }

    fun onPriceResetOrConfirm(
        minPrice: String = "",
        maxPrice: String = "",
        selectedIndex: Set<Int> = setOf(),
    ) {
        // The prices are passed as strings, and the empty defaults are the reset values.
        priceViewModel.onResetOrConfirm(
            minPrice = minPrice,
            maxPrice = maxPrice,
            selectedIndex = selectedIndex,
        )

        // Index 1 pairs with the price panel, and the body takes the price values as
        // priceViewModel derives them, not the raw arguments.
        houseCenterViewModel.confirm(
            index = 1,
            category = priceViewModel.category,
            body = FilterRequestBody(
                minPrice = priceViewModel.minPrice,
                maxPrice = priceViewModel.maxPrice,
                priceTag = priceViewModel.priceTag,
            )
        )
    }

    fun onTypeResetOrConfirm(
        selectedIndex: Map<Int, Set<Int>> = mapOf()
    ) {
        // Keys and value sets of the map are interpreted by TypeViewModel, which splits them into
        // the bed, living and toilet tags read below.
        typeViewModel.onResetOrConfirm(selectedIndex = selectedIndex)

        houseCenterViewModel.confirm(
            index = 2,
            category = typeViewModel.category,
            body = FilterRequestBody(
                bedTag = typeViewModel.bedTag,
                livingTag = typeViewModel.livingTag,
                toiletTag = typeViewModel.toiletTag,
            )
        )
    }

    fun onMoreResetOrConfirm(
        buildingAgeMin: String = "",
        buildingAgeMax: String = "",
        selectedIndex: Map<Int, Set<Int>> = mapOf(),
    ) {
        // Building age bounds arrive as strings; the body below reads them back from
        // moreViewModel, not from the arguments.
        moreViewModel.onResetOrConfirm(
            buildingAgeMin = buildingAgeMin,
            buildingAgeMax = buildingAgeMax,
            selectedIndex = selectedIndex
        )

        houseCenterViewModel.confirm(
            index = 3,
            category = moreViewModel.category,
            body = FilterRequestBody(
                originTag = moreViewModel.originTag,
                buildTag = moreViewModel.buildTag,
                towardTag = moreViewModel.towardTag,
                elevatorTag = moreViewModel.elevatorTag,
                decorateTag = moreViewModel.decorateTag,
                heatingTag = moreViewModel.heatingTag,
                waterTag = moreViewModel.waterTag,
                buildTypeTag = moreViewModel.buildTypeTag,
                electricTag = moreViewModel.electricTag,
                buildingAgeMin = moreViewModel.buildingAgeMin,
                buildingAgeMax = moreViewModel.buildingAgeMax,
            )
        )
    }

    fun onSortResetOrConfirm(
        selectedIndex: Int = 0,
    ) {
        // The default index 0 is the reset selection for sorting.
        sortViewModel.onResetOrConfirm(selectedIndex = selectedIndex)

        // Index 4 is the last slot, and the body sets only sort.
        houseCenterViewModel.confirm(
            index = 4,
            category = sortViewModel.category,
            body = FilterRequestBody(
                sort = sortViewModel.sort
            )
        )
    }

    // Tracks a button click on the second-hand house page ("007")
    private fun app_button_click(unit: String) {
        // Every tracked click in this class goes through here with the same first argument.
        Track.app_button_click("007", unit)
    }
}
