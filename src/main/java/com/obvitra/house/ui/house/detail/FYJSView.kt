/*
 * Places a fixed title above a description text, stacked vertically with 16dp between them.
 * updateUI replaces only the description.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class FYJSView(
    context: Context
) : LinearLayout(context) {

    private val tvTitle = HDTitleTextView(context).apply {
        text = "房源介绍"
    }
    private val tvDesc = HDDescTextView(context)

    init {
        addView(tvTitle, LayoutParams(-1, -2))
        addView(tvDesc, LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(16f)
        })

        orientation = VERTICAL
        dpToPxInt(12f).let {
            setPadding(it, dpToPxInt(16f), it, dpToPxInt(16f))
        }
    }

    fun updateUI(desc: String) {
        // The text is replaced, not appended, so each call overwrites the previous description.
        tvDesc.text = desc
    }
}
