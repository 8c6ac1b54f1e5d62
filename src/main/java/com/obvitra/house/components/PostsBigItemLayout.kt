/*
 * Stacks a title, a large thumbnail and a view-count-and-time row from top to bottom in a
 * ConstraintLayout. Each child is pinned to both sides of the parent and to the bottom of the view
 * above it, with a 12 dp gap between them. updateUI fills all three children in one call.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.util.dpToPxInt
import kotlin.Pair

internal class PostsBigItemLayout(context: Context) : ConstraintLayout(context) {
    private val tvTitle = NewsTitleTextView(context)
    private val ivThumbnail = ThumbnailImageView(context)
    private val viewTimeLayout = NewsViewTimeView(context)
    init {
        tvTitle.id = View.generateViewId()
        ivThumbnail.id = View.generateViewId()
        viewTimeLayout.id = View.generateViewId()

        val tvParams = LayoutParams(0, 0).apply {
            // In ConstraintLayout, 0 is the parent's id (PARENT_ID), so these sides attach to the
            // parent.
            leftToLeft = 0
            rightToRight = 0
            topToTop = 0
        }
        addView(tvTitle, tvParams)

        val ivParams = LayoutParams(0, 0).apply {
            topToBottom = tvTitle.id
            leftToLeft = 0
            rightToRight = 0
            // The "H" prefix makes the height follow the width, so a thumbnail 335 px wide is 186
            // px tall.
            dimensionRatio = "H,335:186"
            topMargin = dpToPxInt(12f)
        }
        addView(ivThumbnail, ivParams)

        val viewTimeParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = ivThumbnail.id
            leftToLeft = 0
            rightToRight = 0
            topMargin = dpToPxInt(12f)
        }
        addView(viewTimeLayout, viewTimeParams)
    }

    fun updateUI(title: String, thumbnail: String, viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        tvTitle.text = title
        ivThumbnail.updateUI(thumbnail)
        viewTimeLayout.updateUI(viewNum, time)
    }
}
