// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;

public final class BitmapDescriptorFactory {
	static Context context;

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, null);
	}

	/** An image from the app's assets, drawn at a size made for a 320 dpi screen. */
	public static BitmapDescriptor fromAssetWithDpi(String assetName) {
		return new BitmapDescriptor(null, assetName);
	}

	/** Measures, lays out and draws the view into a bitmap now; later changes to the view do not show. */
	public static BitmapDescriptor fromView(View view) {
		return fromBitmap(render(view));
	}

	public static BitmapDescriptor fromViewWithDpi(View view, int dpi) {
		Bitmap b = render(view);
		b.setDensity(dpi);
		return fromBitmap(b);
	}

	private static Bitmap render(View v) {
		if (v.getLayoutParams() == null) v.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(spec, spec);
		int w = Math.max(1, v.getMeasuredWidth()), h = Math.max(1, v.getMeasuredHeight());
		v.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static Bitmap loadAsset(String name) {
		Context c = context;
		if (c == null || name == null) return null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inDensity = DisplayMetrics.DENSITY_XHIGH;
		o.inTargetDensity = c.getResources().getDisplayMetrics().densityDpi;
		try (InputStream in = c.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in, null, o);
		} catch (Exception e) {
			return null;
		}
	}
}
