/*
 * Shows one banner as a tile. An ImageView is constrained to all four parent edges, and its width
 * follows its height at a fixed ratio. The image is loaded through Glide with a shared
 * placeholder, a cross-fade, a center crop and rounded corners. All request settings are built
 * once per view and reused on every updateUI call.
 */
package com.obvitra.house.ui.house.head.h3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * 图片item视图
 */
class ImageItemView(
    context: Context
) : ConstraintLayout(context) {

    /**
     * 图片视图
     */
    private val imageView = ImageView(context).apply {
        id = generateViewId()
    }

    /**
     * 图片加载出来之前展位图
     */
    private val drawable = GradientDrawable().apply {
        // One drawable serves as placeholder, fallback for a null url, and error image, so
        // loading, missing and failed images look alike.
        setColor(Color.parseColor("#F0F0F0"))
    }

    /**
     * Glide 图片加载 options
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)


    /**
     * Glide 图片加载 transition options
     */
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * 图片加载变换
     */
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        RoundedCorners(dpToPxInt(4f))
    )

    init {
        addView(
            imageView,
            LayoutParams(0, 0).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                // Both sizes are 0 and the ratio has the W prefix, so width is computed from
                // height at 136:76. For example, a view 76 px tall gets an image 136 px wide.
                dimensionRatio = "W,136:76"
                // The margin keeps an 8 dp gap to the right of the image inside this tile.
                rightMargin = dpToPxInt(8f)
            }
        )
    }


    /**
     * @param bannerInfo item
     */
    fun updateUI(bannerInfo: BannerInfo?) {
        bannerInfo ?: return

        // Targeting the same ImageView cancels any earlier Glide request on it. The transforms run
        // in array order, so the image is cropped first and its corners are rounded after.
        Glide.with(imageView)
            .asDrawable()
            .load(bannerInfo.httpUrl)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(imageView)
    }

}
