/*
 * Draws a banner row with rounded corners and a light orange fill. A bold orange title with a
 * leading icon sits on the left, and an arrow image is pushed to the right edge by a weighted
 * Space. The view sets no click behaviour of its own, so the host that creates it has to attach
 * one.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CLPopularity(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFFB8737"))
        // The icon goes in the start slot with explicit intrinsic bounds, which
        // setCompoundDrawables needs before it will draw anything. A null drawable leaves the
        // title without an icon.
        setCompoundDrawables(
            ContextCompat.getDrawable(context, R.drawable.ic_cl_mvp)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            },
            null,
            null,
            null
        )

        compoundDrawablePadding = dpToPxInt(8f)
        gravity = Gravity.CENTER_VERTICAL
        text = "北京小区人气榜单"
        setPadding(
            dpToPxInt(12f),
            dpToPxInt(8f),
            dpToPxInt(12f),
            dpToPxInt(8f)
        )
    }

    private val ivArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_cl_mvp_arrow)
    }

    init {
        addView(tvTitle, LayoutParams(-2, -2))
        // A Space with width 0 and weight 1 takes up the rest of the width, so the arrow stays at
        // the right, 12dp in from the edge.
        addView(Space(context), LayoutParams(0, -2, 1f))
        addView(ivArrow, LayoutParams(-2, -2).apply {
            rightMargin = dpToPxInt(12f)
        })
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The background has 4dp corners on a solid fill. The banner gets its height from the
        // title's own padding, because the row itself sets no padding.
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFFF3EB"))
        }
    }
}
