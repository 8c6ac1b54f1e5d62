// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/** A keyword search around a point; with radiusLimit only places within radius metres count. */
public class PoiNearbySearchOption {
	String keyword;
	LatLng location;
	int pageCapacity = 10, pageNum, radius = 1000, scope = 1;
	boolean radiusLimit;

	public PoiNearbySearchOption keyword(String k) { keyword = k; return this; }

	public PoiNearbySearchOption location(LatLng p) { location = p; return this; }

	public PoiNearbySearchOption pageCapacity(int n) { pageCapacity = n; return this; }

	public PoiNearbySearchOption pageNum(int n) { pageNum = n; return this; }

	public PoiNearbySearchOption radiusLimit(boolean b) { radiusLimit = b; return this; }

	public PoiNearbySearchOption radius(int metres) { radius = metres; return this; }

	/** 1 basic, 2 with details (the tags); the stand-in always gives the tags. */
	public PoiNearbySearchOption scope(int s) { scope = s; return this; }
}
