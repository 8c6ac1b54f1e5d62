/*
 * A clickable banner. A background image is stretched to a fixed aspect ratio, and a three-line
 * text block is laid over it, offset toward the left. A click anywhere on the banner calls
 * onBannerClick. setUiState loads the image through Glide and forwards the three strings to the
 * inner ContentLayout.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * banner
 */
internal class MyBanner(context: Context, onBannerClick: () -> Unit) :
    ConstraintLayout(context) {
    private val ivBg = ImageView(this.context).apply {
        // FIT_XY stretches the image to fill the box that the ratio constraint defines, so the
        // picture can be distorted if its own ratio differs.
        scaleType = ImageView.ScaleType.FIT_XY
    }
    private val contentLayout = ContentLayout(context)

    init {
        addView(ivBg, LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Height is derived from width at 343:96. For example, a width of 686px gives a height
            // of 192px.
            dimensionRatio = "H,343:96"
        })
        addView(contentLayout, LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // The text block's height follows its own width at 238:64, and it is centred
            // vertically in the banner.
            dimensionRatio = "H,238:64"
            // The block takes about 69.4% of the banner width. The bias puts about 15.2% of the
            // leftover space on its left. For example, a 1000px banner gives a block about 694px
            // wide, starting about 47px from the left and about 187px tall.
            horizontalBias = 0.15238096f
            matchConstraintPercentWidth = 0.6938776f
        })

        setOnClickListener { onBannerClick.invoke() }
    }

    fun setUiState(url: String?, title: String, subTitle: String, desc: String) {
        // The request is bound to ivBg, so each new load replaces the one before it on that view.
        Glide.with(ivBg).load(url).into(ivBg)
        contentLayout.setUiState(title, subTitle, desc)
    }

    /**
     * A vertical column of title, subtitle and a description row with an arrow, each trimmed to
     * one line with an ellipsis so the fixed-size block never grows.
     */
    private class ContentLayout(context: Context) : LinearLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            // Turning off font padding keeps each line's height close to its glyphs, so the
            // spacing comes only from the Space weights.
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        private val tvSubTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF111C34"))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        private val tvDesc = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF3780FF"))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        private val ivArrow = ImageView(context).apply {
            // The arrow is set as a background, so it stretches to the 12dp square it is given in
            // the description row.
            setBackgroundResource(R.drawable.ic_my_contract_arrow)
        }

        fun setUiState(title: String, subTitle: String, desc: String) {
            tvTitle.text = title
            tvSubTitle.text = subTitle
            tvDesc.text = desc
        }

        init {
            val descLayout = LinearLayout(context).apply {
                addView(tvDesc, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(ivArrow, LayoutParams(
                    dpToPxInt(12f),
                    dpToPxInt(12f)
                ))
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // A zero-height Space with weight 1 takes part of the leftover height. The two Spaces
            // split it equally, which spreads the three rows over the block's height.
            addView(Space(context), LayoutParams(WRAP_CONTENT, 0, 1f))
            addView(tvSubTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, 0, 1f))
            addView(descLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            orientation = VERTICAL
        }
    }
}
