// Stand-in (the project's own) for the Baidu location SDK.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reports the position set for the device, once per start() or restart(), on the main thread.
 * The position is read on each report from, first to last: the keys "latitude" and "longitude" of
 * SharedPreferences "baidu_location", the system properties baidu.location.latitude and
 * baidu.location.longitude, and com/baidu/location/location.properties.
 */
public class LocationClient {
	private final Context context;
	private LocationClientOption option;
	private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
	private boolean started;

	public LocationClient(Context context, LocationClientOption option) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.option = option != null ? option : new LocationClientOption();
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) this.option = option;
	}

	public void registerLocationListener(BDAbstractLocationListener l) {
		if (l != null && !listeners.contains(l)) listeners.add(l);
	}

	public void start() {
		started = true;
		report();
	}

	public void restart() {
		start();
	}

	public void stop() {
		started = false;
	}

	private void report() {
		BDLocation fix = locate();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!started) return;
			for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
		});
	}

	private BDLocation locate() {
		SharedPreferences sp = context.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
		Properties file = new Properties();
		try (InputStream in = LocationClient.class.getResourceAsStream("location.properties")) {
			if (in != null) file.load(in);
		} catch (Exception ignored) {
		}
		String[] keys = {"latitude", "longitude"};
		double[] v = new double[2];
		for (int i = 0; i < 2; i++) {
			Object s = sp.getAll().get(keys[i]);
			if (s == null) s = System.getProperty("baidu.location." + keys[i]);
			if (s == null) s = file.getProperty(keys[i]);
			try {
				v[i] = Double.parseDouble(String.valueOf(s).trim());
			} catch (NumberFormatException e) {
				return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 62);
			}
		}
		// The fix type comes only from the option: 61 whenever openGps is set, where the SDK gives
		// 61 only for an actual satellite fix. The numbers are also returned as read, whatever
		// coorType was set, where the SDK gives them in that coordinate type.
		return new BDLocation(v[0], v[1], option.openGps ? 61 : 161);
	}
}
