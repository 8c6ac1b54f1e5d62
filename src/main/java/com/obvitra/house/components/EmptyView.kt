/*
 * Shows a fixed empty-state image with a fixed grey message 15 dp below it. It has no methods, so
 * callers only add it to a layout.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EmptyView(context: Context) : LinearLayout(context) {

    private val ivEmpty = ImageView(context).apply {
        setImageResource(R.drawable.ic_fsh_empty)
    }

    private val tvEmpty = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#666666"))
        text = "糟糕！这里什么都没有～"
    }

    init {
        addView(ivEmpty, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            tvEmpty,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(15f)
            }
        )
        // Orientation is set after the children are added. LinearLayout applies it when it
        // measures, so this order has no effect.
        orientation = VERTICAL
    }
}
