// Stand-in (the project's own) for PhotoView 2's OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Hears a single tap that lands on the shown photo; x and y are fractions (0..1) of the photo's width and height. */
public interface OnPhotoTapListener {
	void onPhotoTap(ImageView view, float x, float y);
}
