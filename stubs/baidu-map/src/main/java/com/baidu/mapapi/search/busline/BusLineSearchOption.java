// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {
	String city, uid;

	public BusLineSearchOption city(String c) { city = c; return this; }

	/** The line's id, as listed in the places file's lines column. */
	public BusLineSearchOption uid(String id) { uid = id; return this; }
}
