// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

import java.util.List;

/** A route from a starting node to a terminal node through steps; distance and duration are the steps' sums. */
public class RouteLine<T extends RouteStep> {
	private final RouteNode starting, terminal;
	private final List<T> steps;
	private int distance, duration;

	protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = steps;
		for (T s : steps) {
			distance += s.getDistance();
			duration += s.getDuration();
		}
	}

	public RouteNode getStarting() { return starting; }

	public RouteNode getTerminal() { return terminal; }

	public List<T> getAllStep() { return steps; }

	public int getDistance() { return distance; }

	public int getDuration() { return duration; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + distance + " m, " + duration + " s, steps=" + steps + "}";
	}
}
