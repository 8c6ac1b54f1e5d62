package com.obvitra.house.navigation

import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigatorDestinationBuilder
import androidx.navigation.dynamicfeatures.fragment.fragment
import androidx.navigation.get

import com.obvitra.house.R

import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.HouseListFragment
import com.obvitra.house.ui.house.card.HouseCard1Fragment
import com.obvitra.house.ui.house.card.HouseCard2Fragment
import com.obvitra.house.ui.house.card.HouseCard3Fragment
import com.obvitra.house.ui.house.detail.HDGalleryFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.map.QueryFragment
import com.obvitra.house.ui.house.map.poi.PoiSearchFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.house.search.detail.SearchDetailFragment
import com.obvitra.house.ui.map.MapFragment

/**
 * Registers the second-hand listing, search, card wizard, map and detail destinations.
 */
fun DynamicNavGraphBuilder.house() {

    fragment<HouseListFragment>("house/index") {
        label = "二手房"
    }

    fragment<SearchListFragment>("search/index?city_id={city_id}&module={module}&unit={unit}") {
        label = "搜索页面"
    }

    // A result of the search opens its houses by R.id.search_detail_fragment, its arguments in a
    // bundle, so the screen is registered by that id.
    fragment<SearchDetailFragment>(R.id.search_detail_fragment) {
        label = "搜索详情"
    }

    // The three cards share one label and form a chain: each later route repeats the earlier query
    // keys and adds its own.
    // The last card pops back to this first one by R.id.house_card1_fragment, the id it takes.
    addDestination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "house/card/1",
            HouseCard1Fragment::class.java.name
        ).apply {
            label = "精准找房"
        }.build().apply { id = R.id.house_card1_fragment }
    )

    fragment<HouseCard2Fragment>("house/card/2?intentionStr={intentionStr}&districtStr={districtStr}&streetStr={streetStr}") {
        label = "精准找房"
    }

    fragment<HouseCard3Fragment>("house/card/3?intentionStr={intentionStr}&districtStr={districtStr}&streetStr={streetStr}&priceStr={priceStr}&countStr={countStr}") {
        label = "精准找房"
    }

    fragment<MapFragment>("map/house/index?city_id={city_id}") {
        label = "地图找房"
    }

    fragment<QueryFragment>("map/find/search?city_id={city_id}") {
        label = "地图专用搜索"
    }

    // origin travels with house_id, so callers can pass where the detail screen was opened from.
    fragment<HouseDetailFragment>("house/detail?house_id={house_id}&origin={origin}") {
        label = "房屋详情"
    }

    fragment<HDGalleryFragment>("house/detail/gallery?house_id={house_id}&position={position}") {
        label = "客厅"
    }

    // Coordinates pass as query strings, so precision depends on how the caller formats them.
    fragment<PoiSearchFragment>("map/poi/search?longitude={longitude}&latitude={latitude}&community_name={community_name}") {
        label = "周边详情"
    }

    fragment<CommunityDetailFragment>("community/detail?community_id={community_id}") {
        label = "小区详情"
    }
}
