/*
 * Builds a horizontal news row with a text column on the left, a gap in the middle and a thumbnail
 * on the right. The text column stacks the title above the view-count/time row. updateUI pushes
 * the title, the two Pairs and the thumbnail string into those children.
 */
package com.obvitra.house.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.Space

/**
 * 左边字右边图
 */
class NewsItemView1(context: Context) : LinearLayout(context) {

    private val tvTitle = NewsTitleTextView(context)
    private val viewTimeLayout = NewsViewTimeView(context)
    private val ivThumbnail = NewsImageView(context)

    init {
        // Widths follow the weights 210:12:113 for the column, the gap and the thumbnail, so 335
        // px of free width splits into 210, 12 and 113 px. Inside the column, the weight-1 Space
        // with zero height takes the leftover height, which pushes the time row to the bottom of
        // the column.
        addView(LinearLayout(context).apply {
            addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(Space(context), LayoutParams(0, 0, 1f))
            addView(viewTimeLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            orientation = VERTICAL
        }, LayoutParams(0, LayoutParams.MATCH_PARENT, 210f))
        addView(Space(context), LayoutParams(0, 0, 12f))
        addView(ivThumbnail, LayoutParams(0, LayoutParams.WRAP_CONTENT, 113f))
        // Replaces the two-line limit set in NewsTitleTextView, so the title here can wrap to
        // three lines.
        tvTitle.maxLines = 3
        orientation = HORIZONTAL
    }

    fun updateUI(title: String?, viewNum: Pair<Int, String>, time: Pair<Int, String>, thumbnail: String?) {
        tvTitle.text = title
        viewTimeLayout.updateUI(viewNum, time)
        ivThumbnail.updateUI(thumbnail)
    }


}
