// Stand-in (the project's own) for PhotoView 1 (uk.co.senab): the PhotoView 2 stand-in's zooming
// ImageView, with PhotoView 1's photo tap listener.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A zooming ImageView; a single tap is reported to the OnPhotoTapListener as a tap on the photo,
 * at its place within the photo as it is shown, or as a tap beside it.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
	private float lastX, lastY;

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		return super.onTouchEvent(event);
	}

	public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
		if (listener == null) {
			setOnClickListener(null);
			return;
		}
		setOnClickListener(v -> {
			Drawable d = getDrawable();
			if (d == null) {
				listener.onOutsidePhotoTap();
				return;
			}
			RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			getImageMatrix().mapRect(shown);
			shown.offset(getPaddingLeft(), getPaddingTop());
			if (shown.width() > 0 && shown.height() > 0 && shown.contains(lastX, lastY)) {
				listener.onPhotoTap(v, (lastX - shown.left) / shown.width(), (lastY - shown.top) / shown.height());
			} else {
				listener.onOutsidePhotoTap();
			}
		});
	}
}
