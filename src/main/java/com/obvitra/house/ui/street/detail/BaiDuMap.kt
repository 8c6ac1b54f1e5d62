/*
 * Shows a square Baidu MapView inside Compose and keeps its markers in step with the given marker
 * list and selection state. The factory builds the view once from the initial mapStatus, turns off
 * rotation, tilt and controls, sets zoom limits, and installs two listeners: one reports finished
 * camera moves through onMapStatusChange, and one zooms to a clicked marker and reports its id
 * through onMarkerClick. On each recomposition, update may clear the map, adds overlays only for
 * ids not yet tracked in overlayList, then recomputes the icon of every tracked marker.
 * overlayList must mirror what is on the map, since new markers are found by checking ids against
 * it.
 */
package com.obvitra.house.ui.street.detail

import android.graphics.Point
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.obvitra.house.ui.map.BaiDuMapViewModel

@Composable
fun BaiDuMap(
    selectedDistrictId: Long?,
    selectedStreetIds: Set<Long>,
    selectedCommunityId: Long?,
    visitedCommunityIds: Set<Long>,
    clearBeforeAdd: Boolean,
    markerList: List<BaiDuMapViewModel.MarkerUiState>,
    mapStatus: MapStatus,
    onMapStatusChange: (MapStatus) -> Unit,
    onMarkerClick: (Long) -> Unit,
) {
    // Remembered so it survives recomposition; it holds the overlays this composable added, and
    // their extraInfo ids decide which entries of markerList count as new.
    val overlayList = remember { mutableListOf<Overlay>() }
    // mapStatus is read only in the factory, which runs once per view, so later values of that
    // parameter do not move the camera; only update's marker and icon work runs again.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Yellow)
            .aspectRatio(1 / 1f),
        factory = { context ->
            val baiduMapOptions = BaiduMapOptions()
                .mapStatus(mapStatus)
                .compassEnabled(false)
                .mapType(BaiduMap.MAP_TYPE_NORMAL)
                .rotateGesturesEnabled(false)
                .scrollGesturesEnabled(true)
                .overlookingGesturesEnabled(false)
                .zoomControlsEnabled(false)
                .zoomGesturesEnabled(true)
                .scaleControlEnabled(false)

            MapView(context, baiduMapOptions).apply {
                map.let { baiduMap ->
                    baiduMap.isTrafficEnabled = false
                    // Zoom is held between level 6 and level 21, which also bounds the
                    // marker-click ladder and the double-tap zoomBy below.
                    baiduMap.setMaxAndMinZoomLevel(21f, 6f)

                    // Of these callbacks, only onMapDoubleTouch can return true to consume the
                    // gesture; every other one returns false, so the map still handles fling,
                    // pinch, tilt, scroll and two-finger taps by default.
                    baiduMap.setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
                        // Double tap zooms in and moves the tapped point to the center
                        override fun onMapDoubleTouch(
                            p0: Point?,
                            p1: MapStatus?,
                        ): Boolean {
                            p0?.let {
                                p1?.let { ms ->
                                    val offset = ms.targetScreen
                                    // The offset is the tapped point minus the status's
                                    // targetScreen point, in screen pixels; for example, a tap at
                                    // (600, 900) with targetScreen (540, 960) gives scrollBy(60,
                                    // -60) after a one-level zoomBy.
                                    val x = it.x - offset.x
                                    val y = it.y - offset.y
                                    baiduMap.run {
                                        animateMapStatus(MapStatusUpdateFactory.zoomBy(1f))
                                        animateMapStatus(
                                            MapStatusUpdateFactory.scrollBy(
                                                x,
                                                y
                                            )
                                        )
                                    }
                                    return true
                                }
                            }
                            // Reached when either the point or the status is null; the tap is then
                            // not consumed.
                            return false
                        }

                        override fun onMapStatusChangeFinish(p0: MapStatus?) {
                            // This fires when a camera change finishes, so the caller gets the
                            // settled status rather than every step of an animation.
                            p0?.let { onMapStatusChange(it) }
                        }

                        override fun onMapFling(
                            p0: MotionEvent?,
                            p1: Float,
                            p2: Float,
                            p3: MapStatus?,
                        ): Boolean {
                            return false
                        }

                        override fun onMapKneading(
                            p0: Point?,
                            p1: Point?,
                            p2: MapStatus?,
                        ): Boolean {
                            return false
                        }

                        override fun onMapOverLooking(
                            p0: Point?,
                            p1: Point?,
                            p2: MapStatus?,
                        ): Boolean {
                            return false
                        }

                        override fun onMapScroll(
                            p0: Point?,
                            p1: Point?,
                            p2: MapStatus?,
                        ): Boolean {
                            return false
                        }

                        override fun onMapTwoClick(
                            p0: Point?,
                            p1: Point?,
                            p2: MapStatus?,
                        ): Boolean {
                            return false
                        }
                    })
                    baiduMap.setOnMarkerClickListener {
                        val curZoom = baiduMap.mapStatus.zoom
                        // Picks the target zoom as a ladder, for example 12 gives 15, 15.5 gives
                        // 17, and 18 is kept as is; the camera then centers on the marker at that
                        // zoom.
                        val newZoom = when {
                            curZoom < 14f -> 15f
                            curZoom < 16f -> 17f
                            else -> curZoom
                        }
                        val status = MapStatusUpdateFactory
                            .newLatLngZoom(it.position, newZoom)
                        baiduMap.animateMapStatus(status)
                        // The id is read from the same extraInfo key that update uses to track
                        // markers, so both depend on toMarkerOptions storing a Long under "id".
                        onMarkerClick(it.extraInfo.getLong("id"))
                        // Returning true consumes the click.
                        true
                    }
                    // The SDK's own double-click enlarge is turned off, so only the listener above
                    // zooms on a double tap.
                    baiduMap.uiSettings.isEnlargeCenterWithDoubleClickEnable = false
                }
            }
        },
        update = {
            if (clearBeforeAdd) {
                // The map and overlayList are emptied together, so every entry in markerList is
                // added again below. Without clearBeforeAdd, ids already tracked are skipped, and
                // markers that have left markerList stay on the map.
                it.map.clear()
                overlayList.clear()
            }

            // Only add markers that are not on the map yet
            val existIdList = overlayList.map { o -> o.extraInfo.getLong("id") }
            val newMarkerData = markerList.filter { d -> d.id !in existIdList }
            val newMarkerOptions = newMarkerData.map { m ->
                with(BaiDuMapViewModel) { m.toMarkerOptions(
                    it.context,
                    selectedDistrictId,
                    selectedStreetIds,
                    selectedCommunityId,
                    visitedCommunityIds,
                    it.map.mapStatus.zoom,
                ) }
            }
            val result = it.map.addOverlays(newMarkerOptions)
            overlayList += result

            // Refresh the icons of all markers
            overlayList
                .forEach { o ->
                    if (o is Marker) {
                        // Every marker gets its icon again for the current selection, visits and
                        // zoom, so a marker no longer selected drops its selected icon and icons
                        // follow the zoom level.
                        o.icon = with(BaiDuMapViewModel) { o.toIcon(
                            it.context,
                            selectedDistrictId,
                            selectedStreetIds,
                            selectedCommunityId,
                            visitedCommunityIds,
                            it.map.mapStatus.zoom
                        ) }
                    }
                }
        },
    )
}
