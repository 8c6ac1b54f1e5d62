/*
 * Draws one sort option as a padded frame holding a single label, which updateUI restyles for the
 * checked or unchecked state.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
class SortItemView(context: Context) : FrameLayout(context) {

    private val tvLabel = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
    }

    init {
        addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        setPadding(dpToPxInt(22f), dpToPxInt(12f), dpToPxInt(22f), dpToPxInt(12f))
    }

    fun updateUI(text: String, checked: Boolean) {
        tvLabel.text = text
        // isSelected is the flag SortListView reads to ignore taps on the row that is already
        // checked.
        isSelected = checked
        // A new rounded GradientDrawable is built on every call, with its fill chosen by checked.
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(3f)
            setColor(Color.parseColor(if (checked) "#1A3780FF" else "#FFFFFFFF"))
        }
        tvLabel.setTextColor(Color.parseColor(if (checked) "#FF3780FF" else "#FF111C34"))
        // Checked rows get a bold typeface in addition to the different text colour, and unchecked
        // rows go back to the default.
        tvLabel.typeface = if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

}
