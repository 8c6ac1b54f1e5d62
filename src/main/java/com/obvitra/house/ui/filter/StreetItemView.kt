package com.obvitra.house.ui.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class StreetItemView(context: Context) : LinearLayout(context) {
    private val tvLabel = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14F
        // The selected entry is listed first because a ColorStateList uses the first state set
        // that matches, and the empty set matches any state.
        setTextColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(
                Color.parseColor("#FF3780FF"),
                Color.parseColor("#FF111C34")
            )
        ))
    }
    private val ivState = ImageView(context).apply {
        // The icon is set as the background, so a wrap-content ImageView takes its size from the
        // drawable's intrinsic size.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, R.drawable.ic_street_checked)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            })
            addState(intArrayOf(), ContextCompat.getDrawable(context, R.drawable.ic_street_uncheck)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            })
        }
    }

    init {
        // Zero width with weight 1 gives the label all the space the icon leaves, which pushes the
        // icon to the right edge.
        addView(tvLabel, LayoutParams(0,LayoutParams.WRAP_CONTENT, 1F))
        addView(ivState, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dpToPxInt(16F), dpToPxInt(12F), dpToPxInt(16F), dpToPxInt(12F))
    }

    fun updateUI(text: String, selected: Boolean) {
        tvLabel.text = text
        // ViewGroup passes the selected state down to tvLabel and ivState, which drives both state
        // lists.
        isSelected = selected
    }
}
