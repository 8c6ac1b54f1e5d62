/*
 * Shows houses as markers on a Baidu map and narrows them by area, street and community through
 * filter chips, search results and marker taps. Each path edits the shared `viewModel.body`
 * request, or a copy of it, and calls `getMapList`. That call observes the view model's result and
 * hands it to `updateUI`, which replaces every marker and may move the camera. Opening a community
 * adds a `HouseListFragment` child as a bottom sheet, and its result removes it again. The map
 * view's lifecycle calls are forwarded by hand, so `_binding` must be set before any of them run.
 */
package com.obvitra.house.ui.house.map

import android.animation.ObjectAnimator
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentMapBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.filter.CategoryAdapter
import com.obvitra.house.ui.house.filter.FilterHelper
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.viewmodel.FilterConverter
import jetpack.aac.viewmodel.MapViewModel
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class MapFragment : Hilt_MapFragment() {
    private var _binding: FragmentMapBinding? = null
    /**
     * `_binding` is set only between `onCreateView` and `onDestroyView`. Reading `binding` outside
     * that window throws `IllegalStateException`.
     */
    private val binding get() = checkNotNull(_binding)

    private val viewModel by viewModels<MapViewModel>()
    /**
     * Assigned in `onViewCreated` before the adapter is attached to `rvFilter`, so a category
     * click always finds it set.
     */
    private lateinit var filterHelper: FilterHelper

    /**
     * Throws when no child is in `map_house_container`, so `hideBottomSheetDialog` only works
     * after `showBottomSheetDialog` has added one.
     */
    private val fragment get() = checkNotNull(childFragmentManager.findFragmentById(R.id.map_house_container))
    private val navController get() = findNavController()

    /**
     * Handles a category click by clearing every other selected entry, so at most one stays
     * selected, and then toggling the clicked one. Only when the entry becomes selected does it
     * collapse the app bar and have `filterHelper` place the page for its `infoCode`.
     */
    private val categoryAdapter = CategoryAdapter {
        val recyclerView = it.parent as RecyclerView
        val holder = recyclerView.findContainingViewHolder(it)
        // A holder without a position, for example one being removed, makes the click do nothing.
        if (holder != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val position = holder.bindingAdapterPosition

            (holder.bindingAdapter as CategoryAdapter).let { adapter ->
                val info = adapter.currentList[position]

                adapter.currentList.forEachIndexed { index, _info ->
                    if (position != index && _info.selected) {
                        _info.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }

                info?.selected = !info.selected

                adapter.notifyItemChanged(position)

                // The panel follows the new state, so clicking an already selected entry hides it
                // again.
                binding.fragmentContainerView.isVisible = info.selected
                if (info.selected) {
                    binding.appBarLayout.setExpanded(false, true)
                    filterHelper.replace(info.infoCode, R.id.fragment_container_view)
                }
            }
        }
    }
    private val mapConverter = MapConverter()
    /**
     * Lazy, so `layoutInflater` is read only when the first icon is built, which happens after the
     * view exists.
     */
    private val iconConverter by lazy { IconConverter(layoutInflater) }

    // Reloads the markers for the visible bounds after the user moves the map
    private val onMapStatusChangeListener = object : BaiduMap.OnMapStatusChangeListener {

        // `reason` comes from the latest start callback. The levels are zoom values scaled to
        // integers by `level()`.
        private var reason = 0
        private var startLevel = 12000
        private var finishLevel = 12000

        val isFromGesture get() = reason == 1

        // For example, zoom 12.34567 becomes 123457.
        fun MapStatus.level() = (zoom * 10000).roundToInt()

        override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
            this.reason = reason
            // `reason` is stored before the null check, so it updates even when the status is
            // null.
            startLevel = mapStatus?.level() ?: return
        }

        override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
            startLevel = mapStatus?.level() ?: return
        }

        override fun onMapStatusChange(mapStatus: MapStatus?) {}
        // Reloads only when the move's start callback reported reason 1.
        override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
            finishLevel = mapStatus?.level() ?: return
            if (isFromGesture) {
                // The copy leaves `viewModel.body`'s area, street and community untouched, while
                // the bounds query runs with them cleared.
                val body = viewModel.body.copy(areaId = null, streetTag = null, communityId = "")
                // The zoom picks the level to request. For example, 12.5 gives "0", both 13 and 16
                // give "1", and 16.5 gives "2".
                body.type = if (mapStatus!!.zoom < 13) "0" else if (mapStatus.zoom > 16) "2" else "1"

                val northeast = mapStatus.bound.northeast
                val southwest = mapStatus.bound.southwest


                // The `dimension` fields carry latitude. The northeast corner gives the maximums
                // and the southwest corner the minimums.
                body.longitudeMax = northeast.longitude.toString()
                body.dimensionMax = northeast.latitude.toString()
                body.longitudeMin = southwest.longitude.toString()
                body.dimensionMin = southwest.latitude.toString()

                // Passes `isMapStatusUpdate = false` so the result does not move the camera away
                // from where the user just panned.
                getMapList(body, false)
            }
        }
    }
    /**
     * Chooses the drill-down step from the current zoom, using the same 13 and 16 thresholds as
     * the reload. Returning true marks the tap as handled.
     */
    private val onMarkerClickListener = BaiduMap.OnMarkerClickListener {
        // `apply` writes into the marker's own bundle, so the flag stays on the marker until
        // `hideBottomSheetDialog` clears it.
        val extraInfo = it.extraInfo.apply {
            putBoolean("selected", true)
        }
        val house = mapConverter.toHouse(extraInfo)

        when {
            binding.mapView.map.mapStatus.zoom < 13f -> {
                // Relabels the "区域" filter entry with the tapped marker's name.
                categoryAdapter.currentList.firstOrNull { house -> house.infoCode == "区域" }.apply {
                    this?.infoName = house.name
                }.run {
                    val position = categoryAdapter.currentList.indexOf(this)

                    categoryAdapter.notifyItemChanged(position)
                }

                // Below zoom 13, the tapped code becomes `areaId` and type "1" is requested. The
                // default `getMapList` arguments then center on the first returned house.
                viewModel.body.apply {
                    type = "1"
                    areaId = house.code
                    streetTag = null
                    communityId = ""
                }
                getMapList()
            }

            // Above zoom 16, the body is filled from the tapped marker's ancestry: the grandparent
            // is the area, the parent the street and the code the community. No new list is
            // requested.
            binding.mapView.map.mapStatus.zoom > 16f -> {
                viewModel.body.apply {
                    type = "2"
                    areaId = house.grandparentId
                    streetTag = house.parentId?.let { listOf(it) }
                    communityId = house.code ?: ""
                }

                // Redraws the tapped marker from its bundle, which now carries `selected = true`.
                it.setIcon(iconConverter.toIcon(extraInfo))
                updateMapStatus(mapConverter.toHouse(extraInfo))
                showBottomSheetDialog()
            }

            else -> {
                categoryAdapter.currentList.firstOrNull { house ->
                    house.infoCode == "区域"
                }.apply {
                    this?.infoName = house.name
                }.run {
                    val position = categoryAdapter.currentList.indexOf(this)
                    categoryAdapter.notifyItemChanged(position)
                }

                viewModel.body.apply {
                    type = "2"
                    areaId = house.parentId
                    streetTag = house.code?.let { arrayListOf(it) } ?: arrayListOf()
                    communityId = ""
                }
                getMapList()
            }
        }

        true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After `onDestroyView`, `_binding` is null, so map state is saved only while a view
        // exists.
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies a `QueryFragment` pick. Its "type" decides how much of the body is filled, from
        // just the area up to area, street and community.
        setFragmentResultListener(QueryFragment.requestKey) { _, bundle ->
            val type = bundle.getString("type")
            val areaId = bundle.getString("areaId")
            val streetTag = bundle.getStringArray("streetTag")?.toList()
            val communityId = bundle.getString("communityId") ?: ""
            val areaName = bundle.getString("areaName")
            val streetName = bundle.getString("streetName")
            val communityName = bundle.getString("communityName")

            when (type) {
                // 区域
                "0" -> {
                    categoryAdapter.currentList.firstOrNull { house -> house.infoCode == "区域" }.apply {
                        this?.infoName = areaName
                    }.run {
                        val position = categoryAdapter.currentList.indexOf(this)

                        categoryAdapter.notifyItemChanged(position)
                    }

                    viewModel.body.apply {
                        this.type = "1"
                        this.areaId = areaId
                        this.streetTag = null
                        this.communityId = ""
                    }
                    getMapList()
                }

                // 街道
                "1" -> {
                    categoryAdapter.currentList.firstOrNull { house -> house.infoCode == "区域" }.apply {
                        this?.infoName = streetName
                    }.run {
                        val position = categoryAdapter.currentList.indexOf(this)

                        categoryAdapter.notifyItemChanged(position)
                    }

                    viewModel.body.apply {
                        this.type = "2"
                        this.areaId = areaId
                        this.streetTag = streetTag
                        this.communityId = ""
                    }
                    getMapList()
                }

                // 小区
                "2" -> {
                    categoryAdapter.currentList.firstOrNull { house -> house.infoCode == "区域" }.apply {
                        this?.infoName = streetName
                    }.run {
                        val position = categoryAdapter.currentList.indexOf(this)

                        categoryAdapter.notifyItemChanged(position)
                    }

                    viewModel.body.apply {
                        this.type = "2"
                        this.areaId = areaId
                        this.streetTag = streetTag
                        this.communityId = communityId
                    }
                    // The block replaces the default centering. It picks the returned entry whose
                    // code equals `communityId`, flags it and moves the camera to it. The sheet
                    // opens right away and does not wait for this list.
                    getMapList(isMapStatusUpdate = true) {
                        it?.firstOrNull { region -> region.code == communityId }
                            ?.apply {
                                selected = true
                                updateMapStatus(this)
                            }
                    }
                    showBottomSheetDialog()
                }
            }
        }

        // `FilterHelper` shares the same category list and body. After a filter is applied, its
        // callback refreshes that entry, reloads and hides the panel.
        filterHelper = FilterHelper(childFragmentManager, viewLifecycleOwner, viewModel.mapCategoryList, viewModel.body) {
            categoryAdapter.notifyItemChanged(it)
            getMapList()
            binding.fragmentContainerView.isVisible = false
        }
        // Any result from the house list closes the sheet.
        childFragmentManager.setFragmentResultListener(HouseListFragment.requestKey, viewLifecycleOwner) { _, bundle ->
            val isHidden = bundle.getBoolean("isHidden")

            hideBottomSheetDialog()
        }

        binding.apply { 
            // Pads the app bar by the top system bar inset and the root by the bottom one.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.setPadding(v.paddingLeft, statusBar, v.paddingRight, v.paddingBottom)
                insets
            }

            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }

            ivBack.setOnClickListener {
                navController.navigateUp()
            }

            ivSearch.setOnClickListener {
                QueryFragment.navigate(navController, "110000")
            }

            // Keeps the filter panel just under the app bar while it collapses. For example, a
            // height of 200 and an offset of -80 give a top margin of 120.
            appBarLayout.addOnOffsetChangedListener { appBar, offset ->
                val view = binding.fragmentContainerView
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = appBar.height + offset
                }
            }

            rvFilter.adapter = categoryAdapter.apply {
                // The same list object is handed to `FilterHelper`, so the adapter and the helper
                // see each other's edits.
                submitList(viewModel.mapCategoryList)
            }

            mapView.apply {
                // The map view's lifecycle is forwarded by hand here and in onResume, onPause and
                // onDestroyView.
                onCreate(context, savedInstanceState)
                showScaleControl(false)
                showZoomControls(false)
                map.uiSettings.apply {
                    isCompassEnabled = false
                    isOverlookingGesturesEnabled = false
                    isRotateGesturesEnabled = false
                }
            }

            mapView.map.apply {
                // Registered after `onCreate`, so both listeners attach to a map that already
                // exists.
                setOnMapStatusChangeListener(onMapStatusChangeListener)
                setOnMarkerClickListener(onMarkerClickListener)
            }

            fragmentContainerView.setOnClickListener {
                categoryAdapter.updateUI()
                it.isVisible = false
            }
        }

        // The first load uses the current body and centers on the first result.
        getMapList()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed before `_binding` is cleared, because `binding` would throw
        // afterwards.
        binding.mapView.onDestroy()
        _binding = null
    }

    /**
     * Slides the app bar up by its own height over 250 ms. It then adds the house list built from
     * the current body. `commitNow` makes the child findable by `fragment` at once.
     */
    private fun showBottomSheetDialog() {
        binding.appBarLayout.apply {
            ObjectAnimator.ofFloat(this, "translationY", 0f, height * -1f).apply {
                duration = 250L
                start()
            }
        }
        val args = FilterConverter.toBundle(viewModel.body)
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.map_house_container, HouseListFragment::class.java, args)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
    }

    /**
     * Removes the sheet, slides the app bar back and redraws selected type "2" markers in the
     * visible bounds as unselected. `runCatching` swallows any error from the marker query.
     */
    private fun hideBottomSheetDialog() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
        binding.appBarLayout.apply {
            ObjectAnimator.ofFloat(this, "translationY", height * -1f, 0f).apply {
                duration = 250L
                start()
            }
        }

        runCatching {
            binding.mapView.map.getMarkersInBounds(binding.mapView.map.mapStatus.bound)
                .forEach { iteration ->
                    val extraInfo = iteration.extraInfo
                    if (extraInfo.getBoolean("selected") && extraInfo.getString("type") == "2") {
                        extraInfo.putBoolean("selected", false)
                        iteration.setIcon(iconConverter.toIcon(extraInfo))
                    }
                }
        }
    }

    /**
     * A non-null `block` takes priority, and default centering on the first house runs only
     * without one. Each house's flag is then recomputed from the body. Type "0" matches `areaId`,
     * type "1" matches membership in `streetTag`, and any other type is set false. A null list
     * leaves the current markers in place.
     */
    private fun updateUI(it: List<House>?, isMapStatusUpdate: Boolean, block: ((List<House>?) -> Unit)?) {
        if (block != null) {
            block.invoke(it)
        } else if (isMapStatusUpdate) {
            updateMapStatus(it?.firstOrNull())
        }

        if (it != null) {
            it.map { house ->
                house.selected = when (house.type) {
                    "0" -> viewModel.body.areaId == house.code
                    "1" -> viewModel.body.streetTag?.contains(house.code) == true
                    else -> false
                }
                // Missing or unparsable coordinates put the marker at 0.0, 0.0.
                MarkerOptions()
                    .position(
                        LatLng(
                            house.dimension?.toDoubleOrNull() ?: .0,
                            house.longitude?.toDoubleOrNull() ?: .0
                        )
                    ).icon(
                        iconConverter.toIcon(house)
                    ).extraInfo(
                        mapConverter.toExtraInfo(house)
                    )
            }.run {
                // Clears the map before adding the new markers, so the map holds only the latest
                // result.
                binding.mapView.map.clear()
                binding.mapView.map.addOverlays(this)
            }
        }
    }

    private fun getMapList(requestBody: FilterRequestBody = viewModel.body, isMapStatusUpdate: Boolean = true, block: ((List<House>?) -> Unit)? = null) {
        // Each call attaches a new observer tied to the view lifecycle. A failed result reaches
        // `updateUI` as null.
        viewModel.getMapList(requestBody).observe(viewLifecycleOwner) {
            updateUI(it.getOrNull(), isMapStatusUpdate, block)
        }
    }

    internal fun updateMapStatus(house: House?) {
        // A null house is ignored. Unparsable coordinates fall back to the fixed point below.
        house ?: return

        val location = LatLng(
            house.dimension?.toDoubleOrNull() ?: 39.90960456049752,
            house.longitude?.toDoubleOrNull() ?: 116.3972282409668
        )

        // Type "2" zooms to 17, which is above 16, so a later marker tap takes the community
        // branch. Type "1" zooms to 15 and any other type to 12.
        val level =  when (house.type) {
            "1" -> 15f
            "2" -> 17f
            else -> 12f
        }

        val status = MapStatusUpdateFactory.newLatLngZoom(location, level)
        binding.mapView.map.animateMapStatus(status)
    }

    companion object {
        /**
         * A null `cityId` does nothing. Otherwise it builds a deep link from the route string with
         * `city_id` as the query and navigates only when the graph has that link, with no
         * fallback.
         */
        fun navigate(navController: NavController, cityId: String? = "11000") {
            if (cityId == null) return

            val query = "city_id=$cityId"
            val route = navController.context.resources.getString(R.string.route_map_house_index)
            val deepLink = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery(query).build()
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions(), null)
            }
        }
    }
}
