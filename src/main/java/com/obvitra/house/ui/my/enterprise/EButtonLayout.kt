/*
 * Draws a full-width blue button with rounded corners and fixed text inside a white strip padded
 * 16dp at the sides and 8dp at top and bottom. Each tap on the button runs the caller's onClick
 * lambda.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EButtonLayout(context: Context, onClick: () -> Unit) : FrameLayout(context) {

    private val mBtn = MaterialTextView(context).apply {
        background = ShapeDrawable().apply {
            // RoundRectShape takes eight radii, an x and y pair for each corner, so filling all
            // eight with 4dp rounds every corner equally.
            shape = RoundRectShape(FloatArray(8) { dpToPx(4.0f) }, null, null)
            paint.color = "#FF3780FF".toColorInt()
        }
        id = View.generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        text = "去找房"
        gravity = Gravity.CENTER
        // Keeps whatever horizontal padding the view already has and sets only the vertical
        // padding, 13dp on top and 12dp below.
        setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
        setOnClickListener {
            onClick()
        }
    }

    init {
        id = View.generateViewId()
        setBackgroundColor(Color.WHITE)
        setPadding(
            dpToPxInt(16f),
            dpToPxInt(8f),
            dpToPxInt(16f),
            dpToPxInt(8f)
        )
        // MATCH_PARENT here fills the width left inside the strip's 16dp side padding.
        addView(mBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }
}
