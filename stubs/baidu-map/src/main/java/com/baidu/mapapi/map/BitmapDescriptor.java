// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	private Bitmap bitmap;
	final String name;
	private boolean loaded;

	BitmapDescriptor(Bitmap bitmap, String assetName) {
		this.bitmap = bitmap;
		this.name = assetName;
		loaded = bitmap != null;
	}

	/** Null when the asset is missing; the marker is then drawn as a plain pin. */
	Bitmap bitmap() {
		if (!loaded) {
			loaded = true;
			bitmap = BitmapDescriptorFactory.loadAsset(name);
		}
		return bitmap;
	}
}
