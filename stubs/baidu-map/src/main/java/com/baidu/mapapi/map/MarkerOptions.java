// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	/** grow: the marker scales up from nothing when added. */
	public enum MarkerAnimateType { none, grow }

	private final Marker m = new Marker();

	public MarkerOptions position(LatLng p) { m.position = p; return this; }

	public MarkerOptions icon(BitmapDescriptor icon) { m.icon = icon; return this; }

	public MarkerOptions zIndex(int z) { m.zIndex = z; return this; }

	/** Which point of the icon sits on the position, as fractions (default 0.5, 1: bottom centre). */
	public MarkerOptions anchor(float x, float y) { m.anchorX = x; m.anchorY = y; return this; }

	public MarkerOptions extraInfo(Bundle b) { m.extraInfo = b; return this; }

	/**
	 * Only grow animates here. The Baidu SDK's MarkerAnimateType also has drop and jump, which
	 * this stub lacks.
	 */
	public MarkerOptions animateType(MarkerAnimateType t) { m.grow = t == MarkerAnimateType.grow; return this; }

	/** Degrees, counter-clockwise. */
	public MarkerOptions rotate(float degrees) { m.rotate = degrees; return this; }

	/** A marker that is not clickable is skipped by the marker click listener. */
	public MarkerOptions clickable(boolean b) { m.clickable = b; return this; }

	@Override
	Overlay create() {
		Marker c = new Marker();
		c.position = m.position;
		c.icon = m.icon;
		c.zIndex = m.zIndex;
		c.anchorX = m.anchorX;
		c.anchorY = m.anchorY;
		c.extraInfo = m.extraInfo;
		c.grow = m.grow;
		c.rotate = m.rotate;
		c.clickable = m.clickable;
		return c;
	}
}
