// Stand-in (the project's own) for the Baidu location SDK.
package com.baidu.location;

/** How LocationClient locates. Only openGps changes the stand-in's answer (its fix type). */
public class LocationClientOption {
	/**
	 * Only Hight_Accuracy exists here; the SDK's enum also has Battery_Saving and Device_Sensors.
	 */
	public enum LocationMode { Hight_Accuracy }

	LocationMode mode = LocationMode.Hight_Accuracy;
	String coorType = "gcj02";
	boolean openGps, needAddress, needDescribe, needPoiList, needDeviceDirect, locationNotify, ignoreKillProcess = true;

	public void setLocationMode(LocationMode m) { mode = m; }

	public void setCoorType(String type) { coorType = type; }

	public void setIsNeedAddress(boolean b) { needAddress = b; }

	public void setNeedDeviceDirect(boolean b) { needDeviceDirect = b; }

	public void setLocationNotify(boolean b) { locationNotify = b; }

	public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }

	public void setIsNeedLocationDescribe(boolean b) { needDescribe = b; }

	public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }

	public void setOpenGps(boolean b) { openGps = b; }
}
