/*
 * Shows one price option as a single-line, ellipsized, centred label whose background and text
 * colour switch together with its selected state. updateUI sets the label and that state; the
 * label fills the frame's width, inset 4 dp at the sides and 5 dp at top and bottom.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class PriceItemView constructor(context: Context) : FrameLayout(context) {

    private val tvBox: MaterialTextView

    init {
        tvBox = MaterialTextView(context)
        tvBox.id = View.generateViewId()
        tvBox.includeFontPadding = false
        tvBox.textSize = 12f
        tvBox.maxLines = 1
        tvBox.ellipsize = TextUtils.TruncateAt.END
        tvBox.gravity = Gravity.CENTER
        tvBox.background = StateListDrawable().apply {
            // StateListDrawable uses the first entry that matches, so the selected entry must
            // precede the empty state set, which matches every state.
            addState(
                intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                    cornerRadius = tvBox.dpToPx(3f)
                    setColor(Color.parseColor("#1A3780FF"))
                }
            )
            addState(
                intArrayOf(), GradientDrawable().apply {
                    cornerRadius = tvBox.dpToPx(3f)
                    setColor(Color.parseColor("#FFF3F4F5"))
                }
            )
        }
        // The same first-match order applies here: the selected colour first, then the default
        // colour.
        tvBox.setTextColor(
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
        tvBox.setPadding(tvBox.dpToPxInt(6f), tvBox.dpToPxInt(10f), tvBox.dpToPxInt(6f), tvBox.dpToPxInt(10f))
        addView(tvBox, LayoutParams(-1, -2, Gravity.CENTER).apply {
            leftMargin = dpToPxInt(4f)
            rightMargin = dpToPxInt(4f)
            topMargin = dpToPxInt(5f)
            bottomMargin = dpToPxInt(5f)
        })
    }

    /**
     * Selection is set on tvBox itself, because that is the view carrying the state-driven
     * background and text colours.
     */
    fun updateUI(text: String, selected: Boolean) {
        tvBox.text = text
        tvBox.isSelected = selected
    }
}
