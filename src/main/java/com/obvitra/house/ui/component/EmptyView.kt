/*
 * Builds a vertical empty-state view with a fixed image on top and a grey caption below it, both
 * sized to wrap their content.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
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
        addView(ivEmpty, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        addView(tvEmpty, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The gap above the caption comes from dpToPxInt(15f), called on this view rather than
            // on the LayoutParams receiver of apply.
            topMargin = this@EmptyView.dpToPxInt(15f)
        })
        // Setting orientation after the children are added still works, because LinearLayout reads
        // it when it measures.
        orientation = VERTICAL
    }

}
