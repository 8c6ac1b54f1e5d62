// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
	static final int SET = 0, ZOOM_BY = 1, SCROLL = 2, BOUNDS = 3;
	final int kind;
	final LatLng target;
	final float zoom;
	final LatLngBounds bounds;
	final int dx, dy;

	MapStatusUpdate(int kind, LatLng target, float zoom, LatLngBounds bounds, int dx, int dy) {
		this.kind = kind;
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.dx = dx;
		this.dy = dy;
	}

	double[] apply(BaiduMap m, double[] from) {
		switch (kind) {
			case ZOOM_BY: return new double[]{from[0], from[1], from[2] + zoom};
			case SCROLL: return m.shift(from, dx, dy);
			case BOUNDS: return m.fit(bounds, from);
			default: return new double[]{target != null ? target.latitude : from[0], target != null ? target.longitude : from[1], Float.isNaN(zoom) ? from[2] : zoom};
		}
	}
}
