/*
 * Builds one horizontal row with a small grey time label at the left and a reply and thumbs-up
 * group pushed to the right. The click callbacks pass straight into that group. updateUI refreshes
 * the label and the group together, so callers never touch either child directly.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import com.google.android.material.textview.MaterialTextView

internal class TimeReplyThumbsUpLayout(
    context: Context,
    onReplyClick: () -> Unit,
    onThumbUpClick: () -> Unit
) : LinearLayout(context) {
    private val tvTime = MaterialTextView(context)
    private val replyThumbsUpLayout =
        ReplyThumbsUpLayout(context, onReplyClick, onThumbUpClick)

    init {
        addView(tvTime, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // A zero-size Space with weight 1 takes all spare width, which pushes the reply group to
        // the right edge.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(replyThumbsUpLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        tvTime.run {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#999999"))
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Counts arrive as ready-made strings. Only the time is set here, and the counts and selection
     * go to the reply group.
     */
    fun updateUI(time: String, commentNum: String, thumbsUpNum: String, isThumbsUpSelected: Boolean) {
        tvTime.text = time
        replyThumbsUpLayout.updateUI(commentNum, thumbsUpNum, isThumbsUpSelected)
    }
}
