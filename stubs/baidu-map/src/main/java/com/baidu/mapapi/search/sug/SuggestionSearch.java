// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/** Up to 10 places of the city whose name contains the keyword, names starting with it first; delivered like PoiSearch. */
public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;
	private boolean destroyed;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) { listener = l; }

	/**
	 * Built from the local Places list rather than the SDK's online suggestion service.
	 */
	public boolean requestSuggestion(SuggestionSearchOption o) {
		if (destroyed) return false;
		SuggestionResult r = new SuggestionResult();
		String k = o == null || o.keyword == null ? "" : o.keyword.trim();
		if (k.isEmpty()) Places.fail(r, SearchResult.ERRORNO.SEARCH_OPTION_ERROR);
		else {
			r.suggestions = new ArrayList<>();
			for (int pass = 0; pass < 2; pass++) {
				for (Places.Place p : Places.all()) {
					boolean hit = pass == 0 ? p.name.startsWith(k) : !p.name.startsWith(k) && p.name.contains(k);
					if (hit && p.inCity(o.city) && r.suggestions.size() < 10) r.suggestions.add(new SuggestionResult.SuggestionInfo(p.name, p.area + p.address, p.location));
				}
			}
			if (r.suggestions.isEmpty()) {
				r.suggestions = null;
				Places.fail(r, SearchResult.ERRORNO.RESULT_NOT_FOUND);
			}
		}
		Places.deliver(() -> {
			if (listener != null) listener.onGetSuggestionResult(r);
		});
		return true;
	}

	public void destroy() { destroyed = true; }
}
