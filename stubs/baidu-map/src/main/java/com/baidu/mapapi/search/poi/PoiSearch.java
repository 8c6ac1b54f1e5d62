// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Finds places of the places file by keyword. The result goes, on the main thread, to the listener
 * set at that time, unless destroy() was called before then (a destroyed search delivers nothing);
 * requests after destroy() are refused.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() { return new PoiSearch(); }

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }

	/**
	 * Filters the local Places list, whereas the SDK sends the search to Baidu's servers.
	 */
	public boolean searchNearby(PoiNearbySearchOption o) {
		if (destroyed) return false;
		if (o == null || o.location == null || o.keyword == null || o.keyword.isEmpty()) return send(Places.fail(new PoiResult(), SearchResult.ERRORNO.SEARCH_OPTION_ERROR));
		List<Places.Place> hits = new ArrayList<>();
		for (Places.Place p : Places.all()) {
			if (p.matches(o.keyword) && (!o.radiusLimit || Places.distance(o.location, p.location) <= o.radius)) hits.add(p);
		}
		hits.sort(Comparator.comparingDouble(p -> Places.distance(o.location, p.location)));
		return send(PoiResult.page(hits, o.pageNum, o.pageCapacity));
	}

	public boolean searchInCity(PoiCitySearchOption o) {
		if (destroyed) return false;
		if (o == null || o.keyword == null || o.keyword.isEmpty()) return send(Places.fail(new PoiResult(), SearchResult.ERRORNO.SEARCH_OPTION_ERROR));
		List<Places.Place> hits = new ArrayList<>();
		for (Places.Place p : Places.all()) {
			if (p.inCity(o.city) && p.matches(o.keyword) && (o.tag == null || p.tag.contains(o.tag))) hits.add(p);
		}
		return send(PoiResult.page(hits, o.pageNum, o.pageCapacity));
	}

	public void destroy() { destroyed = true; }

	private boolean send(PoiResult r) {
		Places.deliver(() -> {
			if (listener != null && !destroyed) listener.onGetPoiResult(r);
		});
		return true;
	}
}
