/*
 * Builds one tab's content, a label stacked above a small indicator image, and restyles both when
 * the tab is selected or unselected. updateUI only sets the text, so one of the two selection
 * methods must also run to give the label its size, weight and color.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class CustomView(context: Context) : LinearLayout(context) {
    private val tvLabel = MaterialTextView(context)
    private val ivIndicator = ImageView(context)

    init {
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The indicator keeps a fixed 38 by 15 dp box in both states; selection only changes what
        // is drawn inside it.
        addView(ivIndicator, LayoutParams(dpToPxInt(38f), dpToPxInt(15f)))
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun updateUI(label: String) {
        tvLabel.text = label
    }

    fun onTabSelected() {
        tvLabel.includeFontPadding = false
        tvLabel.textSize = 16f
        tvLabel.typeface = Typeface.DEFAULT_BOLD
        tvLabel.setTextColor(Color.parseColor("#FF111C34"))
        val drawable = GradientDrawable()
        drawable.cornerRadius = ivIndicator.dpToPx(1f)
        drawable.setColor(Color.parseColor("#FF3780FF"))
        ivIndicator.background = drawable
        ivIndicator.setBackgroundResource(R.drawable.ic_home_ellipse_indicator)
        // The cast holds because the indicator was added to this LinearLayout, whose LayoutParams
        // extend MarginLayoutParams; assigning the params back triggers a new layout so the 1 dp
        // margin applies.
        val params = ivIndicator.layoutParams as MarginLayoutParams
        params.topMargin = ivIndicator.dpToPxInt(1f)
        ivIndicator.layoutParams = params
    }

    fun onTabUnselected() {
        tvLabel.includeFontPadding = false
        tvLabel.textSize = 14f
        tvLabel.typeface = Typeface.DEFAULT
        tvLabel.setTextColor(Color.parseColor("#FF858C9C"))
        val drawable = GradientDrawable()
        drawable.cornerRadius = ivIndicator.dpToPx(1f)
        // A transparent drawable hides the indicator but keeps its space, so the label does not
        // shift vertically when the tab is deselected.
        drawable.setColor(Color.TRANSPARENT)
        ivIndicator.background = drawable
        val params = ivIndicator.layoutParams as MarginLayoutParams
        params.topMargin = ivIndicator.dpToPxInt(1f)
        ivIndicator.layoutParams = params
    }
}
