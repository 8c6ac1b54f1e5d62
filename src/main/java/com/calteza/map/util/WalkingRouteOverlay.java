/*
 * Turns one WalkingRouteLine into map overlays. setData stores the route, and addToMap joins the
 * way points of every step into one polyline and adds start and end markers. removeFromMap takes
 * down exactly the overlays this instance added, and addToMap calls it first, so each draw
 * replaces the one before. A new route appears only when addToMap runs again after setData.
 */
package com.calteza.map.util;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one walking route on a map: the line through its steps' way points and a marker at its
 * start and at its end. Subclasses choose the two marker icons (getStartMarker /
 * getTerminalMarker); null leaves the map's own marker.
 */
public class WalkingRouteOverlay {

    private final BaiduMap baiduMap;
    /**
     * Holds the overlays this instance put on the map, so removeFromMap can remove them without
     * touching other overlays.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * The route the next addToMap draws; while it is null, addToMap draws nothing.
     */
    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        this.routeLine = line;
    }

    /**
     * Replaces what this overlay drew before with the current route; nothing is drawn without one.
     */
    public void addToMap() {
        removeFromMap();
        if (routeLine == null) return;
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        // The way points of all steps are joined in step order, so the polyline runs continuously
        // across steps; a step with null way points is skipped.
        for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
            if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
        }
        // A polyline needs at least two points, so with one point or none only the markers are
        // drawn.
        if (points.size() >= 2) {
            // Alpha 178 of 255 makes the line about 70 percent opaque, and zIndex 0 keeps it below
            // the markers at zIndex 10.
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
            MarkerOptions start = new MarkerOptions().position(routeLine.getStarting().getLocation()).zIndex(10);
            if (getStartMarker() != null) start.icon(getStartMarker());
            options.add(start);
        }
        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
            MarkerOptions end = new MarkerOptions().position(routeLine.getTerminal().getLocation()).zIndex(10);
            if (getTerminalMarker() != null) end.icon(getTerminalMarker());
            options.add(end);
        }
        // All options are added in one call, and the overlays it returns are kept so removeFromMap
        // can remove them later.
        overlays.addAll(baiduMap.addOverlays(options));
    }

    public void removeFromMap() {
        // Clearing the list after removal keeps a second call from removing the same overlays
        // again.
        for (Overlay overlay : overlays) overlay.remove();
        overlays.clear();
    }

    /**
     * Icon of the start marker; null keeps the map's default marker.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Icon of the end marker; null keeps the map's default marker.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
