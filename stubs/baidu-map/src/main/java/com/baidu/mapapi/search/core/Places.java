// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The places every search answers from: places.tsv next to this class, or the file named by the
 * system property baidu.places.file. Not part of the Baidu API; shared by the search stand-ins.
 */
public final class Places {
	public static final class Place {
		public final String name, city, area, address, tag;
		public final LatLng location;
		public final List<String> lines;

		Place(String city, String area, String[] f) {
			this.city = city;
			this.area = area;
			name = f[0];
			address = f[1];
			location = new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
			tag = f[4];
			lines = f.length > 5 ? Arrays.asList(f[5].split(",")) : Collections.emptyList();
		}

		public PoiInfo poi() {
			PoiInfo p = new PoiInfo();
			p.name = name;
			p.address = address;
			p.city = city;
			p.area = area;
			p.location = location;
			p.poiDetailInfo.tag = tag;
			return p;
		}

		/** Whether any '$'- or space-separated word of the keyword is in the name, the tags or the lines. */
		public boolean matches(String keyword) {
			if (keyword == null) return false;
			for (String k : keyword.split("[$\\s]+")) {
				if (!k.isEmpty() && (name.contains(k) || tag.contains(k) || lines.contains(k))) return true;
			}
			return false;
		}

		public boolean inCity(String c) {
			return c == null || c.isEmpty() || city.contains(c) || c.contains(city);
		}
	}

	private static List<Place> all;

	private Places() {
	}

	public static synchronized List<Place> all() {
		if (all != null) return all;
		List<Place> out = new ArrayList<>();
		String file = System.getProperty("baidu.places.file"), city = "", area = "";
		try (InputStream in = file != null ? new FileInputStream(file) : Places.class.getResourceAsStream("places.tsv");
			 BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null; ) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				if (line.startsWith("@")) city = line.substring(1);
				else if (line.startsWith("=")) area = line.substring(1);
				else out.add(new Place(city, area, line.split("\t")));
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the places file", e);
		}
		return all = Collections.unmodifiableList(out);
	}

	public static double distance(LatLng a, LatLng b) {
		double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
		double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	public static <T extends SearchResult> T fail(T r, SearchResult.ERRORNO e) {
		r.error = e;
		r.status = e.ordinal();
		return r;
	}

	/** Results reach listeners later on the main thread, as from the real service. */
	public static void deliver(Runnable r) {
		Looper main = Looper.getMainLooper();
		// With no main looper, the listener runs at once on the calling thread, before the search
		// method returns.
		if (main == null) r.run();
		else new Handler(main).post(r);
	}
}
