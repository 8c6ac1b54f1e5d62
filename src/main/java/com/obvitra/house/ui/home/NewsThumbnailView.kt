/*
 * Shows a news thumbnail whose height follows its width at 171:128, with a logo badge pinned to
 * its top-left corner. updateUI loads the image through Glide, center-cropped and rounded on the
 * top corners only. A light rounded drawable shows while the image loads, on error and when the
 * source is null.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx

internal class NewsThumbnailView(
    context: Context,
) : ConstraintLayout(context) {
    /**
     * Both ids are generated so that the constraints below, including the badge's references to
     * the thumbnail, can name these views.
     */
    private val ivThumbnail = ImageView(context).apply { id = generateViewId() }
    private val ivNews = ImageView(context).apply { id = generateViewId() }

    // Placeholder with rounded top corners only
    private val backgroundDrawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        val value = this@NewsThumbnailView.dpToPx(6f)
        val radii = value.toFloat()
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the first two corners get the 6dp radius.
        cornerRadii = floatArrayOf(radii, radii, radii, radii, 0f, 0f, 0f, 0f)
    }

    private val requestOptions = RequestOptions()
        .placeholder(backgroundDrawable)
        .fallback(backgroundDrawable)
        .error(backgroundDrawable)

    private val transitionOptions = DrawableTransitionOptions
        .withCrossFade()

    /**
     * CenterCrop runs before the rounding, so the corners are cut from the cropped bitmap, and the
     * 6dp top radii match the placeholder's shape.
     */
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        GranularRoundedCorners(
            this@NewsThumbnailView.dpToPx(6f),
            this@NewsThumbnailView.dpToPx(6f),
            0f,
            0f,
        )
    )

    init {
        addView(
            ivThumbnail, LayoutParams(
                LayoutParams.MATCH_CONSTRAINT_SPREAD,
                LayoutParams.MATCH_CONSTRAINT_SPREAD
            )
        )
        addView(
            ivNews, LayoutParams(
                LayoutParams.MATCH_CONSTRAINT_SPREAD,
                LayoutParams.MATCH_CONSTRAINT_SPREAD
            )
        )
        ivThumbnail.layoutParams = (ivThumbnail.layoutParams as LayoutParams).apply {
            // The width fills the parent and the height is solved from it, so a 342px-wide view
            // gets 342 × 128 / 171 = 256px of height.
            dimensionRatio = "H,171:128"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }

        ivNews.setBackgroundResource(R.drawable.ic_home_news_logo_n)
        ivNews.layoutParams = (ivNews.layoutParams as LayoutParams).apply {
            dimensionRatio = "H,32:22"
            topToTop = ivThumbnail.id
            leftToLeft = ivThumbnail.id
            rightToRight = ivThumbnail.id
            horizontalBias = 0f
            // The badge width is this fraction of the parent's width and its height follows at
            // 32:22, so a 342px parent gives about 64px by 44px; zero horizontal bias keeps the
            // badge at the left edge.
            matchConstraintPercentWidth = 0.1871345f
        }
    }

    fun updateUI(thumbnail: String?) {
        Glide
            .with(ivThumbnail)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(ivThumbnail)
    }
}
