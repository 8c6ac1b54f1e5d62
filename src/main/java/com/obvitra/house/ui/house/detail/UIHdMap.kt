/*
 * Configures an already-bound map view once, in the constructor. It turns off the zoom buttons and
 * gestures, adds one marker drawn from an inflated layout, and centres the camera on the point.
 */
package com.obvitra.house.ui.house.detail

import android.view.LayoutInflater
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.R
import com.obvitra.house.databinding.LayoutHdMapBinding

/**
 * 地图卡片: centres the card's map on the community at [latLng] (zoom 18) and marks it with the
 * community's name; the map is a still preview, its gestures are off.
 */
class UIHdMap(binding: LayoutHdMapBinding, communityName: String, latLng: LatLng) {
    init {
        val mapView = binding.mapView
        mapView.showZoomControls(false)
        mapView.map.uiSettings.setAllGesturesEnabled(false)
        // The view is inflated against the map view for its layout params but not attached; it
        // only serves as the source of the marker's bitmap.
        val view = LayoutInflater.from(mapView.context)
            .inflate(R.layout.item_marker_view_community, mapView, false)
        view.findViewById<TextView>(R.id.tv_community_name).text = communityName
        // Clearing first leaves this marker as the only overlay.
        mapView.map.clear()
        mapView.map.addOverlay(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view))
        )
        mapView.map.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(latLng).zoom(18f).build())
        )
    }
}
