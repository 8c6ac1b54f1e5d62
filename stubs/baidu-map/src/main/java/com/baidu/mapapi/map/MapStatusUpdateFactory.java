// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newMapStatus(MapStatus s) {
		return new MapStatusUpdate(MapStatusUpdate.SET, s.target, s.zoom, null, 0, 0);
	}

	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(MapStatusUpdate.SET, target, Float.NaN, null, 0, 0);
	}

	public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
		return new MapStatusUpdate(MapStatusUpdate.SET, target, zoom, null, 0, 0);
	}

	/** Centres the box and picks the largest zoom that shows all of it. */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate(MapStatusUpdate.BOUNDS, null, Float.NaN, bounds, 0, 0);
	}

	public static MapStatusUpdate zoomBy(float amount) {
		return new MapStatusUpdate(MapStatusUpdate.ZOOM_BY, null, amount, null, 0, 0);
	}

	public static MapStatusUpdate zoomOut() {
		return zoomBy(-1f);
	}

	/** Moves the view by pixels: positive x looks further east, positive y further south. */
	public static MapStatusUpdate scrollBy(int xPixel, int yPixel) {
		return new MapStatusUpdate(MapStatusUpdate.SCROLL, null, 0, null, xPixel, yPixel);
	}
}
