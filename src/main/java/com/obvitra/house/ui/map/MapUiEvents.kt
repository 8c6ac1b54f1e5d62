/*
 * Turns map-screen UI actions into calls on the shared view models and the Baidu map. Each filter
 * panel (district, price, type, more) follows one order: its view model stores the selection, then
 * MapViewModel gets the panel's category through setFilter and a FilterRequestBody through
 * resetOrConfirm, then the map is animated. The zoom stored in MapViewModel decides both how a
 * marker click is handled and which icon a marker gets.
 */
package com.obvitra.house.ui.map

import android.os.Bundle

import androidx.navigation.NavController

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.obvitra.house.ui.house.map.QueryFragment
import com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.viewmodel.MapViewModel

import jetpack.aac.remote_data_source.bean.FilterRequestBody

class MapUiEvents(
    private val mapViewModel: MapViewModel,
    private val districtViewModel: LatLngDistrictViewModel,
    private val priceViewModel: PriceViewModel,
    private val typeViewModel: TypeViewModel,
    private val moreViewModel: MoreViewModel,
    private val navController: NavController
) {

    val districtUiState: LatLngDistrictViewModel.UiState
        get() = districtViewModel.uiState.value

    val priceUiState: PriceViewModel.UiState
        get() = priceViewModel.uiState.value

    val typeUiState: TypeViewModel.UiState
        get() = typeViewModel.uiState.value

    val moreUiState: MoreViewModel.UiState
        get() = moreViewModel.uiState.value

    /**
     * The zoom as last stored in MapViewModel's map status, not read from BaiduMap, so it is only
     * as current as that state.
     */
    val level: Float
        get() = mapViewModel.uiState.value.mapStatus.zoom

    /**
     * Stays null until the screen sets it; while null, every animate call below is skipped and
     * only view-model state changes.
     */
    var baiduMap: BaiduMap? = null

    fun popBackStack() {
        navController.popBackStack()
    }

    fun navigateToSearch() {
        QueryFragment.navigate(navController, "110000")
    }

    fun onMarkerClick(
        cityId: String,
        districtId: String,
        streetId: String,
        communityId: String
    ) {
        // Below zoom 16 the click also becomes the district filter; at 16 or more only the query
        // changes. For example, at zoom 15 with a blank streetId, the district is confirmed with
        // an empty street set.
        if (level < 16f) {
            val streets = if (streetId.isNotBlank()) setOf(streetId) else emptySet()
            districtViewModel.confirm(cityId, districtId, streets)
            // Read after confirm so the category reflects the selection just made.
            mapViewModel.setFilter("区域", districtViewModel.getCategory())
        }
        mapViewModel.updateQuery(cityId, districtId, streetId, communityId)
    }

    fun onCategoryChange(index: Int) {
        mapViewModel.setFilter(index)
    }

    fun onDismiss() {
        mapViewModel.setFilter(-1)
    }

    /**
     * The defaults (city 0, district -1, no streets) let a reset go through the same path as a
     * confirm.
     */
    fun onDistrictResetOrConfirm(
        selectedCity: Int = 0,
        selectedDistrict: Int = -1,
        selectedStreets: Set<Int> = emptySet()
    ) {
        // Must run first, because getCategory, selectedDistrict, selectedStreet and latLng below
        // all read the state this call sets.
        districtViewModel.confirm(selectedCity, selectedDistrict, selectedStreets)
        mapViewModel.setFilter("区域", districtViewModel.getCategory())
        // selectedCity picks which request fields are filled: 0 fills areaId and streetTag, 1
        // fills subLine and subIds, and any other value leaves all four empty. The lambda gets a
        // zoom from MapViewModel and centres the map on the district's latLng at that zoom.
        mapViewModel.resetOrConfirm("区域", FilterRequestBody(
            areaId = if (selectedCity == 0) districtViewModel.selectedDistrict else "",
            streetTag = if (selectedCity == 0) districtViewModel.selectedStreet.toList() else emptyList(),
            subLine = if (selectedCity == 1) districtViewModel.selectedDistrict else "",
            subIds = if (selectedCity == 1) districtViewModel.selectedStreet else emptySet(),
            communityId = ""
        )) { zoom ->
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(districtViewModel.latLng, zoom))
        }
    }

    fun onPriceResetOrConfirm(
        minPrice: String = "",
        maxPrice: String = "",
        selectedIndex: Set<Int> = emptySet()
    ) {
        // Stores the price selection first, because category, minPrice, maxPrice and priceTag are
        // read back from it afterwards.
        priceViewModel.onResetOrConfirm(minPrice, maxPrice, selectedIndex)
        mapViewModel.setFilter("价格", priceViewModel.category)
        mapViewModel.resetOrConfirm("价格", FilterRequestBody(
            minPrice = priceViewModel.minPrice,
            maxPrice = priceViewModel.maxPrice,
            priceTag = priceViewModel.priceTag
        ))
        // Animates to whatever map status MapViewModel holds after resetOrConfirm, not to a
        // district centre as the district filter does.
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapViewModel.uiState.value.mapStatus))
    }

    fun onTypeResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = emptyMap()) {
        typeViewModel.onResetOrConfirm(selectedIndex)
        mapViewModel.setFilter("房型", typeViewModel.category)
        mapViewModel.resetOrConfirm("房型", FilterRequestBody(
            bedTag = typeViewModel.bedTag,
            livingTag = typeViewModel.livingTag,
            toiletTag = typeViewModel.toiletTag
        ))
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapViewModel.uiState.value.mapStatus))
    }

    fun onMoreResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = emptyMap()) {
        moreViewModel.onResetOrConfirm(selectedIndex = selectedIndex)
        mapViewModel.setFilter("更多", moreViewModel.category)
        mapViewModel.resetOrConfirm("更多", FilterRequestBody(
            originTag = moreViewModel.originTag,
            buildTag = moreViewModel.buildTag,
            towardTag = moreViewModel.towardTag,
            elevatorTag = moreViewModel.elevatorTag,
            decorateTag = moreViewModel.decorateTag,
            heatingTag = moreViewModel.heatingTag
        )
        )
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapViewModel.uiState.value.mapStatus))
    }

    fun toIcon(item: MapViewModel.ItemUiState): BitmapDescriptor {
        val context = navController.context.applicationContext
        // Uses the same zoom bands as onMarkerClick. Below 14 the icon is highlighted when its
        // district is the selected one. From 14 up to 16 it is highlighted when its street is in
        // the selected set. At 16 and above, the community icon also marks the selected and
        // visited communities.
        return if (level < 14f) {
            context.toIcon(item.title, item.subTitle, item.districtId == districtViewModel.selectedDistrict)
        } else if (level < 16f) {
            context.toIcon(item.title, item.subTitle, districtViewModel.selectedStreet.contains(item.streetId))
        } else {
            context.toCommunityIcon(item.title,item.subTitle,item.communityId == mapViewModel.selectedCommunity,mapViewModel.visitedCommunity.contains(item.communityId))
        }
    }

    /**
     * Applies the item overload's rules to a marker's extra Bundle; a missing title or subTitle
     * becomes an empty string, while a missing id stays null and is compared as null.
     */
    fun toIcon(extraInfo: Bundle): BitmapDescriptor {
        val context = navController.context.applicationContext
        val title = extraInfo.getString("title") ?: ""
        val subTitle = extraInfo.getString("subTitle") ?: ""
        val districtId = extraInfo.getString("districtId")
        val streetId = extraInfo.getString("streetId")
        val communityId = extraInfo.getString("communityId")
        return if (level < 14f) {
            context.toIcon(title, subTitle, districtId == districtViewModel.selectedDistrict)
        } else if (level < 16f) {
            context.toIcon(title, subTitle,  districtViewModel.selectedStreet.contains(streetId))
        } else {
            context.toCommunityIcon(title,subTitle,communityId == mapViewModel.selectedCommunity,mapViewModel.visitedCommunity.contains(communityId))
        }
    }
}
