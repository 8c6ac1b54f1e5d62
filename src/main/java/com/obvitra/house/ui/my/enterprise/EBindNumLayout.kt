/*
 * Builds a horizontal row of two white 14sp labels, a fixed caption and a bold value, where only
 * the value is replaced by updateUI, so the count can be refreshed any number of times while the
 * caption stays put.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EBindNumLayout(context: Context) : LinearLayout(context) {

    private val tvBindNumKey = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        text = "当前绑定人数："
    }

    private val tvBindNum = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    init {
        id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(tvBindNumKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvBindNum, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // A 4dp gap keeps the bold value from touching the end of the caption.
            leftMargin = dpToPxInt(4f)
        })
    }

    /**
     * The string is shown exactly as passed, with no formatting or empty-value fallback.
     */
    fun updateUI(bindNum: String) {
        tvBindNum.text = bindNum
    }

}
