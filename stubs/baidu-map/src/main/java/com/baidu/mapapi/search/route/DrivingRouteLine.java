// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	private final int lightNum;

	DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int lightNum) {
		super(starting, terminal, steps);
		this.lightNum = lightNum;
	}

	public int getLightNum() { return lightNum; }

	public static class DrivingStep extends RouteStep {
		DrivingStep(RoutePlanSearch.Leg s) {
			super(s.distance, s.duration, s.direction, s.points, s.entrance, s.exit);
		}
	}
}
