// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
	private List<LatLng> points = new ArrayList<>();
	private int width = 5, color = 0xFF000000, zIndex;

	/**
	 * Accepts a list of fewer than two points, which then draws nothing. The Baidu SDK rejects
	 * such a list with an exception.
	 */
	public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }

	public PolylineOptions width(int width) { this.width = width; return this; }

	public PolylineOptions color(int color) { this.color = color; return this; }

	public PolylineOptions zIndex(int z) { zIndex = z; return this; }

	@Override
	Overlay create() {
		Polyline l = new Polyline(points, width, color);
		l.zIndex = zIndex;
		return l;
	}
}

final class Polyline extends Overlay {
	private final List<LatLng> points;
	private final int width, color;

	Polyline(List<LatLng> points, int width, int color) {
		this.points = points;
		this.width = width;
		this.color = color;
	}

	@Override
	void draw(Canvas c, BaiduMap m, Paint p) {
		if (points.size() < 2) return;
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			PointF s = m.toScreen(points.get(i));
			if (i == 0) path.moveTo(s.x, s.y);
			else path.lineTo(s.x, s.y);
		}
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(width);
		p.setColor(color);
		c.drawPath(path, p);
	}
}
