/*
 * Lays out one row with the tag chips on the left and a view-count text with a leading icon on the
 * right; updateUI passes the tags on to OTagLayout and sets the count text.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class OSecondLayout constructor(context: Context) : LinearLayout(context) {
    private val tagLayout = OTagLayout(context)
    private val tvViewNum = MaterialTextView(context).apply {
        this.includeFontPadding = false
        this.textSize = 12f
        setTextColor(Color.parseColor("#FF858C9C"))
        this.compoundDrawablePadding = dpToPxInt(4f)
        this.gravity = Gravity.CENTER_VERTICAL
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_hd_view_num_logo)
        // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
        // intrinsic size first; a missing drawable leaves the text without an icon.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        this.setCompoundDrawables(drawable, null, null, null)
    }

    init {
        // Zero width with weight 1 gives the tags all the width left after the count text, which
        // keeps the count at the right edge.
        addView(tagLayout, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(
            tvViewNum,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(list: List<String>, viewNum: String) {
        tagLayout.updateUI(list)
        tvViewNum.text = viewNum
    }
}
