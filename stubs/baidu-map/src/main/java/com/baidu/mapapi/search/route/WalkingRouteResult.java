// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult extends RoutePlanResult<WalkingRouteLine> {
}
