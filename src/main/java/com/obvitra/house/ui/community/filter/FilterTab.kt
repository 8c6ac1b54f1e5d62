/*
 * Draws a single filter tab: a one-line label, cut with an ellipsis at the end, centered in a
 * frame, with an end icon that shows the tab's state. updateUI sets text, color and icon together
 * and picks from three drawables loaded once at construction, so no resource lookup happens per
 * update.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class FilterTab(context: Context) : FrameLayout(context) {

    private val tvLabel = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // The same dpToPxInt(5f) value serves as the icon gap and all four paddings.
        compoundDrawablePadding = dpToPxInt(5f)
        setTextColor(Color.parseColor("#333333"))
        dpToPxInt(5f).let { setPadding(it, it, it, it) }
    }

    private val openedColor = Color.parseColor("#256DBE")

    private val defaultColor = Color.parseColor("#333333")

    /**
     * Bounds are set up front because setCompoundDrawables draws with each drawable's existing
     * bounds; if the resource cannot be loaded the value is null and the tab shows no end icon.
     */
    private val openedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_2)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_s)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    private val defaultDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }

    fun updateUI(text: String, selected: Boolean, opened: Boolean) {
        tvLabel.text = text
        // opened is checked first, so a tab that is both opened and selected gets the opened icon;
        // those two states share one text color and differ only in icon.
        when {
            opened -> {
                tvLabel.setTextColor(openedColor)
                tvLabel.setCompoundDrawables(null, null, openedDrawable, null)
            }

            selected -> {
                tvLabel.setTextColor(openedColor)
                tvLabel.setCompoundDrawables(null, null, selectedDrawable, null)
            }

            else -> {
                tvLabel.setTextColor(defaultColor)
                tvLabel.setCompoundDrawables(null, null, defaultDrawable, null)
            }
        }
    }
}
