/*
 * Header row with the section title filling the free width and a trailing "more" view. The more
 * view receives onPoiClick, and a tap anywhere on the row also calls it.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

/**
 * @description: 周边配套标题栏
 */
internal class ZBPTTitleLayout(context: Context, onPoiClick: () -> Unit) : LinearLayout(context) {
    private val tvTitle = HDTitleTextView(context).apply { text = "周边配套" }
    private val tvMore =
        HDMoreTextView(context, onPoiClick)

    init {
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            onPoiClick()
        }
    }
}
