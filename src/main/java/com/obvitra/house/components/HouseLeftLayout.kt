package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

class HouseLeftLayout(
    context: Context
) : ConstraintLayout(context) {
    /**
     * The rounded grey background shows behind the image while it is absent or while its rounded
     * corners leave the edges uncovered.
     */
    private val ivCover =
        ImageFilterView(context).apply {
            this.id = View.generateViewId()
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFF0F0F0"))
                cornerRadius = dpToPx(4f)
            }
        }
    private val priceTrendLayout =
        HousePriceTrendLayout(context)
            .apply {
                this.id = View.generateViewId()
            }

    init {
        // Pinned to all four parent sides with size 0, so its width is the parent's width and its
        // height comes from the ratio. For example, 128 px wide gives 96 px tall.
        this.addView(
            this.ivCover,
            LayoutParams(0, 0).apply {
                matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_SPREAD
                matchConstraintDefaultHeight = LayoutParams.MATCH_CONSTRAINT_SPREAD
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                dimensionRatio = "H,128:96"
            }
        )
        // Bottom-aligned and 18/128 of the width tall, so it covers the bottom strip of the cover.
        // At 128 px wide it is 18 px tall. Because it is added after the cover, it is drawn above
        // it.
        this.addView(
            this.priceTrendLayout,
            LayoutParams(0, 0).apply {
                // Stops the strip from growing taller than its constraints allow.
                constrainedHeight = true
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                dimensionRatio = "H,128:18"
            }
        )
    }

    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF8F8F8"))
        cornerRadius = dpToPx(4f)
    }

    /**
     * The same drawable is used while loading, for a null URL and after a failed load.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * Glide applies these in order: the image is cropped to the view's shape first, then its 4 dp
     * corners are rounded. Reversing the order would cut the rounded corners off.
     */
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        RoundedCorners(dpToPxInt(4f))
    )

    fun updateCoverAndTrend(
        coverUrl: String?,
        priceType: String?,
        priceContent: String?
    ) {
        Glide.with(this.ivCover)
            .asDrawable()
            .load(coverUrl)
            .apply(this.requestOptions)
            .transition(this.transitionOptions)
            .transform(*this.transformations)
            .into(this.ivCover)
        this.priceTrendLayout.updatePriceTrend(priceType, priceContent)
    }
}
