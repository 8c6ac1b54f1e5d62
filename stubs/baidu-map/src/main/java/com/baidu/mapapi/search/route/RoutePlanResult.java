// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class RoutePlanResult<L> extends SearchResult {
	List<L> lines;

	public List<L> getRouteLines() { return lines; }
}
