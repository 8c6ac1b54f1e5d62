// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the Baidu SDK's MapStatus, this status holds no rotate or overlook value.
 */
public final class MapStatus {
	public final LatLng target;
	public final float zoom;
	/** Null for a status made with the Builder. */
	public final Point targetScreen;
	/** Null for a status made with the Builder. */
	public final LatLngBounds bound;

	MapStatus(LatLng target, float zoom, Point targetScreen, LatLngBounds bound) {
		this.target = target;
		this.zoom = zoom;
		this.targetScreen = targetScreen;
		this.bound = bound;
	}

	@Override
	public String toString() {
		return "MapStatus{target=" + target + ", zoom=" + zoom + "}";
	}

	/** A centre or zoom left unset keeps the map's own when the status is applied. */
	public static final class Builder {
		private LatLng target;
		private float zoom = Float.NaN;

		public Builder target(LatLng target) { this.target = target; return this; }

		public Builder zoom(float zoom) { this.zoom = zoom; return this; }

		public MapStatus build() { return new MapStatus(target, zoom, null, null); }
	}
}
