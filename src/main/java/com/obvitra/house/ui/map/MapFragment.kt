/*
 * Hosts the house map screen: it builds a MapScreen view, pushes every view model's state into it,
 * and reacts to results from the query screen and the community house list. A query result updates
 * the map view model's query, then geocodes the chosen names and animates the map there. Choosing
 * a community, from the view's callback or from a type "2" query, opens the child list fragment.
 * Hiding that list's sheet clears the community query and removes it. The visited community and
 * the query live in mapViewModel and are read when the list is built.
 */
package com.obvitra.house.ui.map

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvitra.house.R
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.map.QueryFragment
import com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.viewmodel.MapViewModel
import com.obvitra.house.ui.viewmodel.FilterConverter
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Hilt-generated base class injects this fragment, so the viewModels() delegates below get
 * Hilt view models.
 */
@AndroidEntryPoint(Fragment::class)
class MapFragment : Hilt_MapFragment() {

    /**
     * Each view model is scoped to this fragment, so its state outlives view recreation but not
     * removal of the fragment.
     */
    internal val mapViewModel: MapViewModel by viewModels()

    private val districtViewModel: LatLngDistrictViewModel by viewModels()
    private val priceViewModel: PriceViewModel by viewModels()
    private val typeViewModel: TypeViewModel by viewModels()
    private val moreViewModel: MoreViewModel by viewModels()

    /**
     * Generated once per fragment instance and set on the MapScreen, so the child list fragment
     * always has the same container id.
     */
    private val rootId = View.generateViewId()
    /**
     * requireView throws outside the view's lifetime, so root is only usable between onCreateView
     * and onDestroyView.
     */
    private val root: MapScreen get() = requireView() as MapScreen

    private val navController: NavController get() = findNavController()

