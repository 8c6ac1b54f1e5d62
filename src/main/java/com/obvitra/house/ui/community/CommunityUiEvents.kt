/*
 * Collects the community screen's user actions in one object, which sends navigation through the
 * NavController and filter choices through four filter view models and the list's
 * CommunityViewModel. Each reset-or-confirm method first updates its own filter view model. It
 * then reads that model's category and derived fields back into a CommunityBody. The body goes to
 * CommunityViewModel.onResetOrConfirm with a fixed tab index: district 0, price 1, more 2, sort 3.
 * The UiState getters read each model's current value at call time.
 */
package com.obvitra.house.ui.community

import androidx.navigation.NavController
import com.obvitra.house.data.repository.CommunityBody
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.community.popularity.PopularityListFragment
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel
import com.obvitra.house.ui.community.viewmodel.MoreViewModel
import com.obvitra.house.ui.community.viewmodel.PriceViewModel
import com.obvitra.house.ui.community.viewmodel.SortViewModel
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel
import com.obvitra.house.ui.market.street.StreetSearchFragment
import jetpack.aac.remote_data_source.bean.Community

class CommunityUiEvents constructor(
    private val navController: NavController,
    private val communityViewModel: CommunityViewModel,
    private val districtViewModel: DistrictViewModel,
    private val priceViewModel: PriceViewModel,
    private val moreViewModel: MoreViewModel,
    private val sortViewModel: SortViewModel
) {

    /**
     * Reads uiState.value on each access, so callers get a snapshot rather than a stream.
     */
    val districtUiState: DistrictViewModel.UiState
        get() = districtViewModel.uiState.value

    val priceUiState: PriceViewModel.UiState
        get() = priceViewModel.uiState.value

    val moreUiState: MoreViewModel.UiState
        get() = moreViewModel.uiState.value

    val sortUiState: SortViewModel.UiState
        get() = sortViewModel.uiState.value

    fun popBackStack() {
        navController.popBackStack()
    }

    fun navigateToSearch() {
        SearchListFragment.navigate(navController = navController, token = "110000",searchFromType = "007",searchFromId = "007004")
    }

    fun navigateToFind() {
        StreetSearchFragment.navigate(navController)
    }

    fun navigateToCommunityDetail(community: Community) {
        // Falls back to id only when communityId is null, e.g. communityId null and id "X" opens
        // the detail page for "X".
        CommunityDetailFragment.navigate(navController, community.communityId?:community.id)
    }

    fun navigateToPopularity() {
        PopularityListFragment.navigate(navController)
        // The click is tracked after the navigate call, once per tap.
        Track.app_button_click("015","015001")
    }

    fun onCategoryChange(index: Int) {
        communityViewModel.onCategoryChange(index)
    }

    fun refresh() {
        communityViewModel.refresh()
    }

    /**
     * Closing the dropdown passes -1 instead of a tab index.
     */
    fun onDismiss() {
        communityViewModel.onCategoryChange(-1)
    }

    /**
     * A call with no arguments uses the defaults city 0, district -1 and no streets, which is the
     * reset path.
     */
    fun onDistrictResetOrConfirm(
        selectedCity: Int = 0,
        selectedDistrict: Int = -1,
        selectedStreets: Set<Int> = emptySet()
    ) {
        // Must run before the body is built, because the body reads category, selectedDistrict and
        // selectedStreet back from districtViewModel after this update.
        districtViewModel.confirm(selectedCity, selectedDistrict, selectedStreets)
        communityViewModel.onResetOrConfirm(
            0,
            districtViewModel.category,
            CommunityBody(
                subLine = if (selectedCity == 1) districtViewModel.selectedDistrict
                else "",
                subIds = if (selectedCity == 1) districtViewModel.selectedStreet
                else emptySet(),
                countyIds = if (selectedCity == 0) districtViewModel.selectedDistrict
                else "",
                streetIds = if (selectedCity == 0) districtViewModel.selectedStreet.joinToString(
                    ","
                )
                else ""
            )
        )
    }

    fun onPriceResetOrConfirm(
        minPrice: String = "",
        maxPrice: String = "",
        selectedIndex: Int = -1
    ) {
        // The body below uses the model's minPrice, maxPrice and priceRange after this call, not
        // the raw arguments.
        priceViewModel.onResetOrConfirm(minPrice, maxPrice, selectedIndex)
        communityViewModel.onResetOrConfirm(
            1,
            priceViewModel.category,
            CommunityBody(
                minPrice = priceViewModel.minPrice,
                maxPrice = priceViewModel.maxPrice,
                priceRange = priceViewModel.priceRange
            )
        )
    }

    fun onMoreResetOrConfirm(
        selectedIndex: Map<Int, Set<Int>> = emptyMap()
    ) {
        // The map goes from an option group to the indices picked in it; an empty map clears every
        // group.
        moreViewModel.onResetOrConfirm(selectedIndex)
        communityViewModel.onResetOrConfirm(
            2,
            moreViewModel.category,
            CommunityBody(
                buildingAges = moreViewModel.buildingAges,
                buildTypes = moreViewModel.buildTypes
            )
        )
    }

    fun onSortResetOrConfirm(
        selectedIndex: Int = 0
    ) {
        // On reset the default index 0 selects the first sort option.
        sortViewModel.onResetOrConfirm(selectedIndex)
        communityViewModel.onResetOrConfirm(
            3,
            sortViewModel.category,
            CommunityBody(
                orderType = sortViewModel.orderType
            )
        )
    }

}
