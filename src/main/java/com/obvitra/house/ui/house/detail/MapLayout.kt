/*
 * Shows a static Baidu map centred on a community with a named marker, covers it with a click
 * catcher and runs a nearby place search for the tab selected in a bar along its bottom. updateUI
 * stores the coordinates, the name and the selected index, draws the marker, refreshes the tabs
 * and starts a search, and a tab change starts another one. Results reach onPoiResult as pairs of
 * an icon and a place name. The map is created at construction, resumed on attach, paused on
 * detach and destroyed on the owner's ON_DESTROY.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.obvitra.house.R

/**
 * 地图交互View
 */
internal class MapLayout(
    context: Context,
    private val onMapClick: (latitude: Double, longitude: Double, communityName: String) -> Unit,
    private val onTabSelected: (position: Int) -> Unit,
    private val onPoiResult: (List<Pair<Int, String>>) -> Unit
) : ConstraintLayout(context) {

    /**
     * Read at icons[selectedIndex] when results arrive, so selectedIndex must lie in 0..4 at that
     * moment.
     */
    companion object {
        /**
         * 图标资源id
         */
        private val icons =
            intArrayOf(
                R.drawable.ic_hd_poi_info_0,
                R.drawable.ic_hd_poi_info_1,
                R.drawable.ic_hd_poi_info_2,
                R.drawable.ic_hd_poi_info_3,
                R.drawable.ic_hd_poi_info_4
            )
    }

    /**
     * 纬度
     */
    private var latitude = 0.0

    /**
     * 经度
     */
    private var longitude = 0.0

    /**
     * 经纬度
     */
    private val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * 小区名称
     */
    private var communityName = ""

    /**
     * 百度地图展示View
     */
    private val mapView = MapView(context).apply {
        id = View.generateViewId()
        showZoomControls(false)
        showScaleControl(false)
        map.uiSettings.setAllGesturesEnabled(false)
        // Runs at construction with an empty bundle, so onResume, onPause and onDestroy follow
        // later from attach, detach and the lifecycle observer.
        onCreate(context, bundleOf())
    }

    /**
     * Destroys the map once, when the lifecycle of the screen holding this view ends.
     */
    private val mapDestroyer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) mapView.onDestroy()
    }

    /**
     * 用于接收点击事件
     */
    private val space = ImageView(context).apply {
        // Reads the fields at click time, so it reports the values from the latest updateUI.
        setOnClickListener { onMapClick(latitude, longitude, communityName) }
    }

    /**
     * 标签栏
     */
    private val tabLayout = ZBPTTabLayout(context) { list, position ->
        selectedIndex = position
        // selectedIndex is set before the search so the result callback picks this tab's icon; the
        // keyword is the first value of the tab's pair.
        searchNearby(list[position].first, latLng)
        onTabSelected(position)
    }

    /**
     * 标签栏选取下标
     */
    private var selectedIndex = -1

    init {
        // Width matches the parent and the ratio H,327:200 gives the height, so a 654 px width
        // yields 400 px; the space view uses the same constraints.
        addView(mapView, LayoutParams(0, 0).apply {
            topToTop = 0
            bottomToBottom = 0
            leftToLeft = 0
            rightToRight = 0
            dimensionRatio = "H,327:200"
        })
        // Added after the map, so it sits on top and receives the taps, which the map cannot take
        // with its gestures off.
        addView(space, LayoutParams(0, 0).apply {
            topToTop = 0
            bottomToBottom = 0
            leftToLeft = 0
            rightToRight = 0
            dimensionRatio = "H,327:200"
        })
        // Bottom-aligned with height from 327:42 (84 px at a 654 px width), so the tab bar covers
        // the lower strip of the map.
        addView(tabLayout, LayoutParams(0, 0).apply {
            bottomToBottom = 0
            leftToLeft = 0
            rightToRight = 0
            dimensionRatio = "H,327:42"
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The map is created once and resumed on each attach and paused on each detach, so a
        // reattached view shows its map again; it is destroyed when its screen's lifecycle ends.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(mapDestroyer)
        mapView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mapView.onPause()
    }

    /**
     * Fields are stored before setMapStatus, because it reads communityName and latLng reads the
     * coordinates; the search runs only when the list has an entry at selectedIndex.
     */
    fun updateUI(
        latitude: Double,
        longitude: Double,
        communityName: String,
        list: List<Pair<String, String>>,
        selectedIndex: Int
    ) {
        this.latitude = latitude
        this.longitude = longitude
        this.communityName = communityName
        setMapStatus(latLng)
        this.selectedIndex = selectedIndex
        tabLayout.updateUI(list, selectedIndex)
        // getOrNull gives null for -1 or any index past the end, for example selectedIndex 3 with
        // three tabs, and the method then returns without searching.
        list.getOrNull(selectedIndex)?.first ?: return
        searchNearby(list[selectedIndex].first, latLng)
    }

    /**
     * 搜索地点
     */
    private fun searchNearby(keyword: String, location: LatLng) {
        // Each call creates its own PoiSearch and destroys it inside its own callback, before
        // checking the result, so it is released even when the search fails.
        val poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {

            override fun onGetPoiResult(poiResult: PoiResult?) {
                poiSearch.destroy()
                // A null result, any error code or a nonzero status ends here without calling
                // onPoiResult.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR || poiResult.status != 0) {
                    return
                }
                // Each place, in result order, pairs the icon at the current selectedIndex with
                // the place name.
                onPoiResult(poiResult.allPoi.map { icons[selectedIndex] to it.name })
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) = Unit

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailSearchResult?) = Unit

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) = Unit
        })
        // Requests page 0 with at most three places matching keyword, limited to a radius of 1000
        // around location.
        poiSearch.searchNearby(
            PoiNearbySearchOption()
                .keyword(keyword)
                .location(location)
                .pageCapacity(3)
                .pageNum(0)
                .radiusLimit(true)
                .radius(1000)
                .scope(2)
        )
    }

    /**
     * 设置地图小区定位
     */
    private fun setMapStatus(latLng: LatLng) {
        // 创建一个自定义的View
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_marker_view_community,
            this@MapLayout.mapView,
            false
        )
        // Uses the communityName field, so it must be assigned before this call, as updateUI does.
        view.findViewById<TextView>(R.id.tv_community_name).text = communityName
        // The inflated view is rendered into the marker bitmap and never attached; passing mapView
        // as root with false only supplies layout params.
        val descriptor = BitmapDescriptorFactory.fromView(view)
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(descriptor)
        val mapStatus = MapStatus.Builder()
            .target(latLng)
            .zoom(18f)
            .build()
        mapView.map.addOverlay(markerOptions)
        val status = MapStatusUpdateFactory.newMapStatus(mapStatus)
        mapView.map.setMapStatus(status)
    }
}
