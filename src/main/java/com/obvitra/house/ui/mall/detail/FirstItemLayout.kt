/*
 * Frames the header card with a background image whose height follows its width. A hidden big
 * title, an info panel and a square cover card are then placed as fractions of that frame. The
 * constructor gives each child an id before any constraint refers to it, adds the children in
 * drawing order, and only then sets the constraints. updateUI sends the big title to the text
 * view, the title, subtitle and price to the info panel, and the thumbnail URL to the cover card.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

// item 第一个，需要组装所有。
// 上面大标题，下面主体部分
// 主体部分：信息、封面图
internal class FirstItemLayout(context: Context) : ConstraintLayout(context) {

    private val ivBg: ImageView = ImageView(context)

    private val tvBigTitle = HBigTitleTextView(context)

    private val infoLayout = HInfoLayout(context)

    private val ivThumbnail = HCoverCardView(context)

    // 大标题底部参考线
    private val guideline = Guideline(context)

    init {
        ivBg.id = View.generateViewId()
        tvBigTitle.id = View.generateViewId()
        infoLayout.id = View.generateViewId()
        ivThumbnail.id = View.generateViewId()

        guideline.id = View.generateViewId()

        addView(ivBg, LayoutParams(0, 0))
        addView(tvBigTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(infoLayout, LayoutParams(0, 0))
        addView(ivThumbnail, LayoutParams(0, 0))

        addView(guideline, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The fraction is of this layout's height, and the title's bottom edge rests on this line.
        guideline.setGuidelinePercent(0.25882354f) // 44 / 170
        guideline.updateLayoutParams<LayoutParams> {
            orientation = LayoutParams.HORIZONTAL
        }

        ivBg.setBackgroundResource(R.drawable.ic_mall_header_item_bg)
        ivBg.updateLayoutParams<LayoutParams> {
            // 351:170 ratio
            dimensionRatio = "H,351:170"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }

        tvBigTitle.updateLayoutParams<LayoutParams> {
            bottomToBottom = guideline.id
            leftToLeft = ivBg.id

            leftMargin = dpToPxInt(12f)
        }
        // Hidden from the start. updateUI still sets its text, which shows only once the view is
        // made visible.
        tvBigTitle.visibility = View.GONE

        infoLayout.updateLayoutParams<LayoutParams> {
            dimensionRatio = "H,327:94"
            topToTop = ivBg.id
            bottomToBottom = ivBg.id
            leftToLeft = ivBg.id
            rightToRight = ivBg.id

            // For a 351 by 170 frame: width 327 and height 94 by ratio, leaving 12 free on each
            // side; the top sits at 0.842×(170−94)=64, leaving 12 below.
            matchConstraintPercentWidth = 0.93162394f
            horizontalBias = 0.5f
            verticalBias = 0.84210527f
        }
        infoLayout.setPadding(
            dpToPxInt(12f),
            infoLayout.paddingTop,
            infoLayout.paddingRight,
            infoLayout.paddingBottom,
        )

        ivThumbnail.updateLayoutParams<LayoutParams> {
            dimensionRatio = "H,1:1"
            topToTop = ivBg.id
            bottomToBottom = ivBg.id
            leftToLeft = ivBg.id
            rightToRight = ivBg.id

            // Same frame: a 120 square with its left at 0.896×(351−120)=207 and its top at
            // 0.52×(170−120)=26. It overlaps the info panel and draws above it because it was
            // added later.
            matchConstraintPercentWidth = 0.34188035f
            horizontalBias = 0.8961039f
            verticalBias = 0.52f
        }
    }

    fun updateUI(bigTitle: String?, thumbnail: String?, title: String?, subTitle: String?, price: String?) {
        tvBigTitle.text = bigTitle

        infoLayout.updateUI(title, subTitle, price)

        ivThumbnail.updateUI(thumbnail)
    }
}
