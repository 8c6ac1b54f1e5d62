/*
 * Shows a thumbnail whose height follows its width by an aspect ratio, loaded through Glide with
 * center crop and rounded corners. The request, transition and transform objects are built once
 * per view and reused by every updateUI call, which resets the ratio and starts a new load into
 * the same image view.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class NewsImageView(context: Context) : ConstraintLayout(context) {
    private val ivThumbnail = ImageView(context)
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#F8F8F8"))
        cornerRadius = dpToPx(4f)
    }
    /**
     * One rounded drawable is used three ways: as the placeholder while loading, as the fallback
     * for a null thumbnail, and as the image when the load fails.
     */
    private val requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(dpToPxInt(4f)))

    init {
        // Zero width and height mean match constraints. With the ratio H,4:3 the height is derived
        // from the width, so a view 400px wide gets a height of 300px.
        addView(ivThumbnail, LayoutParams(0, 0))
        ivThumbnail.layoutParams = (ivThumbnail.layoutParams as LayoutParams).apply {
            dimensionRatio = RATIO_H_43
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
    }

    /**
     * Because the parameter has a default, a ratio passed in one call does not stay on the view
     * when a later call omits it; 4:3 is applied again.
     */
    fun updateUI(thumbnail: String?, dimensionRatio: String = RATIO_H_43) {
        ivThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.dimensionRatio = dimensionRatio
        }
        Glide.with(ivThumbnail)
                .asDrawable()
                .load(thumbnail)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivThumbnail)
    }

    companion object {
        private const val RATIO_H_43 = "H,4:3"
    }
}
