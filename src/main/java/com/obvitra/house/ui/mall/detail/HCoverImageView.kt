/*
 * Loads a thumbnail URL into itself through Glide. It shows a light grey rounded rectangle while
 * loading, when the URL is null and when loading fails, then cross-fades to the image cropped to
 * fill the view.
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

internal class HCoverImageView(context: Context) : AppCompatImageView(context) {

    private val drawable = GradientDrawable()

    private val requestOptions: RequestOptions

    private val transitionOptions: DrawableTransitionOptions

    private val transformations: Array<CenterCrop> =
        arrayOf(CenterCrop())

    init {
        drawable.setColor(Color.parseColor("#FFFCFCFC"))
        drawable.cornerRadius = dpToPx(6f)

        requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)

        transitionOptions = DrawableTransitionOptions.withCrossFade()
    }

    fun updateUI(thumbnail: String?) {
        // Glide.with(this) ties the request to this view's lifecycle, and into(this) replaces any
        // earlier request on the view, so a later updateUI call supersedes a load still in
        // progress.
        Glide.with(this)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(this)
    }
}
