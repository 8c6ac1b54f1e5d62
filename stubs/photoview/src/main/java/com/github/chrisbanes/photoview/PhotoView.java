// Stand-in (the project's own) for PhotoView 2: an ImageView that zooms.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its drawable fitted to the view; pinch zooms between 1x and 3x, a double tap toggles
 * between them, and a drag pans while zoomed in. The image is kept covering the view on each axis
 * where it is larger than the view, and centred where it is smaller.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private final Matrix base = new Matrix(), user = new Matrix(), shown = new Matrix();
	private final RectF rect = new RectF();
	private float scale = 1f;
	private ScaleGestureDetector scaler;
	private GestureDetector gestures;
	private OnPhotoTapListener photoTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				zoomTo(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				return true;
			}
		});
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			// No fling follows a drag here, unlike PhotoView, which keeps scrolling after a fling.
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale <= 1f) return false;
				user.postTranslate(-dx, -dy);
				apply();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Jumps straight between 1x and 3x; PhotoView animates and cycles 1x, 1.75x, 3x.
				zoomTo(scale > 1.01f ? 1f : MAX_SCALE, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// A tap on the shown photo goes to the photo-tap listener, with its place as fractions of the photo.
				Drawable d = getDrawable();
				if (photoTapListener != null && d != null) {
					RectF shownRect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					shown.mapRect(shownRect);
					if (shownRect.contains(e.getX(), e.getY())) {
						photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shownRect.left) / shownRect.width(),
								(e.getY() - shownRect.top) / shownRect.height());
						return true;
					}
				}
				// Clicks come only from taps off the photo; PhotoView calls its click listener on
				// every confirmed tap.
				return performClick();
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While zoomed, the parent is kept from every drag; PhotoView lets it take the drag once
		// the image reaches an edge.
		if (scaler == null) return super.onTouchEvent(event);
		scaler.onTouchEvent(event);
		gestures.onTouchEvent(event);
		// While zoomed in, the pager or list around the photo must not steal the drag.
		if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		return true;
	}

	private void zoomTo(float target, float fx, float fy) {
		target = Math.max(1f, Math.min(MAX_SCALE, target));
		float f = target / scale;
		user.postScale(f, f, fx, fy);
		scale = target;
		apply();
	}

	/** Fits the drawable into the view (centre, keeping its aspect) and drops any zoom. */
	private void reset() {
		if (base == null) return; // called from ImageView's constructor, before the fields exist
		Drawable d = getDrawable();
		user.reset();
		scale = 1f;
		base.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
			base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private void apply() {
		Drawable d = getDrawable();
		if (d != null) {
			shown.set(base);
			shown.postConcat(user);
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			shown.mapRect(rect);
			user.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
		}
		shown.set(base);
		shown.postConcat(user);
		setImageMatrix(shown);
	}

	private static float fix(float start, float end, int size) {
		float len = end - start;
		if (len <= size) return (size - len) / 2f - start;
		if (start > 0) return -start;
		if (end < size) return size - end;
		return 0;
	}
}
