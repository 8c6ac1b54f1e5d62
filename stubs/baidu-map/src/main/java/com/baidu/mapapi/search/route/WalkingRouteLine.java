// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
	WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
		super(starting, terminal, steps);
	}

	public static class WalkingStep extends RouteStep {
		WalkingStep(RoutePlanSearch.Leg s) {
			super(s.distance, s.duration, s.direction, s.points, s.entrance, s.exit);
		}
	}
}
