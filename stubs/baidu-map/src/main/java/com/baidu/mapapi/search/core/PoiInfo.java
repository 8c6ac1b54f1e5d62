// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
	/**
	 * The SDK's PoiInfo also has fields such as uid and phoneNum, which this stub does not have.
	 */
	public String name, address, city, area;
	public LatLng location;
	public PoiDetailInfo poiDetailInfo = new PoiDetailInfo();

	public LatLng getLocation() { return location; }

	@Override
	public String toString() {
		return "PoiInfo{name=" + name + ", address=" + address + ", area=" + area + ", city=" + city + ", location=" + location + ", tag=" + poiDetailInfo.tag + "}";
	}

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(address);
		out.writeString(city);
		out.writeString(area);
		out.writeParcelable(location, flags);
		out.writeString(poiDetailInfo.tag);
	}

	public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
		@Override
		public PoiInfo createFromParcel(Parcel in) {
			PoiInfo p = new PoiInfo();
			p.name = in.readString();
			p.address = in.readString();
			p.city = in.readString();
			p.area = in.readString();
			p.location = in.readParcelable(LatLng.class.getClassLoader());
			p.poiDetailInfo.tag = in.readString();
			return p;
		}

		@Override
		public PoiInfo[] newArray(int size) { return new PoiInfo[size]; }
	};
}
