/*
 * Draws a fixed comment prompt: grey text in a rounded light-grey box, set inside a white strip
 * with padding around it. It sets no click listener of its own, so any tap behaviour is attached
 * from outside.
 */
package com.obvitra.house.ui.square.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * The comment entry of the detail page's bottom bar: a rounded grey box showing the comment
 * prompt, which a tap on the bar turns into the keyboard input.
 */
@SuppressLint("ViewConstructor")
internal class InputButtonLayout(context: Context) : FrameLayout(context) {
    private val tvInput = MaterialTextView(context)

    init {
        // Full width and centred vertically, so the box stays in the middle if the strip is given
        // more height than it needs.
        addView(tvInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        tvInput.apply {
            // Without font padding, the box height is set by the 14 sp line plus the 9 dp vertical
            // padding alone.
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#999999"))
            text = "请输入评论内容"
            val horizontal = dpToPxInt(12f)
            val vertical = dpToPxInt(9f)
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F5F5F5"))
                // cornerRadius takes a float in pixels, hence dpToPx rather than the Int variant
                // used for padding.
                cornerRadius = dpToPx(18f)
            }
        }
        val padding = dpToPxInt(12f)
        // 12 dp at the sides and 8 dp above and below separate the box from the strip's edges.
        setPadding(padding, dpToPxInt(8f), padding, dpToPxInt(8f))
        setBackgroundColor(Color.WHITE)
    }
}
