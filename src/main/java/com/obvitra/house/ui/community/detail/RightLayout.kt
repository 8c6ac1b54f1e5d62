/*
 * Lays out a vertical pair of lines: a row with the bold value followed by its key, and below it a
 * description with an arrow drawable at its end. The views are built empty, and their text comes
 * only from updateUI. The layout sets no click listener of its own.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * One clickable figure of the overview strip (houses for sale, houses for rent): the bold value
 * with its key on one line and, below, a description that ends in an arrow, since the card opens
 * its list.
 */
@SuppressLint("ViewConstructor")
internal class RightLayout(
    context: Context
) : LinearLayout(context) {
    private val tvValue = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvKey = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvDesc = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
        // set first, here to the icon's intrinsic size. If the lookup returns null, no arrow is
        // drawn.
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_community_arrow_right)
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        setCompoundDrawables(null, null, icon, null)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
    }

    private val linearLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
        // BOTTOM gravity lines the 12sp key up with the lower edge of the 18sp value instead of
        // centring it beside the value.
        gravity = Gravity.BOTTOM
        addView(tvValue, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            tvKey,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(2f)
            }
        )
    }

    init {
        orientation = VERTICAL
        addView(linearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            tvDesc,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            }
        )
    }

    /**
     * The triple is (key, value, description), as for LeftLayout.
     */
    fun updateUI(triple: Triple<String, String, String>) {
        tvKey.text = triple.first
        tvValue.text = triple.second
        tvDesc.text = triple.third
    }
}
