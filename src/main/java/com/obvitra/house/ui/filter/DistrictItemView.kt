/*
 * Renders a selectable text row like AreaItemView but with an inverted fill: the selected row
 * turns white, while unselected rows keep a fixed opaque fill. Selection drives both text color
 * and background through state lists, so callers only use updateUI.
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

class DistrictItemView(context: Context) : FrameLayout(context) {

    private val tvLabel: MaterialTextView

    init {
        tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            // The selected color is listed first because ColorStateList picks the first spec that
            // matches, and the empty spec matches anything.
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
                ColorDrawable(Color.WHITE)
            )
            // The empty state set is the fallback and must stay last, since an entry placed after
            // it would never be chosen.
            addState(intArrayOf(), ColorDrawable(Color.parseColor("#FFF3F4F5")))
        }

        updatePadding(
            left = dpToPxInt(16f),
            top = dpToPxInt(12f),
            right = dpToPxInt(16f),
            bottom = dpToPxInt(12f),
        )
    }

    /**
     * Setting isSelected on the frame also selects tvLabel through ViewGroup's selection dispatch,
     * which switches the label color.
     */
    fun updateUI(text: String, selected: Boolean) {
        tvLabel.text = text
        isSelected = selected
    }
}
