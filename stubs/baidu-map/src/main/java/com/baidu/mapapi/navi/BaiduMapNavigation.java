// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
	private BaiduMapNavigation() {
	}

	/** Opens walking navigation in the Baidu Maps app through its baidumap:// link. */
	public static void openBaiduMapWalkNavi(NaviParaOption o, Context context) throws BaiduMapAppNotSupportNaviException {
		if (o == null || o.start == null || o.end == null) throw new IllegalArgumentException("start and end points are required");
		Uri uri = Uri.parse("baidumap://map/walknavi?origin=" + at(o.start) + "&destination=" + at(o.end)
				+ "&origin_name=" + Uri.encode(o.startName == null ? "" : o.startName)
				+ "&destination_name=" + Uri.encode(o.endName == null ? "" : o.endName));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) == null) throw new BaiduMapAppNotSupportNaviException("Baidu Maps app is not installed");
		context.startActivity(intent);
	}

	private static String at(LatLng p) {
		return p.latitude + "," + p.longitude;
	}
}
