/*
 * Shows a map centred on a community's coordinates, lists nearby points of interest by category
 * tab, and plans a walking route from a tapped marker back to the centre. Coordinates and name
 * arrive as string arguments, usually through the deep link built by navigate. Selecting a tab
 * runs a nearby search whose markers replace everything on the map and are remembered in
 * allPoiOverlays. Tapping a marker adds the route overlays and fills and expands the bottom sheet;
 * hiding the sheet redraws only the centre and remembered POI markers. Async callbacks check
 * _binding, so results arriving after onDestroyView are dropped.
 */
package com.obvitra.house.ui.house.map.poi

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.baidu.mapapi.map.BitmapDescriptorFactory.fromAssetWithDpi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.grow
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.route.PlanNode.withLocation
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentPoiSearchBinding
import com.obvitra.house.route.getNavOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class PoiSearchFragment : Fragment() {

    private var _binding: FragmentPoiSearchBinding? = null
    private val poiTagAdapter = PoiTagAdapter()

    private val binding get() = _binding!!

    /**
     * Search keywords indexed by tab position, with '$' separating several keywords in one search;
     * order and count must match the tabs array, or a tab searches the wrong category or indexes
     * past the end.
     */
    private val keywords = arrayOf(
        "地铁\$公交",
        "小学\$中学\$幼儿园",
        "综合医院\$专科医院",
        "超市",
        "娱乐"
    )

    /**
     * Read from the string arguments on each access; a missing or unparseable value falls back to
     * 0.0 instead of failing.
     */
    private val longitude: Double
        get() = arguments?.getString("longitude")?.toDoubleOrNull() ?: 0.0

    private val latitude: Double
        get() = arguments?.getString("latitude")?.toDoubleOrNull() ?: 0.0

    private val communityName: String?
        get() = arguments?.getString("community_name")

    /**
     * Rebuilt on every access from the current arguments.
     */
    private val center: LatLng get() = LatLng(latitude, longitude)

    private val navController: NavController
        get() = findNavController()

    /**
     * Created on first use, with whatever context the fragment has at that moment.
     */
    private val iconHelper by lazy {
        IconHelper(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentPoiSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // 将系统栏的 insets 作为内边距应用到 AppBar 顶部和根布局底部
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { _, insets ->

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            with(binding.appBarLayout) {
                updatePadding(top = systemBars.top)
            }
            with(binding.root) {
                updatePadding(bottom = systemBars.bottom)
            }

            insets
        }

        binding.toolbar.setupWithNavController(navController)

        with(binding.mapView) {
            // The MapView must be given each lifecycle event by hand; this call is paired with the
            // forwarding in onResume, onPause, onSaveInstanceState and onDestroyView.
            onCreate(context, savedInstanceState)
            showScaleControl(false)
            showZoomControls(false)

            map.uiSettings.apply {
                isCompassEnabled = false // 指南针图标
                isOverlookingGesturesEnabled = false // 禁止俯视手势
                isRotateGesturesEnabled = false // 禁止地图旋转
            }

            map.addOverlay(centerOverlay)

            // Zoom level 17 is also used in updateUI, so every redraw returns the camera to this
            // same framing.
            val mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(center, 17f)

            map.animateMapStatus(mapStatusUpdate)
        }

        val bottomSheetBehavior = from(binding.designBottomSheet)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet drops any walking-route overlays by redrawing with only the
                // centre marker and the POI markers from the last search.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val all = buildList<OverlayOptions> {
                        add(centerOverlay)
                        addAll(allPoiOverlays)
                    }
                    updateUI(all)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // The sheet starts hidden and is expanded only after a marker tap.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        binding.mapView.map.setOnMarkerClickListener { marker ->

            // 步行搜索
            RoutePlanSearchHelper.walkingSearch(
                WalkingRoutePlanOption().from(
                    withLocation(marker.position)
                ).to(

                    withLocation(center)
                )
            ) { routeLine ->

                routeLine.firstOrNull()?.let {

                    val overlays = it.toOverlays()
                    val all = buildList<OverlayOptions> {
                        add(centerOverlay)
                        addAll(allPoiOverlays)
                        addAll(overlays)
                    }
                    updateUI(all)
                }
                // POI markers carry their PoiInfo under "poi_info" (see List<PoiInfo>.toOverlays);
                // the centre marker's empty bundle gives null here.
                val poiInfo =
                    marker.extraInfo?.getParcelable<PoiInfo>("poi_info")


                showBottomSheet(poiInfo, routeLine.firstOrNull())


                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            }

            // Returning true reports the tap as handled by this listener.
            true
        }

        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {

                // A null tab ends the handler without searching.
                val index = tab?.position ?: return

                // Asks for the first page of up to 20 results within 1000 m of the centre, limited
                // strictly to that radius.
                PoiSearchHelper.searchNearby(
                    PoiNearbySearchOption()
                        .keyword(keywords[index])
                        .location(center)
                        .pageCapacity(20)
                        .pageNum(0)
                        .radiusLimit(true)
                        .radius(1000) // 搜索半径(单位米)
                        .scope(2) // 范围等级
                ) { poiInfos ->

                    val pois = poiInfos.toOverlays()
                    // The map is redrawn before allPoiOverlays is replaced, so a later route tap
                    // or sheet hide reuses these same markers.
                    updateUI(pois)

                    allPoiOverlays.clear()
                    allPoiOverlays.addAll(pois)
                }
            }

            override fun onTabUnselected(tab: Tab?) {


            }

            override fun onTabReselected(tab: Tab?) {

            }
        })

        // Tab titles in the same order as keywords.
        val tabs = arrayOf(
            "交通",
            "教育",
            "医疗",
            "生活",
            "娱乐"
        )

        // The listener is registered above before the tabs are added, so adding tab 0 as selected
        // fires onTabSelected and runs the first search without user input.
        for (i in tabs.indices) {
            val item = tabs[i]
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(item), i, i == 0
            )
        }
        binding.rvTag.adapter = poiTagAdapter
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the nullable binding because the state can be saved after onDestroyView has cleared
        // it.
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
        // Cleared so pending search callbacks see null and skip their UI work.
        _binding = null
    }


    /**
     * Lazily built, so its position is fixed from center at first access; zIndex 10 keeps it above
     * POI markers at 9.
     */
    val centerOverlay by lazy {
        MarkerOptions()
            .animateType(grow)
            .position(center)
            .icon(fromAssetWithDpi("Icon_end.png"))
            .extraInfo(bundleOf())
            .zIndex(10)
    }

    /**
     * Replaces every overlay on the map: clears it, re-adds the centre marker, adds the given list
     * and re-centres the camera. Returns without effect once the view is destroyed.
     */
    fun updateUI(overlays: List<OverlayOptions>) {
        val binding = _binding ?: return

        binding.mapView.map.clear()

        binding.mapView.map.addOverlay(centerOverlay)

        binding.mapView.map.addOverlays(overlays)

        val mapStatusUpdate = MapStatusUpdateFactory
            .newLatLngZoom(center, 17f)

        binding.mapView.map.animateMapStatus(mapStatusUpdate)
    }

    /**
     * Markers from the latest nearby search, replaced on each tab result and reused when redrawing
     * around a route.
     */
    val allPoiOverlays = mutableListOf<OverlayOptions>()

    /**
     * 将POI结果转换成 List<MarkerOptions>
     */
    private fun List<PoiInfo>.toOverlays(): List<MarkerOptions> {
        // One marker per POI, each carrying its PoiInfo so a tap can recover it.
        return map {

            MarkerOptions()
                .animateType(grow)
                .position(it.location)
                .icon(iconHelper.icon(it))
                // 在 MarkerOptions 中使用 extraInfo,可以携带一些额外的信息
                .extraInfo(
                    bundleOf(
                        "poi_info" to it
                    )
                )
                .zIndex(9)
        }
    }


    companion object {

        /**
         * Opens the POI screen through a deep link, doing nothing if any argument is null or the
         * nav graph has no matching deep link.
         */
        fun navigate(
            navController: NavController,
            longitude: String?,
            latitude: String?,
            communityName: String?
        ) {

            // 检查传递的参数
            if (longitude == null) return
            if (latitude == null) return
            if (communityName == null) return

            // For example "116.4", "39.9" and "A" give
            // "longitude=116.4&latitude=39.9&community_name=A"; the values are inserted as given.
            val query = "longitude=${longitude}" +
                    "&latitude=${latitude}" +
                    "&community_name=${communityName}"


            val route = navController.context.resources.getString(R.string.route_map_poi_search)

            // The route string from resources is turned into a URI; the query is then set as
            // already-encoded text.
            val deepLink = NavDestination.createRoute(route).toUri()

            // 附加查询参数
            val deepLinkWithQuery = deepLink.buildUpon()
                .encodedQuery(query)
                .build()

            // 通过 NavGraph 检查该 deepLink 是否含于 NavGraph 中，如果包含于其中，则可navigate
            if (navController.graph.hasDeepLink(deepLinkWithQuery)) {

                navController.navigate(
                    deepLinkWithQuery,
                    getNavOptions(),
                    null
                )
            }
        }
    }


    /*
        将步行路线转换成覆盖物
     */
    private fun WalkingRouteLine.toOverlays(): List<OverlayOptions> {
        // Builds overlays in order: start marker, end marker, then for each step an entrance node,
        // the final exit node and a polyline.
        val overlays = mutableListOf<OverlayOptions>()
        // 添加一个包围区域
        val builder = LatLngBounds.Builder()


        // starting
        this.starting?.let {

            // The start and terminal markers use separate icons so both route ends are marked.
            builder.include(it.location)

            MarkerOptions()
                .position(it.location)
                .icon(fromAssetWithDpi("Icon_start.png"))
                .zIndex(10).let { overlays.add(it) }
        }

        // terminal
        this.terminal?.let {

            builder.include(it.location)

            MarkerOptions()
                .position(it.location)
                .icon(fromAssetWithDpi("Icon_end.png"))
                .zIndex(10)
                .let { overlays.add(it) }
        }

        // step

        this.allStep?.let {

            // An empty step list adds nothing beyond the two end markers.
            if (it.isEmpty()) return@let

            // Last waypoint of the previous drawn step, carried forward so consecutive polylines
            // join.
            var pLatLng: LatLng? = null

            for ((index, step) in it.withIndex()) {

                step.entrance?.let { routeNode ->

                    builder.include(routeNode.location)

                    // The node icon is rotated against the step's direction, and the 0.5 anchor
                    // centres it on the node.
                    MarkerOptions()
                        .position(routeNode.location)
                        .rotate(360f - step.direction) // 航向角
                        .zIndex(1) // 高于 polyline 的 zIndex，显示在上层
                        .anchor(0.5f, 0.5f) // 值为 Icon_line_node 的一半
                        .icon(fromAssetWithDpi("Icon_line_node.png"))
                        .let { overlay ->
                            overlays.add(overlay)
                        }
                }

                // 只为最后一步添加终点节点
                step.exit?.let { routeNode ->

                    if (index == it.lastIndex) {

                        // Only the last step's exit is drawn, since every earlier exit is followed
                        // by the next step's entrance.
                        builder.include(routeNode.location)

                        MarkerOptions()
                            .position(routeNode.location)
                            .anchor(0.5f, 0.5f)
                            .zIndex(1)
                            .icon(fromAssetWithDpi("Icon_line_node.png"))
                            .let { overlay ->
                                overlays.add(overlay)
                            }
                    }

                }

                // Steps without waypoints draw no line and leave pLatLng unchanged.
                step.wayPoints?.let { wayPoints ->

                    if (wayPoints.isEmpty()) return@let

                    // 颜色值依次为 Alpha R G B
                    PolylineOptions()
                        .points(buildList {
                            // Prepends the previous end point: waypoints [A, B] then [C, D] give
                            // polylines [A, B] and [B, C, D], so there is no gap between steps.
                            pLatLng?.let { latLng ->
                                add(0, latLng)
                            }
                            addAll(wayPoints)

                        })
                        .width(10)
                        .color(Color.argb(178, 0, 78, 255))
                        .color(Color.parseColor("#256DBE"))
                        .zIndex(0)
                        .let { polyline ->
                            overlays.add(polyline)
                        }

                    // Remembered only after a non-empty polyline, to start the next one.
                    step.wayPoints?.lastOrNull()?.let {
                        pLatLng = it
                    }
                }

            }
        }

        return overlays
    }

    /**
     * Fills the sheet from the POI and, if given, the route; does nothing once the view is
     * destroyed.
     */
    fun showBottomSheet(poiInfo: PoiInfo?, walkingRouteLine: WalkingRouteLine?) {
        val binding = _binding ?: return

        poiInfo?.let {
            binding.tvTitle.text = it.name
            binding.tvSubTitle.text = it.area
            val tags: String = it.poiDetailInfo.tag
            // Tags arrive as one ';'-separated string, for example "a;b" becomes the chips "a" and
            // "b".
            val list = tags.split(";")
            poiTagAdapter.submitList(list)
        }

        walkingRouteLine?.let {
            // Overwrites the subtitle set above with the area plus the route summary; a duration
            // of 600 is shown as 10 minutes.
            binding.tvSubTitle.text = "${poiInfo?.area} | 距离---步行约${it.duration / 60}分钟，路程约${it.distance}m"
        }
    }

    private fun addCenterOverlay() {

        val centerOverlay = MarkerOptions()
            .animateType(grow)
            .position(center)
            .icon(
                iconHelper.centerIcon(context, communityName)
            )
            .extraInfo(
                bundleOf()
            )
            .zIndex(9)

        binding.mapView.map.addOverlay(centerOverlay)

    }
}
