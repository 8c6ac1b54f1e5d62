/*
 * Stacks a fixed title, the grid of pairs and a button vertically inside padding, and the button
 * receives the callback given to the constructor. updateUI refreshes only the grid and leaves the
 * title and button text unchanged.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * 房贷计算布局
 */
@SuppressLint("ViewConstructor")
internal class FDJSView(
    context: Context,
    onCustomClick: () -> Unit
) : LinearLayout(context) {

    private val tvTitle = HDTitleTextView(context).apply {
        text = "房贷计算"
    }
    private val fdjsLayout = FDJSLayout(context)
    private val tvMore = HDButtonTextView(context, onCustomClick).apply {
        text = "自定义计算"
    }

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(fdjsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = dpToPxInt(6f)
        })
        addView(tvMore, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = dpToPxInt(16f)
        })
        orientation = VERTICAL
        // 12dp horizontal and 16dp vertical padding, the same values CommunityView and FYJSView
        // use.
        dpToPxInt(12f).let {
            setPadding(it, dpToPxInt(16f), it, dpToPxInt(16f))
        }
    }

    fun updateUI(list: List<Pair<String, String>>) {
        fdjsLayout.updateUI(list)
    }
}
