/*
 * Builds the strip in code: a bold orange title with a leading icon, a weighted Space and the
 * arrow, in one horizontal row padded 12 dp at the sides and 8 dp at top and bottom.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * The ranking strip of the community detail page, drawn over CDPopularityLayout's background:
 * the ranking's title with its icon on the left and an arrow pinned right.
 */
class PopularityLayout(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFFB8737"))
        setCompoundDrawables(
            ContextCompat.getDrawable(context, R.drawable.ic_cl_mvp)?.apply {
                // setCompoundDrawables draws the icon at its own bounds, so they are set to its
                // intrinsic size; with empty bounds, the icon would not show.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            },
            null,
            null,
            null
        )
        compoundDrawablePadding = dpToPxInt(6f)
        gravity = Gravity.CENTER_VERTICAL
        text = "北京小区人气榜单"
    }

    private val ivArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_cl_mvp_arrow)
    }

    init {
        // -2 is WRAP_CONTENT; the Space has width 0 and weight 1, so it takes the free width and
        // pushes the arrow to the right edge.
        addView(tvTitle, LayoutParams(-2, -2))
        addView(Space(context), LayoutParams(0, -2, 1f))
        addView(ivArrow, LayoutParams(-2, -2))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
    }
}
