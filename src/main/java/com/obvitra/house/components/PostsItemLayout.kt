/*
 * Lays out a post with a title at the top, a row of three equal thumbnails below it, and a
 * view-count-and-time row under the thumbnails, all in one ConstraintLayout. updateUI writes the
 * title, one image string per thumbnail, and the view and time pairs.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.util.dpToPxInt
import kotlin.Pair
import kotlin.Triple

internal class PostsItemLayout(context: Context) : ConstraintLayout(context) {
    private val tvTitle = NewsTitleTextView(context)
    private val ivLeft = ThumbnailImageView(context)
    private val ivCenter = ThumbnailImageView(context)
    private val ivRight = ThumbnailImageView(context)
    private val viewTimeLayout = NewsViewTimeView(context)
    init {
        // Ids are set first because the constraints below refer to siblings by id, and those ids
        // must exist before the params read them.
        tvTitle.id = View.generateViewId()
        ivLeft.id = View.generateViewId()
        ivCenter.id = View.generateViewId()
        ivRight.id = View.generateViewId()
        viewTimeLayout.id = View.generateViewId()

        /** TitleTextView constraint parameters. **/
        val tvParams = LayoutParams(0, 0).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }
        addView(tvTitle, tvParams)

        /** Three thumbnails in a horizontal chain below the title, each with ratio 107:80 and 7dp apart. **/
        val ivLeftParams = LayoutParams(0, 0).apply {
            topToBottom = tvTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            // The left, centre and right images point at each other to form a horizontal chain.
            // With zero widths and no weights, they share equally the space left after the two 7
            // dp margins.
            rightToLeft = ivCenter.id
            dimensionRatio = "H,107:80"
            // ConstraintLayout reads the chain style from the head of the chain, so it is set only
            // on the left image.
            horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
        }
        addView(ivLeft, ivLeftParams)

        val ivCenterParams = LayoutParams(0, 0).apply {
            topToBottom = tvTitle.id
            leftToRight = ivLeft.id
            rightToLeft = ivRight.id
            dimensionRatio = "H,107:80"
            leftMargin = dpToPxInt(7f)
        }
        addView(ivCenter, ivCenterParams)

        val ivRightParams = LayoutParams(0, 0).apply {
            topToBottom = tvTitle.id
            leftToRight = ivCenter.id
            rightToRight = LayoutParams.PARENT_ID
            dimensionRatio = "H,107:80"
            leftMargin = dpToPxInt(7f)
        }
        addView(ivRight, ivRightParams)

        /** ViewTimeLayout constraint parameters. **/
        val viewTimeParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            // Anchoring to the left image alone is enough: all three images have equal widths and
            // the same ratio, so their bottoms line up.
            topToBottom = ivLeft.id
            leftToLeft = 0
            rightToRight = 0
            topMargin = dpToPxInt(12f)
        }
        addView(viewTimeLayout, viewTimeParams)
    }

    fun updateUI(
        title: String, tripe: Triple<String, String, String>,
        viewNum: Pair<Int, String>, time: Pair<Int, String>
    ) {
        tvTitle.text = title
        ivLeft.updateUI(tripe.first)
        ivCenter.updateUI(tripe.second)
        ivRight.updateUI(tripe.third)
        viewTimeLayout.updateUI(viewNum, time)
    }

}
