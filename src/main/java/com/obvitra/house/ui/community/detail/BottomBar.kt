/*
 * A white horizontal bar with two equal-width, bold, white-text buttons side by side: an orange
 * one on the left and a blue one on the right. Each button's click listener calls the matching
 * constructor callback, and the bar keeps no other state. The buttons use zero width with equal
 * weight, so they split whatever width is left after the bar's padding and the gap between them.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
class BottomBar(
    context: Context,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) : LinearLayout(context) {

    /**
     * Left button. It is styled the same as tvRight except for its fill colour and label, and
     * every tap calls onLeftClick.
     */
    private val tvLeft: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            // cornerRadius is in pixels as a float, so it uses dpToPx, while the padding below
            // needs ints and uses dpToPxInt.
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFB8737"))
        }
        gravity = Gravity.CENTER
        text = "我要盯盘"
        if (true) text = "我是业主"
        // With wrap_content height and includeFontPadding off, this 13dp top and 12dp bottom
        // padding plus the text decide the button height.
        updatePadding(
            top = dpToPxInt(13f),
            bottom = dpToPxInt(12f),
        )
        setOnClickListener { onLeftClick() }
    }

    private val tvRight: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FF3780FF"))
        }
        gravity = Gravity.CENTER
        text = "查看小区报告"
        if (true) text = "获取小区报告"
        updatePadding(
            top = dpToPxInt(13f),
            bottom = dpToPxInt(12f),
        )
        setOnClickListener { onRightClick() }
    }

    init {
        // Zero width with weight 1 on both buttons shares the free width equally: on a 360dp bar,
        // 360 − 24 padding − 10 margin = 326, so each button gets 163dp.
        addView(tvLeft, LayoutParams(0, WRAP_CONTENT, 1f))
        addView(tvRight, LayoutParams(0, WRAP_CONTENT, 1f).apply {
            leftMargin = dpToPxInt(10f)
        })

        // Orientation is read at measure time, so setting it after addView still applies.
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        updatePadding(
            left = dpToPxInt(12f),
            right = dpToPxInt(12f),
            top = dpToPxInt(8f),
            bottom = dpToPxInt(8f),
        )
    }
}
