// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

/**
 * The map type, zoom-control and scale-control setters here ignore their argument, unlike the
 * Baidu SDK, which applies them.
 */
public final class BaiduMapOptions {
	MapStatus status;
	boolean compass = true, rotate = true, scroll = true, overlook = true, zoomGestures = true;

	public BaiduMapOptions mapStatus(MapStatus s) { status = s; return this; }

	public BaiduMapOptions compassEnabled(boolean b) { compass = b; return this; }

	/** Only the normal map exists. */
	public BaiduMapOptions mapType(int type) { return this; }

	public BaiduMapOptions rotateGesturesEnabled(boolean b) { rotate = b; return this; }

	public BaiduMapOptions scrollGesturesEnabled(boolean b) { scroll = b; return this; }

	public BaiduMapOptions overlookingGesturesEnabled(boolean b) { overlook = b; return this; }

	/** The plain map has no zoom buttons. */
	public BaiduMapOptions zoomControlsEnabled(boolean b) { return this; }

	public BaiduMapOptions zoomGesturesEnabled(boolean b) { zoomGestures = b; return this; }

	/** The plain map has no scale bar. */
	public BaiduMapOptions scaleControlEnabled(boolean b) { return this; }
}
