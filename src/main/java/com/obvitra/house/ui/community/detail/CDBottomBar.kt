/*
 * Builds a white bottom bar holding two equally wide, bold, rounded text buttons, each forwarding
 * its click to the matching constructor callback. The buttons differ only in text, fill colour and
 * callback, and init lays them out in a horizontal row that is split by weight.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CDBottomBar(context: Context, onLeftClick: () -> Unit, onRightClick: () -> Unit) :
    LinearLayout(context) {

    /** 我是业主 */
    private val tvLeft = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFB8737"))
        }
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        text = "我是业主"
        // Only the vertical padding is set, so the button's height is its text height plus 25dp.
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener {
            onLeftClick()
        }
    }

    /** 联系客服 */
    private val tvRight = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FF3780FF"))
        }
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        text = "联系客服"
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener {
            onRightClick()
        }
    }

    init {
        orientation = HORIZONTAL
        // Zero width with weight 1 on both buttons splits the remaining width evenly. For example,
        // a 360dp bar minus 24dp of padding and the 10dp gap leaves 326dp, or 163dp for each
        // button.
        addView(tvLeft, LayoutParams(0, -2, 1f))
        addView(tvRight, LayoutParams(0, -2, 1f).apply {
            leftMargin = dpToPxInt(10f)
        })
        setBackgroundColor(Color.WHITE)
        setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
    }
}
