// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
	private final LatLng location;
	private final String title;

	public RouteNode(LatLng location, String title) {
		this.location = location;
		this.title = title;
	}

	public LatLng getLocation() { return location; }

	public String getTitle() { return title; }
}
