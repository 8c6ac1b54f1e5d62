/*
 * Builds one padded district row whose label color and background both follow the view's selected
 * state, and updateUI sets the text and that state together.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.FrameLayout

import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class DistrictItemView(context: Context) : FrameLayout(context) {
    private val tvLabel: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14F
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

    init {
        addView(
            tvLabel,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // StateListDrawable also matches in order. The empty catch-all state is added after the
        // selected one, so the white background can apply while the view is selected.
        background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                ColorDrawable(Color.WHITE)
            )
            addState(
                intArrayOf(),
                ColorDrawable(Color.parseColor("#FFF3F4F5"))
            )
        }
        // The padding is 16dp on the left and right and 12dp on the top and bottom, converted to
        // pixels with dpToPxInt.
        setPadding(dpToPxInt(16F), dpToPxInt(12F), dpToPxInt(16F), dpToPxInt(12F))
    }

    fun updateUI(text: String, selected: Boolean) {
        tvLabel.text = text
        // ViewGroup passes the selected state down to its children, so tvLabel switches text color
        // together with this row's background.
        isSelected = selected
    }
}