    /**
     * The view gets the saved map status and translation plus setters, so its changes are written
     * back to the view model. The trailing callback takes a community id, records it as visited
     * and opens its house list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = MapScreen(
        inflater.context,
        MapUiEvents(
            mapViewModel,
            districtViewModel,
            priceViewModel,
            typeViewModel,
            moreViewModel,
            navController
        ),
        mapViewModel.uiState.value.mapStatus,
        mapViewModel::setMapStatus,
        mapViewModel.transY,
        mapViewModel::transY::set
    ) {
        mapViewModel.setVisitedCommunity(it)
        showCommunityHouseList()
    }.apply { id = rootId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Poi.searchInCity()
        // Missing ids become an empty string or an empty list before they go into the query, while
        // names stay nullable and go only into the geocode address.
        setFragmentResultListener(QueryFragment.requestKey) { _, bundle ->
            val type = bundle.getString("type")
            val area = bundle.getString("areaId") ?: ""
            val street = bundle.getStringArray("streetTag")?.toList() ?: emptyList()
            val community = bundle.getString("communityId") ?: ""
            val areaName = bundle.getString("areaName")
            val streetName = bundle.getString("streetName")
            val communityName = bundle.getString("communityName")
            mapViewModel.updateQuery(area, street, community)
            GeoCoder.newInstance().apply {
                setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                        // The GeoCoder is released once its result has been delivered.
                        this@apply.destroy()
                        geoCodeResult?.location?.run {
                            // Zoom follows the query type. For example, "0" gives 15, "1" or "2"
                            // gives 17, and null or any other value gives 12.
                            val level = when (type) {
                                "0" -> 15f
                                "1", "2" -> 17f
                                else -> 12f
                            }
                            // Type "2" opens the community's house list, hides the app bar and
                            // refreshes the markers before the map moves.
                            if (type == "2") {
                                mapViewModel.setVisitedCommunity(community)
                                showCommunityHouseList()
                                root.hideAppbar()
                                root.updateMarkerList()
                            }
                            root.animateMapStatus(latitude, longitude, level)
                        }
                    }

                    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {

                    }
                })
                // The address joins the area, street and community names with spaces, and the city
                // is fixed, so only places in that city resolve.
                geocode(
                    GeoCodeOption()
                        .city("北京")
                        .address("$areaName $streetName $communityName")
                )
            }
        }
        // Only the hidden sheet state matters here. It clears the community query and restores the
        // full map, and any other state is ignored.
        setFragmentResultListener(CommunityHouseListFragment.requestKey) { _, bundle ->
            if (bundle.getInt("state") == BottomSheetBehavior.STATE_HIDDEN) {
                mapViewModel.updateQuery("")
                removeCommunityHouseList()
                root.showAppbar()
                root.updateMarkerList()
            }
        }
        // Observers use the view lifecycle, so they stop before root would throw after the view is
        // destroyed.
        mapViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { uiState ->
            root.dispatchUiState(uiState.clear, uiState.list)
        }
        mapViewModel.filterUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchFilterUiState(it.selectedIndex, it.list)
        }
        districtViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            // The emitted value is ignored, and the indices and list are read directly from the
            // view model's properties.
            root.dispatchDistrictUiState(
                districtViewModel.selectedCityIndex,
                districtViewModel.selectedDistrictIndex,
                districtViewModel.selectedStreetIndex,
                districtViewModel.list
            )
        }
        priceViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { uiState ->
            root.dispatchPriceUiState(uiState.minPrice, uiState.maxPrice, uiState.selectedIndex, uiState.triple)
        }
        typeViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchTypeUiState(it.selectedIndex, it.list)
        }
        moreViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchMoreUiState(it.selectedIndex, it.list)
        }
    }

    /**
     * Combines the query's bundle with the current price, type and more selections, then adds a
     * tagged list fragment into this view. Each call adds a new instance.
     */
    internal fun showCommunityHouseList() {
        val query = mapViewModel.query
        val data = FilterConverter.toBundle(query).apply {
            putAll(
                bundleOf(
                    "min_price" to priceViewModel.uiState.value.minPrice,
                    "max_price" to priceViewModel.uiState.value.maxPrice,
                    "selected_index_price" to JSONArray(priceViewModel.uiState.value.selectedIndex).toString(),
                    "selected_index_type" to JSONObject(typeViewModel.uiState.value.selectedIndex.mapKeys {
                        it.key.toString()
                    }.mapValues {
                        JSONArray(it.value)
                    }).toString(),
                    "selected_index_more" to JSONObject(moreViewModel.uiState.value.selectedIndex.mapKeys {
                        it.key.toString()
                    }.mapValues {
                        JSONArray(it.value)
                    }).toString(),
                    "category_price" to mapViewModel.filterUiState.value.list.find { it.first == "价格" }?.second,
                    "category_type" to mapViewModel.filterUiState.value.list.find { it.first == "房型" }?.second,
                    "category_more" to mapViewModel.filterUiState.value.list.find { it.first == "更多" }?.second,
                )
            )
        }
        childFragmentManager.commit {
            add(
                root.id,
                CommunityHouseListFragment::class.java,
                data,
                "CommunityHouseListFragment"
            )
            setReorderingAllowed(true)
        }
    }

    /**
     * The list is found by the tag used in showCommunityHouseList, so nothing happens if it was
     * never added.
     */
    private fun removeCommunityHouseList() {
        childFragmentManager.findFragmentByTag("CommunityHouseListFragment")?.let { f ->
            childFragmentManager.commit {
                remove(f)
                setReorderingAllowed(true)
            }
        }
    }

    companion object {
        /**
         * A null cityId returns without navigating. The default builds a deep link like the route
         * path followed by ?city_id=11000.
         */
        fun navigate(navController: NavController, cityId: String? = "11000") {
            val cityId1 = cityId ?: return
            val query = "city_id=${cityId1}"
            val path = navController.context.resources.getString(R.string.route_map_house_index)
            val deepLink =
                NavDestination.createRoute(path).toUri().buildUpon()
                    .encodedQuery(query)
                    .build()
            // Navigation happens only when the graph declares a matching deep link, and otherwise
            // the call does nothing.
            if (navController.graph.hasDeepLink(deepLink))
                navController.navigate(deepLink, getNavOptions())
        }
    }
}
