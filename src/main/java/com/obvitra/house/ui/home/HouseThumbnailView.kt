/*
 * Shows a listing thumbnail as stacked views in a ConstraintLayout: the photo, a mask over it, a
 * one-line location label at its bottom-left and a logo at its top-left. Each overlay is
 * constrained to ivThumbnail's id. updateUI loads the photo through Glide with options built once
 * per view, then sets the location text.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 房源信息-缩略图展示
 */

internal class HouseThumbnailView(context: Context) : ConstraintLayout(context) {

    private val ivThumbnail = ImageView(context)

    private val ivMask = ImageView(context)

    private val tvLocation = MaterialTextView(context)

    private val ivHouse = ImageView(context)

    init {
        // The ids must exist before the constraints below refer to them.
        ivThumbnail.id = View.generateViewId()
        ivMask.id = View.generateViewId()
        tvLocation.id = View.generateViewId()
        ivHouse.id = View.generateViewId()

        // Later-added views draw on top, so the mask covers the photo, and the label and logo
        // cover the mask.
        addView(ivThumbnail, LayoutParams(0, 0))
        addView(ivMask, LayoutParams(0, 0))
        addView(tvLocation, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(ivHouse, LayoutParams(0, 0))

        ivThumbnail.updateLayoutParams<LayoutParams> {
            // Width fills the parent, and height follows from it: a 342px-wide view gets 342 × 128
            // / 171 = 256px of height.
            dimensionRatio = "H,171:128"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }

        ivMask.apply {
            setBackgroundResource(R.drawable.ic_item_home_cover_mask)

            updateLayoutParams<LayoutParams> {
                topToTop = ivThumbnail.id
                bottomToBottom = ivThumbnail.id
                leftToLeft = ivThumbnail.id
                rightToRight = ivThumbnail.id

                verticalBias = 1f
            }
        }

        tvLocation.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            val locationIcon = ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_location)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            setCompoundDrawables(locationIcon, null, null, null)
            compoundDrawablePadding = tvLocation.dpToPxInt(2f)

            gravity = Gravity.CENTER_VERTICAL

            updateLayoutParams<LayoutParams> {
                bottomToBottom = ivThumbnail.id
                leftToLeft = ivThumbnail.id
                rightToRight = ivThumbnail.id

                horizontalBias = 0f
                leftMargin = (tvLocation.dpToPxInt(10f))
                bottomMargin = (tvLocation.dpToPxInt(6f))
            }
        }

        ivHouse.apply {
            setBackgroundResource(R.drawable.ic_home_house_logo)

            updateLayoutParams<LayoutParams> {
                // The logo's height is 22/42 of its width, and its width fraction is set to 42 of
                // the thumbnail's 171 units. Bias 0 keeps it at the left. Example: 84px wide gives
                // 84 × 22 / 42 = 44px tall.
                dimensionRatio = "H,42:22"
                topToTop = ivThumbnail.id
                leftToLeft = ivThumbnail.id
                rightToRight = ivThumbnail.id

                horizontalBias = 0f

                matchConstraintPercentWidth = 42f / 171
            }
        }
    }

    /**
     * 圆角设置
     */
    private val cornerDrawable: GradientDrawable =
        GradientDrawable().apply {
            setColor(Color.parseColor("#FFFCFCFC"))
            val radius = this@HouseThumbnailView.dpToPx(6f)
            // The radius pairs run top-left, top-right, bottom-right, bottom-left, so only the top
            // corners get 6dp, matching the transformation below.
            cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
        }

    /**
     * 占位、空地址及加载失败时显示圆角背景
     */
    private val requestOptions = RequestOptions()
        .placeholder(cornerDrawable)
        .fallback(cornerDrawable)
        .error(cornerDrawable)

    /**
     * 渐显渐变效果
     */
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * 图片变换
     */
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        GranularRoundedCorners(
            dpToPx(6f),
            dpToPx(6f),
            0f,
            0f
        )
    )

    fun updateUI(thumbnail: String?, location: String?) {
        // Glide ties the request to ivThumbnail. Loading into the same view again replaces its
        // earlier request, so a reused view doesn't keep a previous photo.
        Glide.with(ivThumbnail)
            .asDrawable()
            .load(thumbnail)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(ivThumbnail)

        tvLocation.text = location
    }

}
