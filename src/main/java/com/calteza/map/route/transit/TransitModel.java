/*
 * Mutable holder for one transit route option: the search's route line, summary figures, map
 * overlay data and the `selected` flag that VHTransit binds.
 */
package com.calteza.map.route.transit;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitModel {
	public int duration, walkingDistance, stationNum, price;
	public String entranceTitle;
	public List<String> titles;
	
	public int position;
	public TransitRouteLine routeLine;
	public List<OverlayOptions> options;
	public List<Overlay> overlays;
	public boolean selected;
}
