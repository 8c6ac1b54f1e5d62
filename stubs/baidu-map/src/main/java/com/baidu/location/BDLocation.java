// Stand-in (the project's own) for the Baidu location SDK.
package com.baidu.location;

/** A position fix. getLocType: 61 from GPS, 161 from the network, 62 when no position is set. */
public class BDLocation {
	/**
	 * The SDK's BDLocation also carries an address, an accuracy radius and a time; this one holds
	 * only the position and the fix type.
	 */
	private final double latitude, longitude;
	private final int locType;

	BDLocation(double latitude, double longitude, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
	}

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	public int getLocType() { return locType; }

	@Override
	public String toString() {
		return "BDLocation{" + latitude + ", " + longitude + ", type " + locType + "}";
	}
}
