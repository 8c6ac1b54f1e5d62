/*
 * Turns user actions on the community detail screen into navigation calls and view-model updates.
 * Simple state changes, such as the media page, expansion, POI tab and scroll, are written
 * straight into view-model properties. Clicks go through fragment navigate helpers, WebRouter and
 * the media helpers. The community name and UI state are re-read from viewModel.uiState on every
 * access, while communityId is captured once. Some handlers log a Track event first and then check
 * UserHelper.isLogged() before navigating.
 */
package com.obvitra.house.ui.community.detail

import androidx.navigation.NavController
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.sale.CommunityOnSaleHouseFragment
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.map.poi.PoiSearchFragment
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.qa.publish.QAPublishFragment
import jetpack.aac.remote_data_source.bean.House
import kotlin.Triple

class CommunityDetailUiEvents(
    private val navController: NavController,
    private val viewModel: CommunityDetailViewModel,
) {
    /**
     * Read once when this object is built, so a later change to viewModel.communityId is not seen
     * here.
     */
    private val communityId: String = viewModel.communityId
    private val communityName: String
        get() = viewModel.uiState.value.communityName
    private val uiState
        get() = viewModel.uiState.value

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onMediaPageSelected(index: Int) {
        viewModel.selectedMediaIndex = index
    }

    /**
     * position must be a valid index into list, or the lookup throws. An entry whose first element
     * is "视频" opens the player with that entry's third element. Any other entry opens the zoom
     * viewer with every entry's second element, starting at position.
     */
    fun onMediaClick(list: List<Triple<String, String, String>>, position: Int) {
        if (list[position].first == "视频") {
            ExoPlayerHelper.start(navController.context, list[position].third)
        } else {
            ZoomHelper.start(navController.context, list.map { it.second }, position)
        }
    }

    fun onConsultClick() {
    }

    fun onOwnerClick() {
    }

    fun onPropertyClick(propertyId: String) {
        WebRouter.startPropertyDetail(navController, propertyId)
    }

    fun onExpandChanged(expand: Boolean) {
        viewModel.expand = expand
    }

    /**
     * The communityId parameter shadows the field, but the name always comes from the current UI
     * state.
     */
    fun onQAListClick(communityId: String) {
        Track.app_button_click(
            "015",
            "015002"
        )
        QAListFragment.navigateToCommunityQA(navController, communityId, communityName)
    }

    fun onQAPublishClick(communityId: String) {
        Track.app_button_click(
            "015",
            "015003"
        )
        // The click is tracked before this check, so logged-out taps are recorded too; those users
        // go to login and never reach the publish screen.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        QAPublishFragment.navigate(navController, communityId)
    }

    fun onMapClick(
        latitude: Double,
        longitude: Double,
        communityName: String
    ) {
        // Both coordinates are passed as strings, with longitude ahead of latitude in this call.
        PoiSearchFragment.navigate(navController, longitude.toString(), latitude.toString(), communityName)
    }

    fun onTabSelected(index: Int) {
        viewModel.selectedPoiIndex = index
    }

    fun onHouseClick(house: House) {
        HouseDetailFragment.navigate(navController, house.houseId, house.origin)
    }

    fun navigateToOnSale(
        communityId: String,
        communityName: String
    ) {
        CommunityOnSaleHouseFragment.navigate(navController, communityId, communityName)
    }

    fun navigateToOnRent() {
        // Uses the captured communityId with the current name and parentId from uiState, unlike
        // navigateToOnSale, which takes both values from its caller.
        WebRouter.start1228OnRent(
            navController, communityId, communityName, "2",
            uiState.parentId
        )
    }

    fun onFindHouseClick() {
        Track.app_button_click(
            "015",
            "015005"
        )
        // Logged-out users go straight to the card route; for logged-in users, the Boolean the
        // view model passes to the callback picks the route.
        if (!UserHelper.isLogged()) {
            WebRouter.start1228BuyHouseCard(navController)
            return
        }
        viewModel.has1228BuyHouseCard { has1228BuyHouseCard ->
            if (has1228BuyHouseCard) {
                WebRouter.start1228BuyHouse(navController)
            } else {
                WebRouter.start1228BuyHouseCard(navController)
            }
        }
    }

    fun onScroll(scrollY: Int) {
        viewModel.scrollY = scrollY
    }
}
