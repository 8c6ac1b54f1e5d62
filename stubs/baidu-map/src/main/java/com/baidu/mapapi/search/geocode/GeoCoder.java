// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Geocodes an address of space-separated parts (for example "district street community"): the
 * last part naming a place of the city gives the location, so the most specific known part wins.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() { return new GeoCoder(); }

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

	/**
	 * Matches the address against the local Places list, whereas the SDK sends it to Baidu's
	 * online geocoding service.
	 */
	public boolean geocode(GeoCodeOption o) {
		if (destroyed) return false;
		GeoCodeResult r = new GeoCodeResult();
		String[] parts = o == null || o.address == null ? new String[0] : o.address.trim().split("\\s+");
		for (int i = parts.length - 1; i >= 0 && r.location == null; i--) {
			String part = parts[i];
			if (part.isEmpty() || part.equals("null")) continue;
			for (Places.Place p : Places.all()) {
				if (p.inCity(o.city) && (p.name.equals(part) || p.name.startsWith(part) || part.startsWith(p.name))) {
					r.location = p.location;
					break;
				}
			}
		}
		if (r.location == null) Places.fail(r, SearchResult.ERRORNO.RESULT_NOT_FOUND);
		Places.deliver(() -> {
			if (listener != null) listener.onGetGeoCodeResult(r);
		});
		return true;
	}

	public void destroy() { destroyed = true; }
}
