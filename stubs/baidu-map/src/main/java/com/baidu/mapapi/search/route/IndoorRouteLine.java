// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class IndoorRouteLine extends RouteLine<RouteStep> {
	private IndoorRouteLine() {
		super(null, null, java.util.Collections.emptyList());
	}
}
