// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {
	String name;
	List<PoiInfo> stations;

	public String getBusLineName() { return name; }

	public List<PoiInfo> getStations() { return stations; }
}
