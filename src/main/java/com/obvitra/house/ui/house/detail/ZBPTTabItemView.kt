/*
 * A single tab made of a bold label above a 16dp by 2dp indicator bar, stacked and centered
 * horizontally. Both parts change look through the selected state. When selected, the label turns
 * blue and the bar fills blue. Otherwise the label is dark and the bar is transparent. updateUI
 * sets the text and the selected flag together.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * @description: 项目周边
 */
internal class ZBPTTabItemView(context: Context) : LinearLayout(context) {

    private val tvLabel: MaterialTextView
    private val ivIndicator: ImageFilterView


    init {
        tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        Color.parseColor("#FF3780FF"),
                        Color.parseColor("#FF111C34"),
                    )
                )
            )

        }
        ivIndicator = ImageFilterView(context).apply {
            // Rounds the indicator bar's corners with a 4dp radius.
            setRound(dpToPx(4f))
            background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    ColorDrawable(Color.parseColor("#FF3780FF"))
                )
                // The catch-all empty state comes after the selected entry, so it only applies
                // when the tab is not selected.
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
        }

        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ivIndicator, LayoutParams(
            dpToPxInt(16f),
            dpToPxInt(2f),
        ).apply {
            this.topMargin = dpToPxInt(4f)
        })
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateUI(text: String, isSelected: Boolean) {
        tvLabel.text = text
        // ViewGroup passes setSelected on to its children. That is what switches both the label
        // color and the bar drawable from this one flag.
        this.isSelected = isSelected
    }


}
