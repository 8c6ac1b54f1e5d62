/*
 * Places two NewsViewTimeItemView items side by side, the first for the view count and the second
 * for the time. updateUI passes each of its arguments to the matching item.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

internal class NewsViewTimeView(context: Context) : LinearLayout(context) {

    private val viewNumLayout = NewsViewTimeItemView(context)
    private val timeLayout = NewsViewTimeItemView(context)

    init {
        addView(viewNumLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Only the second item gets a left margin, 13f through dpToPxInt, which separates it from
        // the first.
        addView(timeLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(this@NewsViewTimeView, 13f)
        })

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        viewNumLayout.updateUI(viewNum)
        timeLayout.updateUI(time)
    }

}
