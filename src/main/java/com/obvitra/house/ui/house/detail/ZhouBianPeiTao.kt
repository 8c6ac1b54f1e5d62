/*
 * Builds a white card for a place's nearby facilities: a title row, a static map with a marker and
 * a row of keyword tabs over it, and a list of nearby place names with icons. Data enters through
 * ZhouBianPeiTao.updateUI and is passed down through ZBPTView and MapCardView to MapLayout, which
 * centers the map, rebuilds the tabs and runs a nearby POI search for the selected tab's keyword.
 * Search results come back up as icon and name pairs through the onPoiResult callback into
 * ZBPTPoiLayout, which replaces its rows. Taps on the title row or the map report the last stored
 * coordinates and name through onMapClick. Tab taps re-run the search and report the tab index
 * through onTabSelected.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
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
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Outer card that only hosts a ZBPTView and forwards updates to it; both callbacks are handed down
 * unchanged and are called from the title row, the map overlay and the tabs.
 */
class ZhouBianPeiTao(
    context: Context,
    onMapClick: (lat: Double, lng: Double, communityName: String) -> Unit,
    onTabSelected: (selected: Int) -> Unit
) : MaterialCardView(context) {
    private val zbptView = ZBPTView(context, onMapClick, onTabSelected)

    init {
        addView(
            zbptView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // White card with 6dp corners and no border, so the inner MapCardView's 0.5dp stroke is
        // the only outline.
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    /**
     * In each pair of list, first is the search keyword and second is the tab label; an index
     * outside the list leaves every tab unselected and starts no search.
     */
    fun updateUI(
        latitude: Double,
        longitude: Double,
        communityName: String,
        list: List<Pair<String, String>>,
        selectedIndex: Int
    ) {
        zbptView.updateUI(latitude, longitude, communityName, list, selectedIndex)
    }

    /**
     * Vertical stack of title row, map card and POI list; it keeps its own copy of coordinates and
     * name because the title-row callback reads them at click time.
     */
    internal class ZBPTView(
        context: Context,
        onMapClick: (lat: Double, lng: Double, communityName: String) -> Unit,
        onTabSelected: (selected: Int) -> Unit
    ) : LinearLayout(context) {
        /**
         * The lambda reads the fields when clicked, so a tap before the first updateUI reports
         * 0.0, 0.0 and an empty name.
         */
        private val titleLayout =
            ZBPTTitleLayout(context) { onMapClick(latitude, longitude, communityName) }
        /**
         * The result callback refers to poiLayout, which is declared after this field; that works
         * only because a search cannot start until updateUI or a tab tap, both after construction.
         */
        private val mapLayout: MapCardView = MapCardView(context, onMapClick, onTabSelected) {
            poiLayout.updateUI(it)
        }
        private val poiLayout = ZBPTPoiLayout(context)
        internal var communityName = ""
        internal var latitude: Double = 0.0
        internal var longitude: Double = 0.0

        init {
            addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(
                mapLayout,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(16f)
                })
            addView(
                poiLayout,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(4f)
                })

            setPadding(
                dpToPxInt(12f),
                dpToPxInt(16f),
                dpToPxInt(12f),
                dpToPxInt(16f)
            )
            orientation = VERTICAL
        }

        /**
         * The map is updated first; the stored fields are read only by the title-row click, so
         * their order relative to the map call does not change what is shown.
         */
        fun updateUI(
            latitude: Double,
            longitude: Double,
            communityName: String,
            list: List<Pair<String, String>>,
            selectedIndex: Int
        ) {
            this.mapLayout.updateUI(latitude, longitude, communityName, list, selectedIndex)
            this.latitude = latitude
            this.longitude = longitude
            this.communityName = communityName
        }
    }

    /**
     * The title takes all remaining width (weight 1) and the more view wraps its content; the
     * whole row calls onPoiClick when tapped, and the more view is handed the same callback.
     */
    private class ZBPTTitleLayout(context: Context, onPoiClick: () -> Unit) :
        LinearLayout(context) {
        private val tvTitle = HDTitleTextView(context).apply { text = "周边配套" }
        private val tvMore = HDMoreTextView(context, onPoiClick)


        init {
            addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { onPoiClick() }
        }
    }

    /**
     * Bordered card around MapLayout that adds nothing but the outline and forwards updateUI.
     */
    private class MapCardView(
        context: Context,
        onMapClick: (lat: Double, lng: Double, communityName: String) -> Unit,
        onTabSelected: (selected: Int) -> Unit,
        onPoiResult: (List<Pair<Int, String>>) -> Unit
    ) : MaterialCardView(context) {
        private val mapLayout: MapLayout =
            MapLayout(context, onMapClick, onTabSelected, onPoiResult)

        init {
            addView(mapLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            setCardBackgroundColor(Color.WHITE)
            radius = dpToPx(6f)
            strokeWidth = dpToPxInt(0.5f)
            strokeColor = Color.parseColor("#1A111C34")
        }

        fun updateUI(
            latitude: Double,
            longitude: Double,
            communityName: String,
            list: List<Pair<String, String>>,
            selectedIndex: Int
        ) {
            mapLayout.updateUI(latitude, longitude, communityName, list, selectedIndex)
        }
    }

    /**
     * Holds the map, a click overlay of the same size and the tab bar. latitude, longitude,
     * communityName and selectedIndex are shared by updateUI, the tab callback, the search result
     * handler and the overlay click.
     */
    private class MapLayout(
        context: Context,
        private val onMapClick: (lat: Double, lng: Double, communityName: String) -> Unit,
        private val onTabSelected: (selected: Int) -> Unit,
        private val onPoiResult: (List<Pair<Int, String>>) -> Unit
    ) :
        ConstraintLayout(context) {
        private val mapView: MapView
        private val space: ImageView
        private val tabLayout: ZBPTTabLayout
        private var communityName = ""
        private var latitude = 0.0
        private var longitude = 0.0
        /**
         * Starts at -1 until the first update. It is read when a search answers to pick the icon,
         * so rows get the icon of the tab selected at that moment.
         */
        private var selectedIndex = -1

        init {
            mapView = MapView(context).apply {
                id = View.generateViewId()
                showZoomControls(false)
                showScaleControl(false)
                // Gestures are off so the map acts as a still picture; taps are taken by the
                // overlay instead.
                map.uiSettings.setAllGesturesEnabled(false)
                onCreate(context, bundleOf())
            }

            // 覆盖在地图上方,接收地图区域的点击
            space = ImageView(context).apply {
                setOnClickListener {
                    onMapClick(
                        latitude,
                        longitude,
                        communityName
                    )
                }
            }
            // The selection is stored before searching because the result handler reads
            // selectedIndex for the icon; the index comes from the tab's position in the same
            // list, so tabs[selected] is in range.
            tabLayout = ZBPTTabLayout(context) { tabs, selected ->
                selectedIndex = selected
                val keyword = tabs[selected].first
                searchNearby(
                    keyword,
                    getLatLng()
                )
                onTabSelected(selected)
            }


            // Map and overlay share the same constraints and the "H,327:200" ratio, which derives
            // height from width: a 654px-wide layout gets a 400px-high map that the overlay covers
            // exactly.
            addView(mapView, LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0

                dimensionRatio = "H,327:200"
            })
            addView(space, LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0

                dimensionRatio = "H,327:200"
            })
            // Pinned to the bottom with height derived as width × 42 / 327, e.g. 327px wide gives
            // 42px, so the bar overlays the lower strip of the map; being added last, it is drawn
            // above the overlay and receives touches there first.
            addView(tabLayout, LayoutParams(0, 0).apply {
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0

                dimensionRatio = "H,327:42"
            })
        }

        /**
         * Destroys the map once, when the lifecycle of the screen holding this view ends.
         */
        private val mapDestroyer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mapView.onDestroy()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The map is created once (with an empty bundle, so no saved map state is restored),
            // resumed on each attach and paused on each detach, so a reattached view shows its
            // map again; it is destroyed when its screen's lifecycle ends.
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(mapDestroyer)
            mapView.onResume()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            mapView.onPause()
        }

        private fun getLatLng(): LatLng = LatLng(latitude, longitude)

        fun updateUI(
            latitude: Double,
            longitude: Double,
            communityName: String,
            list: List<Pair<String, String>>,
            selectedIndex: Int
        ) {
            // 必须把经纬度等都更新了,再计算地址位置
            this.latitude = latitude
            this.longitude = longitude
            this.communityName = communityName
            setMapStatus(getLatLng())
            // selectedIndex is set before the search below so the result handler picks the icon
            // for this tab.
            this.selectedIndex = selectedIndex
            tabLayout.updateUI(list, selectedIndex)
            // With -1 or an index past the end no search runs, and the POI list keeps whatever
            // rows it already had.
            list.getOrNull(selectedIndex)?.let {
                searchNearby(
                    it.first,
                    getLatLng()
                )
            }
        }

        /**
         * Each call makes its own PoiSearch and destroys it inside its own result callback. Null
         * or failed results forward nothing, leaving the previous rows. Calls are independent, so
         * after two quick taps whichever search answers last fills the list.
         */
        private fun searchNearby(keyword: String, location: LatLng) {
            val search = PoiSearch.newInstance().apply {
                setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                    override fun onGetPoiResult(poiResult: PoiResult?) {
                        if (poiResult != null
                            && poiResult.error == SearchResult.ERRORNO.NO_ERROR
                            && poiResult.status == 0
                        ) {
                            // Every row of one result gets the same icon, chosen by the current
                            // selectedIndex; with selectedIndex 2 all rows show ic_hd_poi_info_2.
                            onPoiResult(poiResult.allPoi.map {
                                Pair(
                                    icons[selectedIndex],
                                    it.name
                                )
                            })
                        }
                        this@apply.destroy()
                    }

                    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
                    }

                    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailSearchResult?) {
                    }

                    override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
                    }
                })
            }
            // Searches the keyword around location within 1000 m, with radiusLimit keeping results
            // inside that radius, and asks for the first page (pageNum 0) holding at most three
            // places.
            search.searchNearby(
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
         * Draws the marker from an inflated layout showing communityName, so the name must be
         * stored before this runs, then centers the map on latLng at zoom 18.
         */
        private fun setMapStatus(latLng: LatLng) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_marker_view_community, mapView, false)
            view.findViewById<TextView>(R.id.tv_community_name).text = communityName

            val bitmap = BitmapDescriptorFactory.fromView(view)
            val markerOption = MarkerOptions().position(latLng).icon(bitmap)
            val mapStatus = MapStatus.Builder().target(latLng).zoom(18f).build()

            mapView.map.addOverlay(markerOption)
            mapView.map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
        }

        companion object {
            /**
             * Indexed by tab position, so the tab at position n uses ic_hd_poi_info_n; there are
             * five entries.
             */
            private val icons = intArrayOf(
                R.drawable.ic_hd_poi_info_0,
                R.drawable.ic_hd_poi_info_1,
                R.drawable.ic_hd_poi_info_2,
                R.drawable.ic_hd_poi_info_3,
                R.drawable.ic_hd_poi_info_4,
            )
        }
    }

    /**
     * Rebuilt from scratch on each update; tabs share the width equally (weight 1) over a
     * translucent white background with a hairline stroke.
     */
    private class ZBPTTabLayout(
        context: Context,
        private val onTabSelected: (tabs: List<Pair<String, String>>, selected: Int) -> Unit
    ) : LinearLayout(context) {
        init {
            orientation = HORIZONTAL
            background = GradientDrawable().apply {
                setStroke(dpToPxInt(0.5f), Color.parseColor("#1A111C34"))
                setColor(Color.parseColor("#DDFFFFFF"))
            }
        }

        /**
         * Replaces all tabs with one per pair, labelled with pair.second and selected where the
         * index matches; an empty list leaves the bar empty.
         */
        fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
            removeAllViews()
            list.forEachIndexed { index, pair ->
                addView(ZBPTTab(context).apply {
                    // The bar is rebuilt with the tapped index selected before the callback runs,
                    // so the highlight moves at once, before any search answers.
                    setOnClickListener {
                        updateUI(list, index)
                        onTabSelected(list, index)
                    }
                    updateUI(pair.second, index == selectedIndex)
                }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    /**
     * Centers the item view inside the tab's equal share of the bar width.
     */
    private class ZBPTTab(context: Context) : FrameLayout(context) {
        private val itemView = ZBPTTabItemView(context)

        init {
            addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

        fun updateUI(text: String, selected: Boolean) {
            itemView.updateUI(text, selected)
        }
    }

    /**
     * Label over a 16×2dp indicator; both change appearance only through the selected state, via a
     * color state list and a StateListDrawable.
     */
    private class ZBPTTabItemView(context: Context) : LinearLayout(context) {
        private val tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
            // The selected entry must come first, because a state list uses the first matching
            // entry and the empty state set matches every state.
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(Color.parseColor("#FF3780FF"), Color.parseColor("#FF111C34"))
                )
            )
        }
        private val ivIndicator = ImageFilterView(context).apply {
            round = dpToPx(4f)
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(Color.parseColor("#FF3780FF")))
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
        }

        init {
            addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(
                ivIndicator, LayoutParams(
                    dpToPxInt(16f),
                    dpToPxInt(2f)
                ).apply {
                    topMargin = dpToPxInt(4f)
                })
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        fun updateUI(text: String, selected: Boolean) {
            tvLabel.text = text
            // Setting selected on this layout passes the state to its children, switching the
            // label color and showing or hiding the indicator.
            this.isSelected = selected
        }
    }

    /**
     * Shows the latest search result as rows; each update clears all rows first, so an empty list
     * empties it.
     */
    private class ZBPTPoiLayout(context: Context) : LinearLayout(context) {

        init {
            orientation = VERTICAL
        }

        fun updateUI(list: List<Pair<Int, String>>) {
            removeAllViews()
            list.forEach {
                addView(ZBPTItemView(context).apply {
                    updateUI(it)
                }, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dpToPxInt(13f) })
            }
        }
    }

    /**
     * One result row: the icon at its natural size, then the name on a single line, cut off with
     * an ellipsis when too long.
     */
    private class ZBPTItemView(context: Context) : LinearLayout(context) {
        private val ivLogo = ImageView(context)
        private val tvDesc = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            setTextColor(Color.parseColor("#FF111C34"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            addView(ivLogo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(tvDesc, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(6f)
            })

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * pair.first is a drawable resource id from icons and pair.second is the place name.
         */
        fun updateUI(pair: Pair<Int, String>) {
            ivLogo.setImageResource(pair.first)
            tvDesc.text = pair.second
        }
    }
}
