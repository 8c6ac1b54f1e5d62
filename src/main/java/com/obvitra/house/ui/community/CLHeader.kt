/*
 * Builds the community list header: a tappable popularity banner above a section title, both inset
 * 12dp on each side in a vertical stack. Only the banner passes taps on to the caller's onClick.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

class CLHeader(context: Context, onClick: () -> Unit) : LinearLayout(context) {

    private val clPopularity = CLPopularity(context).apply {
        setOnClickListener { onClick() }
    }
    private val clTitle = CLTitleLayout(context)

    init {
        // Here -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each child fills the width and wraps
        // its own height.
        addView(clPopularity, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(16f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(clTitle, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(24f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        orientation = VERTICAL
    }
}
