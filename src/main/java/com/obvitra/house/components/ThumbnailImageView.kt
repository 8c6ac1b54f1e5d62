/*
 * Builds one set of Glide options per view, as fields, so each updateUI only starts a request with
 * them; a new request into this view replaces the one still loading for it.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * Post thumbnail: its size comes from the parent's constraints (the posts layouts set the ratio);
 * the picture is loaded through Glide, cropped to fill and rounded by 4dp, with a light grey
 * shape while loading, for a null URL and on failure.
 */
internal class ThumbnailImageView(context: Context) : AppCompatImageView(context) {
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF8F8F8"))
        cornerRadius = dpToPx(4f)
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * The crop runs before the rounding, so the 4 dp corners are cut on the cropped picture that
     * fills the view.
     */
    private val transformations = arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(dpToPxInt(4f)))

    fun updateUI(thumbnail: String?) {
        // Glide.with(this) ties the request to the lifecycle of the view's host, so it pauses and
        // clears with that host.
        Glide.with(this)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(this)
    }
}
