/*
 * Shows one tappable text row whose look depends only on the view's selected state. The label
 * color list and the background drawable both react to state_selected, so updateUI only sets the
 * text and flips isSelected, and Android redraws both.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class AreaItemView(context: Context) : FrameLayout(context) {

    private val tvLabel: MaterialTextView

    init {
        tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            // State lists take the first matching entry, so the selected spec must come before the
            // empty array, which matches every state.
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
        addView(
            tvLabel,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )

        background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                ColorDrawable(Color.parseColor("#FFF3F4F5"))
            )
            // Unselected rows get a transparent fill, so the parent's background shows through.
            addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        }

        updatePadding(
            left = dpToPxInt(16f),
            top = dpToPxInt(12f),
            right = dpToPxInt(16f),
            bottom = dpToPxInt(12f),
        )
    }

    /**
     * Setting isSelected on this FrameLayout is passed down to tvLabel by ViewGroup, and that is
     * what switches the label color.
     */
    fun updateUI(text: String, selected: Boolean) {
        tvLabel.text = text
        isSelected = selected
    }
}
