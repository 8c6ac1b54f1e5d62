// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	public enum TransitPolicy { EBUS_TIME_FIRST }

	PlanNode from, to;
	String city;
	/**
	 * Stored but never read, unlike in the SDK.
	 */
	TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;

	public TransitRoutePlanOption city(String c) { city = c; return this; }

	public TransitRoutePlanOption from(PlanNode n) { from = n; return this; }

	public TransitRoutePlanOption policy(TransitPolicy p) { policy = p; return this; }

	public TransitRoutePlanOption to(PlanNode n) { to = n; return this; }
}
