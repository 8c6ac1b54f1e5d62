// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
	List<SuggestionInfo> suggestions;

	public List<SuggestionInfo> getAllSuggestions() { return suggestions; }

	public static class SuggestionInfo implements Parcelable {
		/**
		 * The SDK's SuggestionInfo also carries city, district and uid, which this stub leaves
		 * out.
		 */
		String key, address;
		LatLng pt;

		SuggestionInfo(String key, String address, LatLng pt) {
			this.key = key;
			this.address = address;
			this.pt = pt;
		}

		public String getKey() { return key; }

		public String getAddress() { return address; }

		public LatLng getPt() { return pt; }

		@Override
		public int describeContents() { return 0; }

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(key);
			out.writeString(address);
			out.writeParcelable(pt, flags);
		}

		public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
			@Override
			public SuggestionInfo createFromParcel(Parcel in) {
				return new SuggestionInfo(in.readString(), in.readString(), in.readParcelable(LatLng.class.getClassLoader()));
			}

			@Override
			public SuggestionInfo[] newArray(int size) { return new SuggestionInfo[size]; }
		};
	}
}
