/*
 * Drives MainActivity from 首页 through 二手房 to the map. It checks the marker titles and counts at
 * each zoom step, a price filter, and the community list that the final tap opens. A second test
 * composes BaiDuMap alone and compares pixel colours. Markers are read from the MapView's map with
 * getMarkersInBounds over the current bounds, keyed by their extraInfo. Taps turn a marker's
 * position into view pixels, linearly between the southwest and northeast corners of the bounds,
 * and dispatch a down and an up at that point.
 */
package com.obvitra.house.ui.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.home.component.JinGangQuView
import com.obvitra.house.ui.house.center.SecondHandHouseCoordinatorLayout
import com.obvitra.house.ui.street.detail.BaiDuMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** From MainActivity (首页 → 二手房 → 地图找房): the markers' names and counts, a price narrowing them, taps zooming down to a community's houses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun markersZoomFromDistrictsToACommunitysHouses(): Unit = with(driver) {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        home()
        tap(awaitText("二手房") { find(root) { it is JinGangQuView } })
        val centre = awaitView { it is SecondHandHouseCoordinatorLayout && it.isShown }
        (find(centre) { it is AppBarLayout } as AppBarLayout).setExpanded(false, false) // scrolled down, 地图找房 shows
        tap(awaitView { it.contentDescription == "地图找房" && it.isShown })
        val view = awaitView { it is MapView && it.isShown } as MapView
        val map = view.map
        // Each entry maps a title to its subTitle. Two markers with the same title would collapse
        // into one entry, and the expected maps are compared by content.
        fun markers() = map.getMarkersInBounds(map.mapStatus.bound).associate { it.extraInfo.getString("title") to it.extraInfo.getString("subTitle") }
        fun awaitMarkers(expected: Map<String, String>) =
            runCatching { standIn.awaitMain { markers() == expected } }.onFailure { throw AssertionError("markers ${markers()}, not $expected") }
        fun tapMarker(name: String) {
            val at = map.getMarkersInBounds(map.mapStatus.bound).first { it.extraInfo.getString("title") == name }.position
            val (ne, sw) = map.mapStatus.bound.run { northeast to southwest }
            // Longitude maps linearly across the width. A marker midway between the two corners'
            // longitudes on a view 1080 wide gets x = 540. Latitude is inverted for y, because the
            // northeast corner lies at the top edge (y = 0).
            val x = ((at.longitude - sw.longitude) / (ne.longitude - sw.longitude) * view.width).toFloat()
            val y = ((ne.latitude - at.latitude) / (ne.latitude - sw.latitude) * view.height).toFloat() - 5 // just above its anchor
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            // Both events share the down time t and the same point, 50 ms apart, so the map reads
            // them as one tap.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // a single tap is told after the double-tap time
        }

        // the districts in view (zoom 12 over 东城区) with the houses on sale in each
        awaitMarkers(mapOf("东城区" to "6", "西城区" to "3", "朝阳区" to "3"))
        tap(awaitText("价格"))
        tap(awaitText("300-500万"))
        tap(awaitText("确定"))
        // Under 300-500万 only 东城区 remains, with 2. The other districts drop out instead of showing
        // 0.
        awaitMarkers(mapOf("东城区" to "2"))
        tapMarker("东城区")
        // Each tap zooms one step down: district, then 东直门, then the community.
        awaitMarkers(mapOf("东直门" to "1"))
        tapMarker("东直门")
        awaitMarkers(mapOf("清河湾" to "1"))
        tapMarker("清河湾")
        // the community's houses in the price, listed under its header
        val list = { find(root) { it is CommunityHouseListCoordinatorLayout }?.let { s -> find(s) { it is RecyclerView } } as RecyclerView? }
        awaitText("清河湾 2室2厅 西") { list() }
        // Exactly one of the community's houses falls within the chosen price.
        assertEquals(1, list()!!.adapter!!.itemCount)
    }

    @Test
    fun aMarkerNoLongerSelectedLosesItsSelectedIcon() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This is Compose state, so setting it later recomposes BaiDuMap with the new selection.
        var selected by mutableStateOf<Long?>(1L)
        // The two markers share a latitude and sit 0.05 west and east of the 116.4 target, so both
        // lie within the view at zoom 11.
        val markers = listOf(BaiDuMapViewModel.MarkerUiState(1, 39.915, 116.35, "东城区", 6), BaiDuMapViewModel.MarkerUiState(2, 39.915, 116.45, "西城区", 3))
        val status = MapStatus.Builder().target(LatLng(39.915, 116.4)).zoom(11f).build()
        activity.setContent { BaiDuMap(selected, emptySet(), null, emptySet(), false, markers, status, {}, {}) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val view = driver.find(activity.window.decorView) { it is MapView } as MapView
        fun colourOf(id: Long): Int { // the pin's colour just above its tip
            val at = view.map.getMarkersInBounds(view.map.mapStatus.bound).first { it.extraInfo.getLong("id") == id }.position
            val (ne, sw) = view.map.mapStatus.bound.run { northeast to southwest }
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // Samples the pixel 3 rows above the marker's projected point, using the same linear
            // mapping as tapMarker.
            return shot.getPixel(((at.longitude - sw.longitude) / (ne.longitude - sw.longitude) * view.width).toInt(), ((ne.latitude - at.latitude) / (ne.latitude - sw.latitude) * view.height).toInt() - 3)
        }
        // Marker 2's colour while unselected serves as the reference for a plain pin.
        val plain = colourOf(2)
        // Selecting 2 leaves 1 unselected, so after recomposing, marker 1 must match that plain
        // colour. Hex strings make a failure readable.
        selected = 2L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("the first marker's colour once the second is selected", Integer.toHexString(plain), Integer.toHexString(colourOf(1)))
    }

    /**
     * Polls until a match exists, then finds it again from root, so the view returned is looked up
     * fresh rather than cached.
     */
    private fun MainDriver.awaitView(test: (View) -> Boolean): View {
        standIn.awaitMain { find(root, test) != null }
        return find(root, test)!!
    }
}
