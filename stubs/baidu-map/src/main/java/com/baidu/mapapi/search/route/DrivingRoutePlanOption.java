// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import java.util.List;

/** A driving route from, through passBy (may be null), to. Policies are kept; routes are the shortest corner-turning paths. */
public class DrivingRoutePlanOption {
	public enum DrivingPolicy { ECAR_TIME_FIRST }

	public enum DrivingTrafficPolicy { ROUTE_PATH }

	PlanNode from, to;
	List<PlanNode> passBy;
	String city;
	DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;
	DrivingTrafficPolicy trafficPolicy = DrivingTrafficPolicy.ROUTE_PATH;

	public DrivingRoutePlanOption currentCity(String c) { city = c; return this; }

	public DrivingRoutePlanOption from(PlanNode n) { from = n; return this; }

	public DrivingRoutePlanOption passBy(List<PlanNode> nodes) { passBy = nodes; return this; }

	public DrivingRoutePlanOption policy(DrivingPolicy p) { policy = p; return this; }

	public DrivingRoutePlanOption to(PlanNode n) { to = n; return this; }

	public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy p) { trafficPolicy = p; return this; }
}
