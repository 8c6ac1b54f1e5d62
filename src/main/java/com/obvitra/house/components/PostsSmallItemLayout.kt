/*
 * Shows a post as text on the left and a thumbnail on the right. The thumbnail is sized from a
 * fraction of the parent's width. The title and the view-time row fit into the space to the
 * thumbnail's left: the title lines up with the thumbnail's top and the row with its bottom.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.util.dpToPxInt
import kotlin.Pair

internal class PostsSmallItemLayout(context: Context) : ConstraintLayout(context) {
    private val tvTitle = NewsTitleTextView(context)
    private val viewTimeLayout = NewsViewTimeView(context)
    private val ivThumbnail = ThumbnailImageView(context)

    init {
        tvTitle.id = View.generateViewId()
        // Limits the title's height to at most three lines.
        tvTitle.maxLines = 3
        viewTimeLayout.id = View.generateViewId()
        ivThumbnail.id = View.generateViewId()

        val tvParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToLeft = ivThumbnail.id
            topToTop = ivThumbnail.id
            bottomToTop = viewTimeLayout.id
            horizontalBias = 0f
            verticalBias = 0f
            rightMargin = dpToPxInt(12f)
            // The title and the row form a vertical chain between the thumbnail's top and bottom.
            // Spread-inside places the title at the top edge and the row at the bottom edge, with
            // any spare space between them.
            verticalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
        }
        addView(tvTitle, tvParams)

        val viewTimeParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToLeft = ivThumbnail.id
            bottomToBottom = ivThumbnail.id
            topToBottom = tvTitle.id
            horizontalBias = 0f
            verticalBias = 1f
            rightMargin = dpToPxInt(12f)
        }
        addView(viewTimeLayout, viewTimeParams)

        val ivThumbnailParams = LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            verticalBias = 0f
            // A horizontal bias of 1 and a vertical bias of 0 place the thumbnail in the top-right
            // corner.
            horizontalBias = 1f
            dimensionRatio = "H,113:85"
            // The width is this fraction of the parent's width, and the height follows from
            // 113:85; for example, a 300 px parent gives about 101 by 76 px.
            matchConstraintPercentWidth = 0.33731344f
        }
        addView(ivThumbnail, ivThumbnailParams)
    }

    fun updateUI(title: String, viewNum: Pair<Int, String>, time: Pair<Int, String>, thumbnail: String) {
        tvTitle.text = title
        viewTimeLayout.updateUI(viewNum, time)
        ivThumbnail.updateUI(thumbnail)
    }
}
