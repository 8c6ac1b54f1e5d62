// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private List<PoiInfo> pois;
	private int pageNum, pageCount;

	/** The page pageNum (from 0) of pageCapacity places; not found when the page is empty. */
	static PoiResult page(List<Places.Place> hits, int pageNum, int pageCapacity) {
		PoiResult r = new PoiResult();
		int cap = Math.max(1, pageCapacity), from = pageNum * cap;
		if (pageNum < 0 || from >= hits.size()) return Places.fail(r, ERRORNO.RESULT_NOT_FOUND);
		r.pois = new ArrayList<>();
		for (Places.Place p : hits.subList(from, Math.min(hits.size(), from + cap))) r.pois.add(p.poi());
		r.pageNum = pageNum;
		r.pageCount = (hits.size() + cap - 1) / cap;
		return r;
	}

	public List<PoiInfo> getAllPoi() { return pois; }

	public int getCurrentPageNum() { return pageNum; }

	public int getTotalPageNum() { return pageCount; }
}
