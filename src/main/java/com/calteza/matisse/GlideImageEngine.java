/*
 * Loads media thumbnails and full images into ImageViews for the Matisse picker through Glide,
 * implementing the picker's image engine callbacks. Each method builds its own RequestOptions and
 * then starts one Glide request tied to the given context, targeting the given view.
 */
package com.calteza.matisse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 基于 Glide 的 {@link ImageEngine} 实现
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Used for grid cells; asBitmap decodes a single still frame, so an animated GIF is shown
     * frozen here.
     */
    @Override
    public void loadThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                              @NonNull ImageView imageView, @NonNull Uri uri) {
        // centerCrop with override(resize, resize) gives a square result; for resize 240 the image
        // is scaled to cover 240×240 and its middle is cut out.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .override(resize, resize);

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same square crop as loadThumbnail, but asGif keeps the animation playing in the grid.
     */
    @Override
    public void loadGifThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                                 @NonNull ImageView imageView, @NonNull Uri uri) {
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .override(resize, resize);
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, int resizeX, int resizeY,
                          @NonNull ImageView imageView, @NonNull Uri uri) {
        // HIGH priority lets a full-size image go ahead of lower-priority requests, such as the
        // thumbnails, which set none; no placeholder is set here.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH);
        // With neither asBitmap nor asGif, Glide picks the Drawable type from the decoded data.
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(@NonNull Context context, int resizeX, int resizeY,
                             @NonNull ImageView imageView, @NonNull Uri uri) {
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .override(resizeX, resizeY);
        // asGif expects GIF data, and override still bounds the decoded size to resizeX by
        // resizeY.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * Tells the picker that this engine can animate GIFs, which the asGif loads above provide.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
