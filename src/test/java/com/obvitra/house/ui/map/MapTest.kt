/*
 * Taps from MainActivity's home screen into the second-hand centre and then the map. It checks the
 * map markers at each zoom level as title-to-count pairs, read from each marker's extraInfo. A
 * price filter narrows the markers, and successive marker taps zoom from district to street to
 * community until the community's house list shows. Marker taps are synthesised as touch events at
 * the pixel position worked out from the marker's coordinates within the map's current bounds.
 */
package com.obvitra.house.ui.map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.home.component.JinGangQuView
import com.obvitra.house.ui.house.center.SecondHandHouseCoordinatorLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        // The trailing lambda narrows the search to the JinGangQuView, so the 二手房 entry there is
        // the one tapped.
        tap(awaitText("二手房") { find(root) { it is JinGangQuView } })
        val centre = awaitView { it is SecondHandHouseCoordinatorLayout && it.isShown }
        (find(centre) { it is AppBarLayout } as AppBarLayout).setExpanded(false, false) // scrolled down, 地图找房 shows
        tap(awaitView { it.contentDescription == "地图找房" && it.isShown })
        val view = awaitView { it is MapView && it.isShown } as MapView
        val map = view.map
        // Only markers inside the current bounds are counted, keyed by title with the count shown
        // under it.
        fun markers() = map.getMarkersInBounds(map.mapStatus.bound).associate { it.extraInfo.getString("title") to it.extraInfo.getString("subTitle") }
        fun awaitMarkers(expected: Map<String, String>) =
            runCatching { standIn.awaitMain { markers() == expected } }.onFailure { throw AssertionError("markers ${markers()}, not $expected") }
        fun tapMarker(name: String) {
            val at = map.getMarkersInBounds(map.mapStatus.bound).first { it.extraInfo.getString("title") == name }.position
            val (ne, sw) = map.mapStatus.bound.run { northeast to southwest }
            // Longitude maps linearly onto width from the west edge. For example, a marker halfway
            // between the edges of a 720-px-wide view lands at x 360.
            val x = ((at.longitude - sw.longitude) / (ne.longitude - sw.longitude) * view.width).toFloat()
            // Latitude runs downward from the north edge, the reverse of screen y, and the result
            // is raised 5 px above the anchor.
            val y = ((ne.latitude - at.latitude) / (ne.latitude - sw.latitude) * view.height).toFloat() - 5 // just above its anchor
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            // DOWN and UP are sent at the same point 50 ms apart, which makes a tap rather than a
            // drag.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // a single tap is told after the double-tap time
        }

        // the districts in view (zoom 12 over 东城区) with the houses on sale in each
        awaitMarkers(mapOf("东城区" to "6", "西城区" to "3", "朝阳区" to "3"))
        tap(awaitText("价格"))
        tap(awaitText("300-500万"))
        tap(awaitText("确定"))
        // With 300-500万 applied, only 东城区 keeps houses, two of them.
        awaitMarkers(mapOf("东城区" to "2"))
        tapMarker("东城区")
        awaitMarkers(mapOf("东直门" to "1"))
        tapMarker("东直门")
        awaitMarkers(mapOf("清河湾" to "1"))
        tapMarker("清河湾")
        // the community's houses in the price, listed under its header
        val list = { find(root) { it is CommunityHouseListCoordinatorLayout }?.let { s -> find(s) { it is RecyclerView } } as RecyclerView? }
        awaitText("清河湾 2室2厅 西") { list() }
        // Exactly one of the community's houses falls in the price range.
        assertEquals(1, list()!!.adapter!!.itemCount)
    }

    private fun MainDriver.awaitView(test: (View) -> Boolean): View {
        // Polls until a match appears, then finds it again; !! throws if it has gone in the
        // meantime.
        standIn.awaitMain { find(root, test) != null }
        return find(root, test)!!
    }
}
