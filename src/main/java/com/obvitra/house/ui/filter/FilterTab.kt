/*
 * Builds one filter tab: a centered, single-line label with a trailing icon. The three icons are
 * loaded and sized once at construction. updateUI swaps the text color and icon for the opened,
 * selected or default state.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class FilterTab(context: Context) : FrameLayout(context) {
    private val tvLabel: MaterialTextView = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        compoundDrawablePadding = dpToPxInt(5f)
        setTextColor("#333333".toColorInt())
        val padding = dpToPxInt(5f)
        setPadding(padding, padding, padding, padding)
    }.apply {
        // Inside this second apply, this is the label, so addView puts the label into the
        // FrameLayout as a centered, wrap-content child.
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    @ColorInt
    private val openedColor: Int = "#FF3780FF".toColorInt()

    @ColorInt
    private val defaultColor: Int = "#FF333333".toColorInt()

    private val openedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_2)
        ?.apply {
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would have zero size and not appear.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            setTint(openedColor)
        }

    private val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_s)
        ?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            setTint(openedColor)
        }

    /**
     * The default icon is not tinted and keeps its own colors.
     */
    private val defaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon)
        ?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    /**
     * The opened state is checked first, so it wins when a tab is both opened and selected. A
     * drawable that failed to load is null, and then no icon is shown.
     */
    fun updateUI(text: String, selected: Boolean, opened: Boolean) {
        tvLabel.text = text
        if (opened) {
            tvLabel.setTextColor(openedColor)
            tvLabel.setCompoundDrawables(null, null, openedDrawable, null)
        } else if (selected) {
            tvLabel.setTextColor(openedColor)
            tvLabel.setCompoundDrawables(null, null, selectedDrawable, null)
        } else {
            tvLabel.setTextColor(defaultColor)
            tvLabel.setCompoundDrawables(null, null, defaultDrawable, null)
        }
    }
}
