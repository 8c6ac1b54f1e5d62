// Stand-in (the project's own) for PhotoView 1's PhotoViewAttacher: only its tap listener type.
package uk.co.senab.photoview;

import android.view.View;

/** Holds the listener type of PhotoView 1's taps. */
public final class PhotoViewAttacher {
	private PhotoViewAttacher() {
	}

	/** A single tap on the shown photo (x, y as fractions of the photo's width and height) or beside it. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);

		void onOutsidePhotoTap();
	}
}
