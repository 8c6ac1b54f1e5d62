/*
 * Draws one sort option whose text color and background switch with the view's selected state
 * through state lists. updateUI sets the label and that state together.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SortItemView(context: Context) : FrameLayout(context) {
    private val tvLabel: MaterialTextView

    init {
        tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            // A state list uses its first matching entry, so the selected state must come before
            // the empty catch-all entry.
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(Color.parseColor("#FF3780FF"), Color.parseColor("#FF111C34"))
                )
            )
        }
        addView(tvLabel, LayoutParams(-2, -2))

        // The same first-match order applies here: the tinted selected shape is listed before the
        // default.
        background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                    cornerRadius = dpToPx(3f)
                    setColor(Color.parseColor("#1A3780FF"))
                })

            addState(intArrayOf(), GradientDrawable().apply {
                cornerRadius = dpToPx(3f)
                setColor(Color.parseColor("#FFF3F4F5"))
                setColor(Color.WHITE)
            })
        }

        setPadding(
            dpToPxInt(22f),
            dpToPxInt(12f),
            dpToPxInt(22f),
            dpToPxInt(12f)
        )

    }

    fun updateUI(text: String, checked: Boolean) {
        tvLabel.text = text
        // setSelected is dispatched to child views too, so the label's color list follows the
        // row's state.
        this.isSelected = checked
    }
}
