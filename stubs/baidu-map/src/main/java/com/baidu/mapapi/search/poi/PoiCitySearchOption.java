// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.poi;

/** A keyword search within a city, optionally only places whose tags contain tag. */
public class PoiCitySearchOption {
	String city, keyword, tag;
	/**
	 * This stub has no pageNum or pageCapacity setters, unlike the SDK.
	 */
	int scope = 1, pageCapacity = 10, pageNum;

	public PoiCitySearchOption city(String c) { city = c; return this; }

	public PoiCitySearchOption keyword(String k) { keyword = k; return this; }

	public PoiCitySearchOption scope(int s) { scope = s; return this; }

	public PoiCitySearchOption tag(String t) { tag = t; return this; }
}
