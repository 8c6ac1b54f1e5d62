// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
		super(starting, terminal, steps);
	}

	public static class TransitStep extends RouteStep {
		/** WAKLING (sic, as the SDK spells it) is a walk; the others ride vehicleInfo's line. */
		public enum TransitRouteStepType { BUSLINE, SUBWAY, WAKLING }

		private final TransitRouteStepType type;
		private final VehicleInfo vehicle;

		TransitStep(RoutePlanSearch.Leg s, TransitRouteStepType type, VehicleInfo vehicle) {
			super(s.distance, s.duration, s.direction, s.points, s.entrance, s.exit);
			this.type = type;
			this.vehicle = vehicle;
		}

		public TransitRouteStepType getStepType() { return type; }

		public VehicleInfo getVehicleInfo() { return vehicle; }
	}
}
