// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

public class VehicleInfo {
	private final String title;
	private final int passStationNum, zonePrice;

	public VehicleInfo(String title, int passStationNum, int zonePrice) {
		this.title = title;
		this.passStationNum = passStationNum;
		this.zonePrice = zonePrice;
	}

	public String getTitle() { return title; }

	public int getPassStationNum() { return passStationNum; }

	public int getZonePrice() { return zonePrice; }
}
