/*
 * Draws one tab as a label above a 16×4dp indicator bar, centred in a vertical LinearLayout with
 * 13dp top and bottom padding. No text style is set at construction, so onTabSelected or
 * onTabUnselected must run once before the tab is shown. PopTabLayout calls onTabUnselected on
 * each new tab and then calls both methods as the selection moves.
 */
package com.obvitra.house.ui.community.popularity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CustomView(context: Context) : LinearLayout(context) {
    private val tvLabel = MaterialTextView(context)
    private val ivIndicator = ImageView(context)

    init {
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ivIndicator, LayoutParams(this.dpToPxInt(16f), this.dpToPxInt(4f)))
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(paddingLeft, this.dpToPxInt(13f), paddingRight, this.dpToPxInt(13f))
    }

    fun updateUI(label: String) {
        tvLabel.text = label
    }

    fun onTabSelected() {
        tvLabel.apply {
            includeFontPadding = false
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        ivIndicator.apply {
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(1f)
                setColor(Color.parseColor("#FF3780FF"))
            }
            // The cast works because the view was added to this LinearLayout, whose LayoutParams
            // extend MarginLayoutParams; assigning lp back makes the change request a new layout.
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = dpToPxInt(4f)
            layoutParams = lp
        }
    }

    fun onTabUnselected() {
        tvLabel.apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF858C9C"))
        }
        // The bar keeps its place with a transparent fill and the same 4dp margin, so only the
        // label's 16sp or 14sp size changes the tab's height between states.
        ivIndicator.apply {
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(1f)
                setColor(Color.TRANSPARENT)
            }
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = dpToPxInt(4f)
            layoutParams = lp
        }
    }
}
