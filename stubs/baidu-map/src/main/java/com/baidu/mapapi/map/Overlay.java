// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public abstract class Overlay {
	BaiduMap map;
	int zIndex;
	Bundle extraInfo;

	public Bundle getExtraInfo() { return extraInfo; }

	public void remove() {
		if (map != null) map.remove(this);
	}

	void redraw() {
		if (map != null) map.view.invalidate();
	}

	abstract void draw(Canvas c, BaiduMap m, Paint p);
}
