/*
 * Handles the community house list screen's user actions and passes them to the view models and
 * the NavController. Each filter panel's reset or confirm first updates that panel's own view
 * model. It then reads the updated values back into a FilterRequestBody. It sends that body to the
 * list view model with a fixed panel index: 0 price, 1 type, 2 more, 3 sort. Opening and closing
 * panels goes through onCategoryChange. Navigation opens the community detail or a house detail,
 * or pops the current page.
 */
package com.obvitra.house.ui.map

import androidx.navigation.NavController

import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel

import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House

class CommunityHouseListUiEvents(
    private val communityHouseListViewModel: CommunityHouseListViewModel,
    private val priceViewModel: PriceViewModel,
    private val typeViewModel: TypeViewModel,
    private val moreViewModel: MoreViewModel,
    private val sortViewModel: SortViewModel,
    private val navController: NavController
) {
    /**
     * Each getter casts the current LiveData-style value with a non-null cast, so it throws if
     * called before that view model has published a state.
     */
    fun getPriceUiState() = priceViewModel.uiState.value as PriceViewModel.UiState
    fun getTypeUiState() = typeViewModel.uiState.value as TypeViewModel.UiState
    fun getMoreUiState() = moreViewModel.uiState.value as MoreViewModel.UiState
    fun getSortUiState() = sortViewModel.uiState.value as SortViewModel.UiState

    /**
     * Calling with no arguments forwards empty prices and an empty selection, which is how the
     * reset path reaches the same code as confirm.
     */
    fun onPriceResetOrConfirm(minPrice: String = "", maxPrice: String = "", selectedIndex: Set<Int> = setOf()) {
        priceViewModel.onResetOrConfirm(minPrice, maxPrice, selectedIndex)
        // The price fields are read only after onResetOrConfirm has run, so the request carries
        // the values just applied; all other FilterRequestBody fields keep their defaults.
        communityHouseListViewModel.onResetOrConfirm(0, priceViewModel.category,
            FilterRequestBody(
                minPrice = priceViewModel.minPrice,
                maxPrice = priceViewModel.maxPrice,
                priceTag = priceViewModel.priceTag
            )
        )
    }

    fun onTypeResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = mapOf()) {
        typeViewModel.onResetOrConfirm(selectedIndex)
        // Index 1 marks the type panel, and only the bed, living and toilet tags are filled in.
        communityHouseListViewModel.onResetOrConfirm(1, typeViewModel.category,
            FilterRequestBody(
                bedTag = typeViewModel.bedTag,
                livingTag = typeViewModel.livingTag,
                toiletTag = typeViewModel.toiletTag
            )
        )
    }

    fun onMoreResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = mapOf()) {
        moreViewModel.onResetOrConfirm(selectedIndex = selectedIndex)
        // Index 2 marks the "more" panel, whose six tags are copied after its view model has
        // applied the selection.
        communityHouseListViewModel.onResetOrConfirm(2, moreViewModel.category,
            FilterRequestBody(
                originTag = moreViewModel.originTag,
                buildTag = moreViewModel.buildTag,
                towardTag = moreViewModel.towardTag,
                elevatorTag = moreViewModel.elevatorTag,
                decorateTag = moreViewModel.decorateTag,
                heatingTag = moreViewModel.heatingTag
            )
        )
    }

    /**
     * A default of 0 means a reset selects the first sort option.
     */
    fun onSortResetOrConfirm(selectedIndex: Int = 0) {
        sortViewModel.onResetOrConfirm(selectedIndex = selectedIndex)
        communityHouseListViewModel.onResetOrConfirm(3, sortViewModel.category,
            FilterRequestBody(
                sort = sortViewModel.sort
            )
        )
    }

    fun onCategoryChange(index: Int) {
        communityHouseListViewModel.onCategoryChange(index)
    }

    fun onDismiss() {
        // Uses -1, outside the 0–3 panel indices, so no panel is marked as open.
        communityHouseListViewModel.onCategoryChange(-1)
    }

    /**
     * 1.结束当前页面
     */
    fun popBackStack() {
        navController.popBackStack()
    }

    /**
     * 2.跳转小区简介
     */
    fun navigateCommunityDetail() {
        // Needs the community to be loaded already, because the cast to Community throws if the
        // state value is null or another type.
        CommunityDetailFragment.navigate(
            navController,
            (communityHouseListViewModel.communityUiState.value as Community).communityId
        )
    }

    /**
     * 2.列表项点击后 跳转房屋详情页
     */
    fun navigateHouseDetail(item: House) {
        // Both the house id and its origin are passed on, so the detail page can tell which source
        // the house came from.
        HouseDetailFragment.navigate(
            navController,
            item.houseId, item.origin
        )
    }
}
