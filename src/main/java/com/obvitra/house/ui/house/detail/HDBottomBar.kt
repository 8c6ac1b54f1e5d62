/*
 * HDBottomBar is a white bottom bar with two equal-width bold buttons. The left one is outlined
 * and the right one is filled, and each forwards its taps to its own callback. updateUI sets both
 * labels. applyCDStyle restyles only the left button to look filled, and no method switches it
 * back.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class HDBottomBar(context: Context, onLeftClick: () -> Unit, onRightClick: () -> Unit) : LinearLayout(context) {
    private val tvLeft: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The text color matches the stroke color set below, which gives the outlined look.
        setTextColor(Color.parseColor("#FFFB8737"))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFFF3EB"))
            setStroke(dpToPxInt(0.5f), Color.parseColor("#FFFB8737"))
        }
        gravity = Gravity.CENTER
        // The existing horizontal padding is kept and only the vertical padding is set. The uneven
        // 13/12 values apply the same to both buttons.
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener {
            onLeftClick()
        }
    }
    private val tvRight: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FF3780FF"))
        }
        gravity = Gravity.CENTER
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener {
            onRightClick()
        }
    }

    init {
        // Zero width with weight 1 on both buttons splits the space left after the 10dp gap evenly
        // between them.
        addView(tvLeft, LayoutParams(0, -2, 1f))
        addView(tvRight, LayoutParams(0, -2, 1f).apply {
            leftMargin = dpToPxInt(10f)
        })
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
    }

    fun updateUI(left: String, right: String) {
        tvLeft.text = left
        tvRight.text = right
    }

    fun applyCDStyle() {
        tvLeft.apply {
            setTextColor(Color.WHITE)
            // A new drawable replaces the old one, so the 0.5dp stroke is dropped, and the fill
            // takes the color the outline used before.
            background = GradientDrawable().apply {
                cornerRadius = this@HDBottomBar.dpToPx(4f)
                setColor(Color.parseColor("#FFFB8737"))
            }
        }
    }
}
