// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
	String keyword, city;

	public SuggestionSearchOption keyword(String k) { keyword = k; return this; }

	public SuggestionSearchOption city(String c) { city = c; return this; }
}
