// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;

import com.baidu.mapapi.model.LatLng;

/** An icon at a position; without a loadable icon it is drawn as a plain round pin. */
public final class Marker extends Overlay {
	LatLng position;
	BitmapDescriptor icon;
	float anchorX = 0.5f, anchorY = 1f, rotate;
	boolean clickable = true, grow;
	long addedAt = SystemClock.uptimeMillis();

	/**
	 * Unlike the Baidu SDK's Marker, this stub has no setters for position, rotation or anchor
	 * after the marker is added. Only the icon can change.
	 */
	public LatLng getPosition() { return position; }

	public BitmapDescriptor getIcon() { return icon; }

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		redraw();
	}

	RectF box(BaiduMap m) {
		PointF p = m.toScreen(position);
		Bitmap b = icon == null ? null : icon.bitmap();
		float w = b != null ? b.getWidth() : m.dp(18), h = b != null ? b.getHeight() : m.dp(18);
		return new RectF(p.x - anchorX * w, p.y - anchorY * h, p.x + (1 - anchorX) * w, p.y + (1 - anchorY) * h);
	}

	@Override
	void draw(Canvas c, BaiduMap m, Paint p) {
		if (position == null) return;
		PointF at = m.toScreen(position);
		RectF r = box(m);
		float s = grow ? Math.min(1f, (SystemClock.uptimeMillis() - addedAt) / 250f) : 1f;
		if (s < 1f) m.view.postInvalidateOnAnimation();
		c.save();
		c.rotate(-rotate, at.x, at.y);
		c.scale(s, s, at.x, at.y);
		Bitmap b = icon == null ? null : icon.bitmap();
		if (b != null) {
			c.drawBitmap(b, null, r, p);
		} else {
			float rad = r.width() / 2;
			p.setStyle(Paint.Style.FILL);
			p.setColor(icon == null || icon.name == null ? 0xFF3385FF : 0xFF000000 | (icon.name.hashCode() * 2654435 & 0x7F7F7F));
			c.drawCircle(r.centerX(), r.centerY(), rad, p);
			p.setColor(0xFFFFFFFF);
			c.drawCircle(r.centerX(), r.centerY(), rad / 3, p);
		}
		c.restore();
	}
}
