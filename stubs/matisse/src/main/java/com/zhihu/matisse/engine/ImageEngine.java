// Stand-in for Matisse's engine.ImageEngine (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the picker's images; the app supplies one (Glide-based). */
public interface ImageEngine {
    /** A grid cell, {@code resize} px square. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A preview, at most resizeX x resizeY px. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** True sends GIFs to the two GIF loaders. */
    boolean supportAnimatedGif();
}
