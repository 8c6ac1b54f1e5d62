// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.model;

public final class LatLngBounds {
	public final LatLng northeast, southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public boolean contains(LatLng p) {
		return p != null && p.latitude >= southwest.latitude && p.latitude <= northeast.latitude
				&& p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
	}

	public static final class Builder {
		private double n = -90, s = 90, e = -180, w = 180;
		private boolean any;

		public Builder include(LatLng p) {
			if (p == null) return this;
			any = true;
			n = Math.max(n, p.latitude);
			s = Math.min(s, p.latitude);
			e = Math.max(e, p.longitude);
			w = Math.min(w, p.longitude);
			return this;
		}

		public LatLngBounds build() {
			if (!any) throw new IllegalStateException("no point included");
			return new LatLngBounds(new LatLng(n, e), new LatLng(s, w));
		}
	}
}
