// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

/** Which gestures the map answers. The map neither rotates nor tilts, so those two are only kept. */
public final class UiSettings {
	boolean compass = true, rotate = true, overlook = true, scroll = true, zoom = true, enlargeOnDoubleClick = true;

	UiSettings() {
	}

	/**
	 * Scroll and zoom can only be switched here, together with rotate and overlook. The Baidu
	 * SDK's separate setScrollGesturesEnabled and setZoomGesturesEnabled are absent from this
	 * stub.
	 */
	public void setAllGesturesEnabled(boolean b) { rotate = overlook = scroll = zoom = b; }

	public boolean isCompassEnabled() { return compass; }

	public void setCompassEnabled(boolean b) { compass = b; }

	public boolean isOverlookingGesturesEnabled() { return overlook; }

	public void setOverlookingGesturesEnabled(boolean b) { overlook = b; }

	public boolean isRotateGesturesEnabled() { return rotate; }

	public void setRotateGesturesEnabled(boolean b) { rotate = b; }

	/** Whether a double tap that the gesture listener does not consume zooms in one level. */
	public boolean isEnlargeCenterWithDoubleClickEnable() { return enlargeOnDoubleClick; }

	public void setEnlargeCenterWithDoubleClickEnable(boolean b) { enlargeOnDoubleClick = b; }
}
