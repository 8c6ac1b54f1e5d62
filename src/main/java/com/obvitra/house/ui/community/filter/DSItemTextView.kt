/*
 * Sets up a 14sp text view without font padding whose text color follows its selected state.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import com.google.android.material.textview.MaterialTextView

class DSItemTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14F
        // ColorStateList uses the first state set that matches. The empty set matches everything,
        // so it must stay last, or the selected color would never show.
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(
                    Color.parseColor("#FF3780FF"),
                    Color.parseColor("#FF111C34")
                )
            )
        )
    }
}
