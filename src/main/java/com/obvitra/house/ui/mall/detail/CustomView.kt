/*
 * A single tab item made of a text label with a 38×15 dp indicator image centred beneath it.
 * updateUI sets the text, and onTabSelected and onTabUnselected switch the label's size, weight
 * and colour. They also show or hide the indicator.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
class CustomView(context: Context) : LinearLayout(context) {

    private val tvLabel = MaterialTextView(context)
    private val ivIndicator = ImageView(context)

    init {
        addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // The indicator keeps a fixed size in both states, so switching tabs only restyles the
        // item and does not shift the layout.
        addView(ivIndicator, LayoutParams(dpToPxInt(38f), dpToPxInt(15f)))
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun updateUI(label: String) {
        tvLabel.text = label
    }

    /**
     * The selected state gives a 16sp bold dark label and shows the indicator drawable.
     */
    fun onTabSelected() {
        tvLabel.includeFontPadding = false
        tvLabel.textSize = 16f
        tvLabel.typeface = Typeface.DEFAULT_BOLD
        tvLabel.setTextColor(Color.parseColor("#FF111C34"))
        ivIndicator.setBackgroundResource(R.drawable.ic_mall_tab_indicator)
        ivIndicator.updateLayoutParams<MarginLayoutParams> {
            topMargin = ivIndicator.dpToPxInt(1f)
        }
    }

    /**
     * The unselected state gives a 14sp regular grey label.
     */
    fun onTabUnselected() {
        tvLabel.includeFontPadding = false
        tvLabel.textSize = 14f
        tvLabel.typeface = Typeface.DEFAULT
        tvLabel.setTextColor(Color.parseColor("#FF858C9C"))
        // A transparent drawable replaces the indicator image, so the slot keeps its space but
        // shows nothing.
        ivIndicator.background = GradientDrawable().apply {
            cornerRadius = ivIndicator.dpToPx(1f)
            setColor(Color.TRANSPARENT)
        }
        ivIndicator.updateLayoutParams<MarginLayoutParams> {
            topMargin = ivIndicator.dpToPxInt(1f)
        }
    }
}
