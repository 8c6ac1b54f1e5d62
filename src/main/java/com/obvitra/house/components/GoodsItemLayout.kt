/*
 * Lays out a goods row in a ConstraintLayout: a square thumbnail on the left, sized as a fixed
 * share of the width, with an ArrowContentLayout beside it. The image sets the row's height,
 * because the content is constrained top and bottom to the image and biased to its top. updateUI
 * loads the thumbnail with Glide, using a near-white placeholder whose left corners match the
 * card's rounding, then hands the four text fields to the content layout.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
class GoodsItemLayout(context: Context) : ConstraintLayout(context) {

    // 图片
    private val ivThumbnail = ImageView(context).apply {
        id = View.generateViewId()
    }

    // 内容
    private val arrowContentLayout = ArrowContentLayout(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(
            ivThumbnail,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                dimensionRatio = "H,1:1"
                verticalBias = 0f
                horizontalBias = 0f
                // The width is that fraction of the parent's width, and "H,1:1" makes the height
                // equal to it. For example, a 1000px-wide layout gives a square about 342px on
                // each side. The zero biases pin the image to the top-left, since it is
                // constrained on all four sides.
                matchConstraintPercentWidth = 0.34188035f
            }
        )
        addView(
            arrowContentLayout,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                // Because verticalBias is 0, the content starts 12dp below the image's top instead
                // of centering against it. It also sits 16dp to the right of the image.
                topToTop = ivThumbnail.id
                bottomToBottom = ivThumbnail.id
                leftToRight = ivThumbnail.id
                rightToRight = LayoutParams.PARENT_ID
                verticalBias = 0f
                horizontalBias = 0f
                topMargin = this@GoodsItemLayout.dpToPxInt(12f)
                leftMargin = this@GoodsItemLayout.dpToPxInt(16f)
            }
        )
        // Children of this layout may draw past their own bounds without being clipped.
        clipChildren = false
    }

    private val dp6 = this@GoodsItemLayout.dpToPx(6f)
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // left corners get 6dp. These are the corners that meet the card's rounded left edge.
        cornerRadii = floatArrayOf(
            dp6, dp6,
            0f, 0f,
            0f, 0f,
            dp6, dp6
        )
    }
    /**
     * Built once and reused on every updateUI. The rounded drawable shows while loading, for a
     * null thumbnail and after a failed load.
     */
    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop())

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        saleNum: String?,
        price: String?
    ) {
        // into() replaces any earlier request on this ImageView, so rebinding the row does not
        // leave an older image in place.
        Glide.with(ivThumbnail).asDrawable()
            .load(thumbnail).apply(requestOptions).transition(transitionOptions)
            .transform(*transformations).into(ivThumbnail)
        arrowContentLayout.updateUI(title, subTitle, saleNum, price)
    }
}
