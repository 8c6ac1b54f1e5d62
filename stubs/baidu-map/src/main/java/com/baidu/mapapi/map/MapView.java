// Stand-in (the project's own) for the Baidu map SDK.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * A plain map: a light background with a grid that moves with the map, and the overlays. Drag
 * scrolls, pinch and double tap zoom, a tap goes to the marker under it. With scroll and zoom
 * gestures off and no marker listener, touches pass through to the views behind.
 */
public class MapView extends FrameLayout {
	private static final String STATE_KEY = "baidu_map_status";
	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean gesturing;
	private GestureDetector detector;
	private ScaleGestureDetector scaler;

	public MapView(Context context) {
		this(context, (BaiduMapOptions) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		map = new BaiduMap(this, null);
		setup(context);
	}

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(this, options);
		setup(context);
	}

	private void setup(Context context) {
		setWillNotDraw(false);
		if (BitmapDescriptorFactory.context == null) BitmapDescriptorFactory.context = context.getApplicationContext();
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (!map.ui.scroll || scaler.isInProgress()) return false;
				BaiduMap.onMapGestureListener g = map.gestureListener;
				if (g != null && e1 != null && g.onMapScroll(point(e1), point(e2), map.getMapStatus())) return true;
				startGesture();
				map.scrollBy(dx, dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				return map.gestureListener != null && map.gestureListener.onMapFling(e2, vx, vy, map.getMapStatus());
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return map.tap(e.getX(), e.getY()) || performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				BaiduMap.onMapGestureListener g = map.gestureListener;
				if (g != null && g.onMapDoubleTouch(point(e), map.getMapStatus())) return true;
				if (map.ui.zoom && map.ui.enlargeOnDoubleClick) map.animateMapStatus(MapStatusUpdateFactory.zoomBy(1f));
				return true;
			}
		});
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector d) {
				return map.ui.zoom;
			}

			@Override
			public boolean onScale(ScaleGestureDetector d) {
				startGesture();
				map.zoomBy(Math.log(d.getScaleFactor()) / Math.log(2));
				return true;
			}
		});
	}

	private static Point point(MotionEvent e) {
		return new Point((int) e.getX(), (int) e.getY());
	}

	private void startGesture() {
		if (gesturing) return;
		gesturing = true;
		map.beginGesture();
		if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Restores the centre and zoom saved by onSaveInstanceState, if the bundle holds them. */
	public void onCreate(Context context, Bundle savedInstanceState) {
		double[] s = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
		if (s != null && s.length == 3) map.restore(s);
	}

	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) outState.putDoubleArray(STATE_KEY, map.state().clone());
	}

	/**
	 * Only redraws the view. The Baidu SDK's onResume also resumes map rendering, and this stub
	 * has none to resume.
	 */
	public void onResume() {
		invalidate();
	}

	/**
	 * Only stops a running camera animation. Nothing else is paused here, unlike the Baidu SDK's
	 * MapView, which pauses its map rendering.
	 */
	public void onPause() {
		map.stopAnimation();
	}

	public void onDestroy() {
		map.destroy();
	}

	/** The plain map has no zoom buttons. */
	public void showZoomControls(boolean show) {
	}

	/** The plain map has no scale bar. */
	public void showScaleControl(boolean show) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) map.sized();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!map.ui.scroll && !map.ui.zoom && !map.hasMarkerListener()) return false;
		scaler.onTouchEvent(e);
		detector.onTouchEvent(e);
		int a = e.getActionMasked();
		if ((a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) && gesturing) {
			gesturing = false;
			map.finished();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		int w = getWidth(), h = getHeight();
		c.drawColor(0xFFF2EFE9);
		double[] s = map.state();
		// Grid lines follow the map: one cell is a 256 dp tile at the nearest whole zoom.
		float cell = (float) (map.dp(256) * Math.pow(2, s[2] - Math.floor(s[2])));
		double[] origin = map.origin();
		float ox = (float) ((origin[0] % cell + cell) % cell), oy = (float) ((origin[1] % cell + cell) % cell);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(map.dp(1));
		paint.setColor(0xFFE2DDD3);
		for (float x = ox; x < w; x += cell) c.drawLine(x, 0, x, h, paint);
		for (float y = oy; y < h; y += cell) c.drawLine(0, y, w, y, paint);
		map.draw(c);
	}
}
