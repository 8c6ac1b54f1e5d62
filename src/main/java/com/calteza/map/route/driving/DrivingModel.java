/*
 * Holds one driving route option: the route line, its summary numbers, a selection flag read by
 * the row view, and lists of map overlays.
 */
package com.calteza.map.route.driving;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingModel {

    public boolean selected;
    public int distance;
    public int position;
    public int duration;
    public int lightNum;
    public DrivingRouteLine routeLine;

    public List<Overlay> overlays;
    public List<OverlayOptions> options;

}
