// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay create();
}
