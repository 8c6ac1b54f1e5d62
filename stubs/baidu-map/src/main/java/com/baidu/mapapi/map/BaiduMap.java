// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one MapView: centre and zoom (Web Mercator; 256 dp per world at zoom 0), the
 * overlays, and the listeners. Status changes are reported as start, change(s) and finish; the
 * start reason is 1 for a user gesture and 3 for setMapStatus / animateMapStatus.
 */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	private static final int REASON_GESTURE = 1, REASON_API = 3;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeStart(MapStatus status, int reason);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** Gesture callbacks; a true return from onMapDoubleTouch or onMapScroll stops the map's own handling. */
	public interface onMapGestureListener {
		boolean onMapDoubleTouch(Point point, MapStatus status);

		boolean onMapTwoClick(Point p1, Point p2, MapStatus status);

		boolean onMapKneading(Point p1, Point p2, MapStatus status);

		boolean onMapScroll(Point from, Point to, MapStatus status);

		boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

		boolean onMapOverLooking(Point p1, Point p2, MapStatus status);

		/** Called after every status change, from gestures and from the API alike. */
		void onMapStatusChangeFinish(MapStatus status);
	}

	final MapView view;
	final UiSettings ui = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double[] state = {39.915, 116.404, 12}; // Beijing, the SDK's default view
	private float minZoom = 4, maxZoom = 21;
	private boolean traffic;
	private OnMarkerClickListener markerListener;
	private OnMapStatusChangeListener statusListener;
	onMapGestureListener gestureListener;
	private ValueAnimator animator;
	private double[] animEnd;
	private MapStatusUpdate pending;
	private boolean loaded;

	BaiduMap(MapView view, BaiduMapOptions o) {
		this.view = view;
		if (o != null) {
			ui.compass = o.compass;
			ui.rotate = o.rotate;
			ui.scroll = o.scroll;
			ui.overlook = o.overlook;
			ui.zoom = o.zoomGestures;
			if (o.status != null) state = MapStatusUpdateFactory.newMapStatus(o.status).apply(this, state);
		}
	}

	public UiSettings getUiSettings() { return ui; }

	/**
	 * The flag is only stored and nothing is drawn for it, where the SDK shows a traffic layer on
	 * the map.
	 */
	public void setTrafficEnabled(boolean enabled) { traffic = enabled; }

	public boolean isTrafficEnabled() { return traffic; }

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
		set(state);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) { markerListener = l; }

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

	public void setOnMapGestureListener(onMapGestureListener l) { gestureListener = l; }

	public MapStatus getMapStatus() {
		int w = view.getWidth(), h = view.getHeight();
		LatLng target = new LatLng(state[0], state[1]);
		LatLngBounds.Builder b = new LatLngBounds.Builder().include(target);
		if (w > 0 && h > 0) b.include(fromScreen(0, h)).include(fromScreen(w, 0));
		// The status has no rotation or overlook: only centre and zoom are kept, while the SDK's
		// MapStatus also reports both angles.
		return new MapStatus(target, (float) state[2], new Point(w / 2, h / 2), b.build());
	}

	/** Applies the update at once. A bounds update made before the view has a size is applied again once it has one. */
	public void setMapStatus(MapStatusUpdate u) {
		stopAnimation();
		if (u.kind == MapStatusUpdate.BOUNDS && view.getWidth() == 0) pending = u;
		begin(REASON_API);
		set(u.apply(this, state));
		changed();
		finished();
	}

	/** Moves there over 300 ms. Updates made while one runs start from where that one would end. */
	public void animateMapStatus(MapStatusUpdate u) {
		final double[] from = state.clone(), to = u.apply(this, animator != null ? animEnd : state);
		if (animator != null) stopAnimation();
		else begin(REASON_API);
		animEnd = to;
		ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
		a.addUpdateListener(v -> {
			float f = v.getAnimatedFraction();
			set(new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f, from[2] + (to[2] - from[2]) * f});
			changed();
			if (f >= 1f && animator == v) {
				animator = null;
				finished();
			}
		});
		animator = a;
		a.start();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay o = options.create();
		o.map = this;
		overlays.add(o);
		view.invalidate();
		return o;
	}

	public List<Overlay> addOverlays(List<? extends OverlayOptions> options) {
		List<Overlay> out = new ArrayList<>();
		for (OverlayOptions o : options) out.add(addOverlay(o));
		return out;
	}

	public void clear() {
		for (Overlay o : overlays) o.map = null;
		overlays.clear();
		view.invalidate();
	}

	public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
		List<Marker> out = new ArrayList<>();
		for (Overlay o : overlays) if (o instanceof Marker && bounds.contains(((Marker) o).position)) out.add((Marker) o);
		return out;
	}

	void remove(Overlay o) {
		overlays.remove(o);
		o.map = null;
		view.invalidate();
	}

	float dp(float v) { return v * view.getResources().getDisplayMetrics().density; }

	private double world(double zoom) { return 256 * Math.pow(2, zoom) * dp(1); }

	private static double mx(double lng) { return (lng + 180) / 360; }

	private static double my(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	private static double[] latLng(double x, double y) {
		return new double[]{90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI, x * 360 - 180};
	}

	PointF toScreen(LatLng p) {
		double w = world(state[2]);
		return new PointF((float) (view.getWidth() / 2.0 + (mx(p.longitude) - mx(state[1])) * w),
				(float) (view.getHeight() / 2.0 + (my(p.latitude) - my(state[0])) * w));
	}

	double[] origin() {
		double w = world(state[2]);
		return new double[]{view.getWidth() / 2.0 - mx(state[1]) * w, view.getHeight() / 2.0 - my(state[0]) * w};
	}

	LatLng fromScreen(float x, float y) {
		double w = world(state[2]);
		double[] r = latLng(mx(state[1]) + (x - view.getWidth() / 2.0) / w, my(state[0]) + (y - view.getHeight() / 2.0) / w);
		return new LatLng(r[0], r[1]);
	}

	double[] shift(double[] from, double dx, double dy) {
		double w = world(from[2]);
		double[] r = latLng(mx(from[1]) + dx / w, my(from[0]) + dy / w);
		return new double[]{r[0], r[1], from[2]};
	}

	double[] fit(LatLngBounds b, double[] from) {
		double x0 = mx(b.southwest.longitude), x1 = mx(b.northeast.longitude), y0 = my(b.northeast.latitude), y1 = my(b.southwest.latitude);
		double[] c = latLng((x0 + x1) / 2, (y0 + y1) / 2);
		double w = view.getWidth() * 0.85, h = view.getHeight() * 0.85, unit = world(0), zoom = from[2];
		if (w > 0 && h > 0 && (x1 > x0 || y1 > y0)) zoom = Math.log(Math.min(w / ((x1 - x0) * unit), h / ((y1 - y0) * unit))) / Math.log(2);
		return new double[]{c[0], c[1], zoom};
	}

	private void set(double[] s) {
		double lng = ((s[1] + 180) % 360 + 360) % 360 - 180;
		state = new double[]{Math.max(-85, Math.min(85, s[0])), lng, Math.max(minZoom, Math.min(maxZoom, s[2]))};
	}

	void stopAnimation() {
		ValueAnimator a = animator;
		animator = null;
		if (a != null) a.cancel();
	}

	void begin(int reason) {
		if (statusListener == null) return;
		MapStatus s = getMapStatus();
		statusListener.onMapStatusChangeStart(s);
		statusListener.onMapStatusChangeStart(s, reason);
	}

	void beginGesture() {
		stopAnimation();
		begin(REASON_GESTURE);
	}

	void changed() {
		view.invalidate();
		if (statusListener != null) statusListener.onMapStatusChange(getMapStatus());
	}

	void finished() {
		MapStatus s = getMapStatus();
		if (statusListener != null) statusListener.onMapStatusChangeFinish(s);
		if (gestureListener != null) gestureListener.onMapStatusChangeFinish(s);
	}

	void scrollBy(float dx, float dy) {
		set(shift(state, dx, dy));
		changed();
	}

	void zoomBy(double amount) {
		set(new double[]{state[0], state[1], state[2] + amount});
		changed();
	}

	double[] state() { return state; }

	void restore(double[] s) { set(s); view.invalidate(); }

	/** The first size is the map's load: as the SDK does then, the status is reported (by the pending update, if any). */
	void sized() {
		MapStatusUpdate u = pending;
		pending = null;
		if (u != null) setMapStatus(u);
		else if (!loaded) {
			begin(REASON_API);
			changed();
			finished();
		}
		loaded = true;
	}

	void destroy() {
		stopAnimation();
		clear();
	}

	/** Gives a tap to the top-most clickable marker under it; true when the listener handled it. */
	boolean tap(float x, float y) {
		if (markerListener == null) return false;
		List<Overlay> sorted = sorted();
		for (int i = sorted.size() - 1; i >= 0; i--) {
			Overlay o = sorted.get(i);
			if (o instanceof Marker && ((Marker) o).clickable && ((Marker) o).position != null) {
				RectF r = ((Marker) o).box(this);
				r.inset(-dp(4), -dp(4));
				if (r.contains(x, y)) return markerListener.onMarkerClick((Marker) o);
			}
		}
		return false;
	}

	boolean hasMarkerListener() { return markerListener != null; }

	private List<Overlay> sorted() {
		List<Overlay> s = new ArrayList<>(overlays);
		s.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
		return s;
	}

	/**
	 * Only the overlays are painted here, with no base map under them, unlike the SDK, which
	 * renders map tiles beneath its overlays.
	 */
	void draw(Canvas c) {
		for (Overlay o : sorted()) o.draw(c, this, paint);
	}
}
