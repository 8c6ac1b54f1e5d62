/*
 * Lays out a thumbnail on the left, with a title, subtitle and price stacked to its right, and
 * fills them in through updateUI. Every child view is built once and given a generated id, because
 * the constraints added in init refer to those ids. One rounded drawable is Glide's placeholder,
 * fallback and error image. The same radius is used by the bitmap transformation, so loaded images
 * and the placeholder have matching corners.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class CommunityItemView(context: Context) : ConstraintLayout(context) {

    companion object {

        private val COLOR_TITLE = Color.parseColor("#FF111C34")
        private val COLOR_SUB_TITLE = Color.parseColor("#FF111C34")
        private val COLOR_UNIT_PRICE = Color.parseColor("#FFE6452C")
    }

    private val ivThumbnail = ImageView(context).apply {
        id = View.generateViewId()
    }

    private val tvTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(COLOR_TITLE)
    }

    private val tvSubTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 11f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        setTextColor(COLOR_SUB_TITLE)
    }

    private val tvUnitPrice = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(COLOR_UNIT_PRICE)
    }

    /**
     * This is a pixel value. toInt truncates it for RoundedCorners, so a value such as 8.25 gives
     * loaded images 8 px corners while the placeholder keeps 8.25.
     */
    private val radius: Float = dpToPx(3f)

    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF8F8F8"))
        cornerRadius = radius
    }

    /**
     * Glide shows the placeholder while loading, the fallback when the model is null, and the
     * error image when loading fails. All three are the same rounded drawable.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped bitmap
     * and stay visible at the view's edges.
     */
    private val transformations: Array<BitmapTransformation> = arrayOf(CenterCrop(), RoundedCorners(radius.toInt()))

    init {
        addView(
            ivThumbnail, LayoutParams(0, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                matchConstraintPercentWidth = 0.3164179f
                dimensionRatio = "H,106:80"
                matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT
                // Both horizontal sides are constrained to the parent, so a zero bias pins the
                // thumbnail to the left edge.
                horizontalBias = 0f
            }
        )
        addView(
            tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToTop = ivThumbnail.id
                leftToRight = ivThumbnail.id
                rightToRight = LayoutParams.PARENT_ID
                leftMargin = dpToPxInt(12f)
            }
        )
        addView(
            tvSubTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToBottom = tvTitle.id
                leftToLeft = tvTitle.id
                rightToRight = LayoutParams.PARENT_ID
                topMargin = dpToPxInt(8f)
            }
        )
        addView(
            tvUnitPrice, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToBottom = tvSubTitle.id
                leftToLeft = tvSubTitle.id
                rightToRight = LayoutParams.PARENT_ID
                topMargin = dpToPxInt(16f)
            }
        )
    }

    fun updateUI(thumbnail: String?, title: String?, subTitle: String?, unitPrice: String?) {
        // Glide.with(view) ties the request to this view, and into() clears any earlier request on
        // the same ImageView, so rebinding the view never shows an image from a previous bind.
        Glide.with(this.ivThumbnail)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(this.ivThumbnail)
        // A null string leaves the text view empty.
        this.tvTitle.text = title
        this.tvSubTitle.text = subTitle
        this.tvUnitPrice.text = unitPrice
    }
}
