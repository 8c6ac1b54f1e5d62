// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plans routes from the coordinates asked for. Walking and driving follow corner-turning paths
 * (east-west, then north-south; driving also offers the other way round) at 1.2 m/s and 30 km/h.
 * Transit walks to the station of the places file nearest the start, rides to the one nearest the
 * end and walks on. Results are delivered like PoiSearch's.
 */
public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	static final class Leg {
		final int distance, duration, direction;
		final List<LatLng> points;
		final RouteNode entrance, exit;

		Leg(RouteNode entrance, RouteNode exit, double metresPerSecond) {
			LatLng a = entrance.getLocation(), b = exit.getLocation();
			double d = Places.distance(a, b);
			// The SDK measures legs along roads. Here a leg is the straight distance between its
			// ends, and its points hold only those two ends.
			distance = (int) Math.round(d);
			duration = (int) Math.round(d / metresPerSecond);
			double y = Math.toRadians(b.longitude - a.longitude), la = Math.toRadians(a.latitude), lb = Math.toRadians(b.latitude);
			direction = (int) ((Math.toDegrees(Math.atan2(Math.sin(y) * Math.cos(lb), Math.cos(la) * Math.sin(lb) - Math.sin(la) * Math.cos(lb) * Math.cos(y))) + 360) % 360);
			points = Arrays.asList(a, b);
			this.entrance = entrance;
			this.exit = exit;
		}
	}

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

	public void destroy() { destroyed = true; }

	public boolean walkingSearch(WalkingRoutePlanOption o) {
		if (destroyed) return false;
		WalkingRouteResult r = new WalkingRouteResult();
		if (o == null || missing(o.from) || missing(o.to)) Places.fail(r, SearchResult.ERRORNO.SEARCH_OPTION_ERROR);
		else {
			List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
			for (Leg l : legs(Arrays.asList(node(o.from.location, "起点"), node(o.to.location, "终点")), true, 1.2)) steps.add(new WalkingRouteLine.WalkingStep(l));
			r.lines = Arrays.asList(new WalkingRouteLine(node(o.from.location, "起点"), node(o.to.location, "终点"), steps));
		}
		Places.deliver(() -> {
			if (listener != null) listener.onGetWalkingRouteResult(r);
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption o) {
		if (destroyed) return false;
		DrivingRouteResult r = new DrivingRouteResult();
		List<RouteNode> stops = new ArrayList<>();
		if (o != null && !missing(o.from) && !missing(o.to)) {
			stops.add(node(o.from.location, "起点"));
			if (o.passBy != null) for (PlanNode n : o.passBy) if (!missing(n)) stops.add(node(n.location, "途经点"));
			stops.add(node(o.to.location, "终点"));
		}
		if (stops.isEmpty()) Places.fail(r, SearchResult.ERRORNO.SEARCH_OPTION_ERROR);
		else {
			r.lines = new ArrayList<>();
			List<String> seen = new ArrayList<>();
			for (boolean eastWestFirst : new boolean[]{true, false}) {
				List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
				List<List<LatLng>> path = new ArrayList<>();
				int metres = 0;
				for (Leg l : legs(stops, eastWestFirst, 30 / 3.6)) {
					steps.add(new DrivingRouteLine.DrivingStep(l));
					path.add(l.points);
					metres += l.distance;
				}
				if (seen.contains(path.toString())) continue; // the other way round is the same path
				seen.add(path.toString());
				// The SDK reports the route's real traffic lights. Here the count is one per 800
				// m, truncated, so 4,000 m gives 5.
				r.lines.add(new DrivingRouteLine(stops.get(0), stops.get(stops.size() - 1), steps, metres / 800));
			}
		}
		Places.deliver(() -> {
			if (listener != null) listener.onGetDrivingRouteResult(r);
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption o) {
		if (destroyed) return false;
		TransitRouteResult r = new TransitRouteResult();
		if (o == null || missing(o.from) || missing(o.to)) Places.fail(r, SearchResult.ERRORNO.SEARCH_OPTION_ERROR);
		else {
			Places.Place on = station(o.from.location, o.city), off = station(o.to.location, o.city);
			if (on == null || off == null || on == off) Places.fail(r, SearchResult.ERRORNO.RESULT_NOT_FOUND);
			else r.lines = Arrays.asList(transit(o.from.location, on, off, o.to.location));
		}
		Places.deliver(() -> {
			if (listener != null) listener.onGetTransitRouteResult(r);
		});
		return true;
	}

	private static TransitRouteLine transit(LatLng from, Places.Place on, Places.Place off, LatLng to) {
		List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
		RouteNode start = node(from, "起点"), in = node(on.location, on.name), out = node(off.location, off.name), end = node(to, "终点");
		for (Leg l : legs(Arrays.asList(start, in), true, 1.2)) steps.add(new TransitRouteLine.TransitStep(l, TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING, null));
		boolean subway = on.tag.contains("地铁");
		Leg ride = new Leg(in, out, subway ? 9 : 5);
		String line = on.lines.get(0);
		for (String l : on.lines) if (off.lines.contains(l)) line = l;
		int d = ride.distance, price = subway ? (d <= 6000 ? 3 : d <= 12000 ? 4 : d <= 22000 ? 5 : d <= 32000 ? 6 : 6 + (d - 12001) / 20000)
				: 2 + Math.max(0, (d - 5001) / 5000); // Beijing fares: subway by distance band, bus 2 yuan for 10 km then 1 per 5 km
		// The SDK counts the stops passed. Here the count is the ride's metres over 1,200,
		// rounded, with at least 1, so 5,000 m gives 4.
		VehicleInfo v = new VehicleInfo(line, Math.max(1, Math.round(d / 1200f)), price);
		steps.add(new TransitRouteLine.TransitStep(ride, subway ? TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY : TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE, v));
		for (Leg l : legs(Arrays.asList(out, end), true, 1.2)) steps.add(new TransitRouteLine.TransitStep(l, TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING, null));
		return new TransitRouteLine(start, end, steps);
	}

	/** The station (a place with lines) nearest p in the city. */
	private static Places.Place station(LatLng p, String city) {
		Places.Place best = null;
		for (Places.Place q : Places.all()) {
			if (!q.lines.isEmpty() && q.tag.endsWith("站") && q.inCity(city) && (best == null || Places.distance(p, q.location) < Places.distance(p, best.location))) best = q;
		}
		return best;
	}

	/** Corner-turning legs through the stops; legs shorter than a metre are left out. */
	private static List<Leg> legs(List<RouteNode> stops, boolean eastWestFirst, double metresPerSecond) {
		List<Leg> out = new ArrayList<>();
		for (int i = 0; i + 1 < stops.size(); i++) {
			RouteNode na = stops.get(i), nb = stops.get(i + 1);
			LatLng a = na.getLocation(), b = nb.getLocation();
			RouteNode nc = node(eastWestFirst ? new LatLng(a.latitude, b.longitude) : new LatLng(b.latitude, a.longitude), "路口");
			boolean first = Places.distance(a, nc.getLocation()) >= 1, second = Places.distance(nc.getLocation(), b) >= 1;
			if (first && second) {
				out.add(new Leg(na, nc, metresPerSecond));
				out.add(new Leg(nc, nb, metresPerSecond));
			} else if (first || second) out.add(new Leg(na, nb, metresPerSecond));
		}
		return out;
	}

	private static boolean missing(PlanNode n) { return n == null || n.location == null; }

	private static RouteNode node(LatLng p, String title) { return new RouteNode(p, title); }
}
