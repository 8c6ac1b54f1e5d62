/*
 * Builds a white horizontal bar with two bold, rounded buttons of equal width, a blue one on the
 * left and an orange one on the right, 10dp apart. Each button only forwards its click to the
 * lambda passed to the constructor.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class BottomBar(
    context: Context,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) : LinearLayout(context) {

    /**
     * setPadding keeps the view's current left and right padding and sets only top 13dp and bottom
     * 12dp. With font padding off, these values and the text size set the button's height.
     */
    private val tvLeft: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FF3780FF"))
        }
        gravity = Gravity.CENTER
        text = "我要盯盘"
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener { onLeftClick() }
    }

    private val tvRight: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFB8737"))
        }
        gravity = Gravity.CENTER
        text = "查看商圈报告"
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener { onRightClick() }
    }

    /**
     * Both buttons have width 0 and weight 1, so they split the width left after padding and
     * margin. For example, a 360dp bar minus 24dp padding and the 10dp gap leaves 326dp, so each
     * button is 163dp.
     */
    init {
        addView(
            tvLeft, LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1f
            )
        )
        addView(
            tvRight, LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1f
            ).apply {
                leftMargin = dpToPxInt(10f)
            }
        )
        // Weights act along the orientation, and setting it after addView still counts because it
        // is applied before layout.
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        setPadding(
            dpToPxInt(12f),
            dpToPxInt(8f),
            dpToPxInt(12f),
            dpToPxInt(8f)
        )
    }
}
