/*
 * Shows one label-and-figure pair as a small vertical stack, with the large bold figure on top and
 * the small label beneath it, both centered; OThirdLayout places three of these side by side and
 * fills them through updateUI.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class OItemView constructor(context: Context) : LinearLayout(context) {
    private val tvKey = MaterialTextView(context).apply {
        this.includeFontPadding = false
        this.textSize = 10f
        setTextColor(Color.parseColor("#FF858C9C"))
    }
    private val tvValue = MaterialTextView(context).apply {
        this.includeFontPadding = false
        this.textSize = 18f
        this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FFE6452C"))
    }

    init {
        // tvValue is added before tvKey, so in this vertical layout the figure sits above its
        // label.
        addView(tvValue, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                this.topMargin = dpToPxInt(4f)
            })
        addView(tvKey, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    /**
     * pair.first becomes the label and pair.second the figure.
     */
    fun updateUI(pair: Pair<String, String>) {
        tvKey.text = pair.first
        tvValue.text = pair.second
    }
}
