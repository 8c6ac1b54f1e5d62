// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** One leg of a route: metres, seconds, its points, where it starts and ends, and its heading (degrees clockwise from north). */
public class RouteStep {
	private final int distance, duration, direction;
	private final List<LatLng> wayPoints;
	private final RouteNode entrance, exit;

	protected RouteStep(int distance, int duration, int direction, List<LatLng> wayPoints, RouteNode entrance, RouteNode exit) {
		this.distance = distance;
		this.duration = duration;
		this.direction = direction;
		this.wayPoints = wayPoints;
		this.entrance = entrance;
		this.exit = exit;
	}

	public int getDistance() { return distance; }

	public int getDuration() { return duration; }

	public int getDirection() { return direction; }

	public List<LatLng> getWayPoints() { return wayPoints; }

	public RouteNode getEntrance() { return entrance; }

	public RouteNode getExit() { return exit; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + (entrance == null ? "" : entrance.getTitle()) + " -> " + (exit == null ? "" : exit.getTitle()) + ", " + distance + " m, " + duration + " s}";
	}
}
