/*
 * Shows three OItemView columns of equal width split by two thin vertical dividers, and updateUI
 * fills them left to right from three label-figure pairs.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class OThirdLayout constructor(context: Context) : LinearLayout(context) {

    private val leftItemView = OItemView(context)
    private val divider1 = View(context).apply {
        setBackgroundColor(Color.parseColor("#FFE2E4EA"))
    }
    private val centerItemView = OItemView(context)
    private val divider2 = View(context).apply {
        setBackgroundColor(Color.parseColor("#FFE2E4EA"))
    }
    private val rightItemView = OItemView(context)

    init {
        // Zero width with weight 1 on each column makes the three split equally whatever width is
        // left once the two fixed-size dividers are measured.
        addView(leftItemView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Each divider is 0.5dp wide and 24dp tall and is centered vertically by the row's
        // gravity, not stretched to the row height.
        addView(divider1, LayoutParams(dpToPxInt(0.5f), dpToPxInt(24f)))
        addView(centerItemView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(divider2, LayoutParams(dpToPxInt(0.5f), dpToPxInt(24f)))
        addView(rightItemView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(
        left: Pair<String, String>,
        center: Pair<String, String>,
        right: Pair<String, String>
    ) {
        leftItemView.updateUI(left)
        centerItemView.updateUI(center)
        rightItemView.updateUI(right)
    }
}
