/*
 * Builds a white bottom bar with two equally wide, bold, centered text buttons that have fixed
 * labels. The left button is light orange with an outline, and the right one is solid blue.
 * Tapping a button runs the matching constructor callback. The bar exposes no methods, so nothing
 * about it can change after construction.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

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
    onRightClick: () -> Unit
) : LinearLayout(context) {
    private val tvLeft: TextView
    private val tvRight: TextView

    init {
        tvLeft = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 15f

            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FFFB8737"))
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FFFFF3EB"))
                setStroke(dpToPxInt(.5f), Color.parseColor("#FFFB8737"))
            }
            gravity = Gravity.CENTER
            text = "安心陪购"
            // Keeps the current horizontal padding and sets only the vertical padding: 13dp top
            // and 12dp bottom.
            setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
            setOnClickListener {
                onLeftClick()
            }
        }
        tvRight = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FF3780FF"))
            }
            gravity = Gravity.CENTER
            text = "联系选房师"
            setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
            setOnClickListener {
                onRightClick()
            }
        }
        // Width 0 with weight 1f on both buttons splits the row's spare width evenly between them.
        // Height -2 wraps the text.
        addView(tvLeft, LayoutParams(0, -2, 1f))
        addView(tvRight, LayoutParams(0, -2, 1f).apply {
            // The margin is subtracted before the split. For example, a 360dp bar with 12dp side
            // padding gives each button (360 − 24 − 10) / 2 = 163dp.
            leftMargin = dpToPxInt(10f)
        })


        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        // 12dp horizontal and 8dp vertical padding keep the buttons away from the edges of the
        // white bar.
        setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
    }
}
