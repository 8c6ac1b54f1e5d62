/*
 * Builds one goods card in code: a background image fills a ConstraintLayout, a white rounded
 * panel holding InfoView is laid over it, and a square CoverView is drawn on top toward the left.
 * GoodsItemView.updateUiState is the only entry point. It hands the four text values to InfoView
 * and the image URL to CoverView. No state is kept beyond the views themselves, so each call
 * simply overwrites what the previous call showed.
 */
package com.obvitra.house.ui.mall.list

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Stacks the title, the subtitle and a price row vertically, with two equal-weight spaces between
 * them so any height left over is split into the two gaps. This only spreads the rows if the
 * parent gives it a fixed height, which GoodsItemView does through a ratio constraint.
 */
private class InfoView(context: Context) : LinearLayout(context) {

    /**
     * includeFontPadding is off on all four text views so the rows sit tight and the weighted gaps
     * decide the spacing. One line with an end ellipsis keeps a long title from growing the view.
     */
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val tvSubtitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF515A6B"))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }


    /**
     * Price and unit share a color and sit together in a bottom-gravity row, so the smaller unit
     * text lines up with the bottom of the larger price.
     */
    private val tvPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 22f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
    }
    private val tvUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FFE6452C"))
    }

    /**
     * Shows a fixed drawable as its background at 71 by 20 dp. updateUiState never changes it.
     */
    private val ivView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_mall_ljck_1)
    }

    /**
     * Only sets text; layout and visibility stay as built in init.
     */
    fun updateUiState(
        title: String,
        subtitle: String,
        price: String,
        unit: String
    ) {
        tvTitle.text = title
        tvSubtitle.text = subtitle
        tvPrice.text = price
        tvUnit.text = unit
    }

    init {
        setOrientation(VERTICAL)
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 makes each of the two Spaces take half of the height left
        // after the three rows are measured.
        addView(Space(context), LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1F))
        addView(tvSubtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(Space(context), LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1F))
        addView(
            LinearLayout(context).apply {
                // The price pair wraps its content, the middle Space takes all spare width, and so
                // ivView is pushed to the right edge, with everything centered vertically.
                setGravity(Gravity.CENTER_VERTICAL)
                addView(
                    LinearLayout(context).apply {
                        setGravity(Gravity.BOTTOM)
                        addView(tvPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                        addView(tvUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    },
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                )
                addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
                addView(
                    ivView,
                    LayoutParams(
                        dpToPxInt(71F),
                        dpToPxInt(20F)
                    )
                )
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

}

/**
 * A card with 6 dp corners and a 1 dp white stroke, holding one full-size ImageView for the cover
 * picture.
 */
private class CoverView(context: Context) : MaterialCardView(context) {

    private val ivCover = ImageView(context)
    /**
     * The same light rounded drawable serves as placeholder, fallback and error image, so the card
     * looks alike while loading and after a failed load.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        cornerRadius = dpToPx(6F)
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop())

    /**
     * Glide.with(view) ties the request to the view's lifecycle, and into(ivCover) replaces any
     * earlier request on that view, so repeated calls end with the newest image. CenterCrop fills
     * the card without stretching, and the cross-fade runs when the image arrives.
     */
    fun updateUiState(coverUrl: String) {
        ivCover.let {
            Glide.with(it)
                .asDrawable()
                .load(coverUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(it)
        }
    }

    init {
        setCardBackgroundColor(Color.WHITE)
        setRadius(dpToPx(6F))
        setStrokeWidth(dpToPxInt(1F))
        setStrokeColor(Color.WHITE)
        addView(
            ivCover,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

}

class GoodsItemView(context: Context) : ConstraintLayout(context) {

    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_mall_bg_1)
    }
    private val infoView = InfoView(context)
    private val coverView = CoverView(context)

    fun updateUiState(
        title: String,
        subtitle: String,
        price: String,
        unit: String,
        coverUrl: String
    ) {
        infoView.updateUiState(title, subtitle, price, unit)
        coverView.updateUiState(coverUrl)
    }

    init {
        addView(
            ivBg,
            LayoutParams(0, 0).apply {
                // The H prefix derives the height from the width: height = width × 156 / 351, so a
                // background 702 px wide is 312 px tall.
                dimensionRatio = "H,351:156"
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }
        )
        // The panel is 0.93162394 of the card width and centered horizontally by default. Its
        // verticalBias of 0.8064516 puts about 81% of the free vertical space above it.
        addView(
            ConstraintLayout(context).apply {
                addView(
                    infoView,
                    LayoutParams(0, 0).apply {
                        // Inside the panel, infoView's height is its width × 70 / 171, and its
                        // width is 0.5229358 of the panel. A horizontalBias of 0.9230769 pushes it
                        // toward the right, leaving the left side free where coverView is placed.
                        dimensionRatio = "H,171:70"
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.PARENT_ID
                        leftToLeft = LayoutParams.PARENT_ID
                        rightToRight = LayoutParams.PARENT_ID
                        matchConstraintPercentWidth = 0.5229358f
                        horizontalBias = 0.9230769f
                    }
                )
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = dpToPx(6F)
                }
            },
            LayoutParams(0, 0).apply {
                dimensionRatio = "H,327:94"
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                matchConstraintPercentWidth = 0.93162394f
                verticalBias = 0.8064516f
            }
        )
        // coverView is added last so it draws above the panel. It is square, 0.34188035 of the
        // card width, placed near the left by horizontalBias 0.103896104, with one third of the
        // free vertical space above it.
        addView(
            coverView,
            LayoutParams(0, 0).apply {
                dimensionRatio = "H,1:1"
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                matchConstraintPercentWidth = 0.34188035f
                verticalBias = 0.33333334f
                horizontalBias = 0.103896104f
            }
        )
    }

}
