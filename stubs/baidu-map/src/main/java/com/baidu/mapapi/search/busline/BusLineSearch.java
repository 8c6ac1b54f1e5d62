// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/** Lists the stops of a line from the places file; delivered like PoiSearch. */
public class BusLineSearch {
	private OnGetBusLineSearchResultListener listener;
	private boolean destroyed;

	private BusLineSearch() {
	}

	public static BusLineSearch newInstance() { return new BusLineSearch(); }

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener l) { listener = l; }

	public boolean searchBusLine(BusLineSearchOption o) {
		if (destroyed) return false;
		BusLineResult r = new BusLineResult();
		r.stations = new ArrayList<>();
		for (Places.Place p : Places.all()) if (o != null && p.inCity(o.city) && p.lines.contains(o.uid)) r.stations.add(p.poi());
		if (r.stations.isEmpty()) Places.fail(r, SearchResult.ERRORNO.RESULT_NOT_FOUND);
		else r.name = o.uid;
		Places.deliver(() -> {
			if (listener != null) listener.onGetBusLineResult(r);
		});
		return true;
	}

	public void destroy() { destroyed = true; }
}
