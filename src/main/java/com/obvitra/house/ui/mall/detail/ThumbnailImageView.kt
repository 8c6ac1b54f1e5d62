/*
 * An ImageView that loads a thumbnail through Glide with a center crop and a cross-fade. A flat
 * drawable, rounded only at the top corners, is shown while loading, when the source is null, and
 * on failure.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx

internal class ThumbnailImageView(context: Context) : AppCompatImageView(context) {

    private val dp6 = dpToPx(6F)
    /**
     * cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left. The
     * first four values round the top two corners by 6dp, and the bottom corners stay square.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        cornerRadii =
            floatArrayOf(dp6, dp6, dp6, dp6, 0F, 0F, 0F, 0F)
    }

    /**
     * Built once per view and reused on every updateUI call.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    private val transformations = arrayOf(CenterCrop())

    fun updateUI(thumbnail: String?) {

        // into(this) replaces any earlier request on this view, so rebinding a recycled view swaps
        // in the new image. A null thumbnail shows the fallback drawable, and the center crop
        // applies only to the loaded image.
        Glide.with(this)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(this)
    }
}
