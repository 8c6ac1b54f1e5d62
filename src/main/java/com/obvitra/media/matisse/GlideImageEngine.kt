/*
 * Implements Matisse's ImageEngine with Glide, so the picker can draw its grid cells and previews.
 * Grid thumbnails are square, resize by resize, center-cropped and shown over the placeholder
 * Matisse passes in. Previews use separate resizeX and resizeY bounds with no placeholder. The GIF
 * methods force Glide's GIF decoding, and supportAnimatedGif tells Matisse that GIFs can play.
 */
package com.obvitra.media.matisse

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class GlideImageEngine : ImageEngine {
    override fun loadThumbnail(
        context: Context, resize: Int, placeholder: Drawable,
        imageView: ImageView, uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(placeholder)
            .override(resize, resize)
        // asBitmap decodes a still bitmap, so even an animated source shows a single frame in the
        // grid.
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadGifThumbnail(
        context: Context, resize: Int, placeholder: Drawable,
        imageView: ImageView, uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(placeholder)
            .override(resize, resize)
        // asGif makes the request fail for sources that are not GIFs, so Matisse should call this
        // only for GIF items.
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadImage(
        context: Context, resizeX: Int, resizeY: Int,
        imageView: ImageView, uri: Uri
    ) {
        // High priority lets the preview image load ahead of the grid thumbnails that are still
        // queued.
        val requestOptions = RequestOptions()
            .centerCrop()
            .override(resizeX, resizeY).priority(Priority.HIGH)
        Glide.with(context)
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context, resizeX: Int, resizeY: Int,
        imageView: ImageView, uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .centerCrop()
            .override(resizeX, resizeY)
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * Returning true lets Matisse use loadGifThumbnail and loadGifImage for animated GIFs.
     */
    override fun supportAnimatedGif(): Boolean {
        return true
    }
}
