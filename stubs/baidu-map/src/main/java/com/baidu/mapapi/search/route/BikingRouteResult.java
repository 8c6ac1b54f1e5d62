// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

/** Never produced: the stand-in plans walking, driving and transit routes only. */
public class BikingRouteResult extends RoutePlanResult<BikingRouteLine> {
}
