/*
 * Hosts a Baidu map view with a search bar, a filter category row and four filter panels stacked
 * over it, and turns map and panel interactions into calls on the MapUiEvents it is given. Map
 * points arrive as item lists through dispatchUiState, which draws them as markers and tracks what
 * is already drawn. Filter state arrives through dispatchFilterUiState, which shows the panel for
 * the selected category and fills it from uiEvents. The app bar's vertical offset is reported
 * through onTransYChange and fed back in as transY, so a recreated screen starts with the bar
 * where it was left.
 */
package com.obvitra.house.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.components.FilterCategory
import com.obvitra.house.components.FshSearchBar
import com.obvitra.house.ui.filter.District
import com.obvitra.house.ui.filter.More
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.filter.Type
import com.obvitra.house.ui.map.viewmodel.MapViewModel
import com.obvitra.house.util.dpToPxInt

class MapScreen(
  context: Context,
  private val uiEvents: MapUiEvents,
  mapStatus: MapStatus,
  onMapStatusChange: (MapStatus) -> Unit,
  transY: Float,
  private val onTransYChange: (transY: Float) -> Unit,
  onCommunityClick: (communityId: String) -> Unit,
) : FrameLayout(context) {
  /**
   * Built before mapView, which reads it: the map starts at the given status, and only scroll and
   * zoom gestures stay enabled, with no compass or on-screen controls.
   */
  private val options = BaiduMapOptions().apply {
    mapStatus(mapStatus)
    compassEnabled(false)
    mapType(BaiduMap.MAP_TYPE_NORMAL)
    rotateGesturesEnabled(false)
    scrollGesturesEnabled(true)
    overlookingGesturesEnabled(false)
    zoomControlsEnabled(false)
    zoomGesturesEnabled(true)
    scaleControlEnabled(false)
  }

  private val mapView: MapView = MapView(context, options)
  private fun getMap() = mapView.map
  private fun getUiSettings() = getMap().uiSettings

  /**
   * Each panel passes the same uiEvents handler to both onReset and onConfirm, so that handler
   * cannot tell which button was pressed.
   */
  private val district = District(
    context = context,
    onReset = uiEvents::onDistrictResetOrConfirm,
    onConfirm = uiEvents::onDistrictResetOrConfirm,
    onDismiss = uiEvents::onDismiss
  )

  private val multipleChoicePrice: MultipleChoicePrice = MultipleChoicePrice(
    context = context,
    onReset = uiEvents::onPriceResetOrConfirm,
    onConfirm = uiEvents::onPriceResetOrConfirm,
    onDismiss = uiEvents::onDismiss
  )

  private val type: Type = Type(
    context = context,
    onReset = uiEvents::onTypeResetOrConfirm,
    onConfirm = uiEvents::onTypeResetOrConfirm,
    onDismiss = uiEvents::onDismiss
  )

  private val more = More(
    context = context,
    onReset = uiEvents::onMoreResetOrConfirm,
    onConfirm = uiEvents::onMoreResetOrConfirm,
    onDismiss = uiEvents::onDismiss
  )

  private val searchView = FshSearchBar(
    context,
    onBackClick = uiEvents::popBackStack,
    onSearchClick = uiEvents::navigateToSearch
  )

  /**
   * Switching category also closes the keyboard that the price panel's text input may have opened.
   */
  private val categoryView = FilterCategory(context) {
    uiEvents.onCategoryChange(it)
    multipleChoicePrice.hideSoftInput()
  }

  private val appBarLayout = LinearLayout(context).apply {
    addView(
      searchView,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
    )
    addView(
      categoryView,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        dpToPxInt(40f)
      )
    )
    orientation = LinearLayout.VERTICAL
    setBackgroundColor(Color.WHITE)
    // Runs once, on the app bar's first layout, then removes itself. It sets each panel's top
    // margin to the bar's height so the panels open below it. The casts rely on init's addView
    // calls having already given the panels FrameLayout params, which happens before any layout
    // pass.
    addOnLayoutChangeListener(object : OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
      ) {
        v.removeOnLayoutChangeListener(this)
        val districtLayoutParams = district.layoutParams as ViewGroup.MarginLayoutParams
        districtLayoutParams.topMargin = v.height
        district.layoutParams = districtLayoutParams

        val multipleChoicePriceLayoutParams =
          multipleChoicePrice.layoutParams as ViewGroup.MarginLayoutParams
        multipleChoicePriceLayoutParams.topMargin = v.height
        multipleChoicePrice.layoutParams = multipleChoicePriceLayoutParams

        val typeLayoutParams = type.layoutParams as ViewGroup.MarginLayoutParams
        typeLayoutParams.topMargin = v.height
        type.layoutParams = typeLayoutParams

        val moreLayoutParams = more.layoutParams as ViewGroup.MarginLayoutParams
        moreLayoutParams.topMargin = v.height
        more.layoutParams = moreLayoutParams
      }
    })
    // Restores the offset from a previous hideAppbar or showAppbar, so a hidden bar stays hidden.
    translationY = transY
  }

  init {
    // Shares the live map with uiEvents; the marker click handler later reads uiEvents.level back.
    uiEvents.baiduMap = getMap()
    getMap().apply {
      setTrafficEnabled(false)
      // Zoom is clamped to the range 6 to 21. The marker zoom tiers below (14, 16) fall inside it.
      setMaxAndMinZoomLevel(21f, 6f)
      setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
        // Returning false from these callbacks leaves the gesture to the map's default handling.
        override fun onMapFling(
          p0: MotionEvent?,
          p1: Float,
          p2: Float,
          p3: MapStatus?
        ): Boolean {
          return false
        }

        override fun onMapScroll(
          p0: Point?,
          p1: Point?,
          p2: MapStatus?
        ): Boolean {
          return false
        }

        override fun onMapKneading(
          p0: Point?,
          p1: Point?,
          p2: MapStatus?
        ): Boolean {
          return false
        }


        // Only reports the status once a move or zoom has settled, not at every frame.
        override fun onMapStatusChangeFinish(status: MapStatus?) {
          status ?: return
          onMapStatusChange(status)
        }

        override fun onMapOverLooking(
          p0: Point?,
          p1: Point?,
          p2: MapStatus?
        ): Boolean {
          return false
        }

        override fun onMapTwoClick(
          p0: Point?,
          p1: Point?,
          p2: MapStatus?
        ): Boolean {
          return false
        }

        fun MapStatus.toInt() = when {
          zoom < 14f -> 0
          zoom < 16f -> 1
          else -> 2
        }

        // Replaces the built-in double-tap zoom, which
        // setEnlargeCenterWithDoubleClickEnable(false) turns off further down. It zooms in one
        // level and scrolls by the tap's offset from the map's target point, pulling the tapped
        // spot toward that point. For example, a tap at (700, 900) with the target at (540, 960)
        // gives scrollBy(160, -60). Returning true consumes the event.
        override fun onMapDoubleTouch(
          currentPt: Point?,
          cur: MapStatus?
        ): Boolean {
          currentPt ?: return false
          cur ?: return false

          val x = currentPt.x - cur.targetScreen.x
          val y = currentPt.y - cur.targetScreen.y

          getMap().animateMapStatus(MapStatusUpdateFactory.zoomBy(1f))
          getMap().animateMapStatus(MapStatusUpdateFactory.scrollBy(x, y))
          return true
        }
      })

      setOnMarkerClickListener { marker ->
        val extraInfo = marker.extraInfo
        // Keys are the ones written by transform; a missing key becomes an empty string.
        val cityId = extraInfo.getString("cityId") ?: ""
        val districtId = extraInfo.getString("districtId") ?: ""
        val streetId = extraInfo.getString("streetId") ?: ""
        val communityId = extraInfo.getString("communityId") ?: ""
        uiEvents.onMarkerClick(cityId, districtId, streetId, communityId)
        val curLevel = uiEvents.level
        // At street-level zoom (16 or more) a tap opens the community and slides the app bar away;
        // the camera then only recenters, because newLevel stays unchanged.
        if (curLevel >= 16f) {
          onCommunityClick(communityId)
          hideAppbar()
        }
        // Below level 16 the map zooms in to the next tier around the marker
        var newLevel = curLevel
        // Level 12 becomes 15 and level 15 becomes 17, so each tap moves one tier deeper.
        if (curLevel < 14f) {
          newLevel = 15f
        } else if (curLevel < 16f) {
          newLevel = 17f
        }
        getMap().animateMapStatus(
          MapStatusUpdateFactory
            .newLatLngZoom(
              marker.position,
              newLevel
            )
        )

        // The click counts as handled only for markers whose bundle has an "id" entry.
        return@setOnMarkerClickListener extraInfo.getString("id") != null
      }
    }

    getUiSettings().apply {
      setEnlargeCenterWithDoubleClickEnable(false)
    }

    addView(
      mapView,
      LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
      )
    )
    addView(
      appBarLayout,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
    )
    addView(
      district,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
      )
    )
    addView(
      multipleChoicePrice,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
      )
    )
    addView(
      type,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
      )
    )
    addView(
      more,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
      )
    )
    // Pads the app bar by the status bar height so its content sits below it. The insets are
    // returned unconsumed so the other children still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      appBarLayout.updatePadding(
        top = insets.top,
      )
      return@setOnApplyWindowInsetsListener windowInsets
    }
  }

  fun animateMapStatus(lat: Double, lng: Double, zoom: Float) {
    getMap().animateMapStatus(
      MapStatusUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom)
    )
  }

  fun setMapStatus(status: MapStatus) {
    getMap().setMapStatus(
      MapStatusUpdateFactory.newMapStatus(status)
    )
  }

  /**
   * Re-applies the map's current status unchanged.
   */
  fun setMapStatus() {
    getMap().setMapStatus(
      MapStatusUpdateFactory.newMapStatus(getMap().mapStatus)
    )
  }

  fun hideAppbar() {
    // Moves the bar up by its height minus one pixel, leaving a 1px strip showing; a 200px bar
    // goes to -199. The value is also reported so it can be passed back later as transY.
    onTransYChange.invoke(appBarLayout.height.toFloat() * -1 + 1f)
    appBarLayout.animate().translationY(appBarLayout.height.toFloat() * -1 + 1f)
  }

  fun showAppbar() {
    onTransYChange.invoke(0f)
    appBarLayout.animate().translationY(0f)
  }

  /**
   * Items already drawn, compared by ItemUiState equality; incremental updates use it to skip
   * duplicates.
   */
  private val cache = mutableSetOf<MapViewModel.ItemUiState>()
  /**
   * Overlays this screen added to the map; used to re-derive marker icons.
   */
  private val overlayCache = mutableSetOf<Overlay>()

  /**
   * Recomputes every tracked marker's icon from its extraInfo bundle, e.g. after the selection
   * that toIcon depends on has changed.
   */
  fun updateMarkerList() {
    overlayCache.filterIsInstance<Marker>().forEach {
      it.icon = uiEvents.toIcon(it.extraInfo)
    }
  }

  fun dispatchUiState(clear: Boolean, list: List<MapViewModel.ItemUiState>) {
    // With clear set, the map and both caches are wiped and the whole list is drawn. Otherwise
    // only items not yet in cache are added; for example, a list of five with two already drawn
    // adds three markers.
    val newList = (if (clear) {
      cache.clear()
      overlayCache.clear()
      getMap().clear()
      list
    } else {
      list.filter { it !in cache }
    }).map { transform(it) }

    overlayCache.addAll(getMap().addOverlays(newList))
    // The whole list is added, but a set keeps one copy of each item.
    cache.addAll(list)

    // Every tracked marker gets its real icon here, replacing the 1x1 placeholder that transform
    // gave it.
    overlayCache.filterIsInstance<Marker>().forEach {
      it.icon = uiEvents.toIcon(it.extraInfo)
    }
  }

  /**
   * Clears the map and draws the given overlays directly; cache and overlayCache are not changed
   * by this path.
   */
  fun dispatchUiState(list: List<OverlayOptions>) {
    getMap().clear()
    getMap().addOverlays(list)
  }

  private fun transform(item: MapViewModel.ItemUiState): MarkerOptions {
    // A blank 1x1 bitmap is used as the first icon; dispatchUiState replaces it through
    // uiEvents.toIcon.
    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    val latLng = LatLng(item.latitude, item.longitude)
    // These bundle keys are read back by the marker click listener and passed to toIcon.
    val bundle = bundleOf(
      "id" to item.id,
      "cityId" to item.cityId,
      "districtId" to item.districtId,
      "streetId" to item.streetId,
      "communityId" to item.communityId,
      "title" to item.title,
      "subTitle" to item.subTitle,
    )

    return MarkerOptions()
      .icon(descriptor)
      .position(latLng)
      .extraInfo(bundle)
      .animateType(MarkerOptions.MarkerAnimateType.grow)
  }

  fun dispatchFilterUiState(
    selectedIndex: Int,
    list: List<Pair<String, String>>
  ) {
    categoryView.updateUI(list, selectedIndex)
    // An index outside the list gives an empty label, which matches no panel, so all four panels
    // end up hidden.
    val current = list.getOrNull(selectedIndex)?.first ?: ""

    // 根据当前选中的分类来决定展示不同的筛选界面
    district.isVisible = current == "区域"
    multipleChoicePrice.isVisible = current == "价格"
    type.isVisible = current == "房型"
    more.isVisible = current == "更多"

    // Only the panel just made visible is refreshed, with data read from uiEvents at this moment.
    if (district.isVisible) {
      // The state holds keys; the panel takes indexes, resolved as LatLngDistrictViewModel does.
      val s = uiEvents.districtUiState
      val city = s.list.find { it.key == s.selectedCity }
      // If the selected city or district is not found, there are no streets, so every selected
      // street resolves to -1.
      val streets = city?.list?.find { it.key == s.selectedDistrict }?.list ?: emptyList()
      dispatchDistrictUiState(
        selectedCity = s.list.indexOfFirst { it.key == s.selectedCity },
        selectedDistrict = city?.list?.indexOfFirst { it.key == s.selectedDistrict } ?: -1,
        selectedStreets = s.selectedStreet.map { key -> streets.indexOfFirst { it.key == key } }.toSet(),
        list = s.list.map { c ->
          Triple(c.key, c.value, c.list.map { d -> Triple(d.key, d.value, d.list.map { Pair(it.key, it.value) }) })
        }
      )
    }

    if (multipleChoicePrice.isVisible) {
      val priceUiState = uiEvents.priceUiState
      dispatchPriceUiState(
        minPrice = priceUiState.minPrice,
        maxPrice = priceUiState.maxPrice,
        selectedIndex = priceUiState.selectedIndex,
        triple = priceUiState.triple
      )
    }

    if (type.isVisible) {
      val typeUiState = uiEvents.typeUiState
      dispatchTypeUiState(typeUiState.selectedIndex, typeUiState.list)
    }

    if (more.isVisible) {
      val moreUiState = uiEvents.moreUiState
      dispatchMoreUiState(moreUiState.selectedIndex, moreUiState.list)
    }
  }

  /**
   * Each item is (key, label, child list), nested as city, then district, then street.
   */
  fun dispatchDistrictUiState(
    selectedCity: Int,
    selectedDistrict: Int,
    selectedStreets: Set<Int>,
    list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>
  ) {
    district.dispatchUiState(selectedCity, selectedDistrict, selectedStreets, list)
  }

  fun dispatchPriceUiState(
    minPrice: String,
    maxPrice: String,
    selectedIndex: Set<Int>,
    triple: Triple<String, String, List<Pair<String, String>>>,
  ) {
    multipleChoicePrice.dispatchUiState(minPrice, maxPrice, selectedIndex, triple)
  }

  fun dispatchTypeUiState(
    selectedIndex: Map<Int, Set<Int>>,
    list: List<Triple<String, String, List<Pair<String, String>>>>
  ) {
    type.dispatchUiState(selectedIndex, list)
  }

  fun dispatchMoreUiState(
    selectedIndex: Map<Int, Set<Int>>,
    list: List<Triple<String, String, List<Pair<String, String>>>>
  ) {
    more.dispatchUiState(selectedIndex, list)
  }
}
