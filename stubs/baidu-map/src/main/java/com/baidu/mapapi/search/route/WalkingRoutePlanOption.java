// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
	PlanNode from, to;

	public WalkingRoutePlanOption from(PlanNode n) { from = n; return this; }

	public WalkingRoutePlanOption to(PlanNode n) { to = n; return this; }
}
