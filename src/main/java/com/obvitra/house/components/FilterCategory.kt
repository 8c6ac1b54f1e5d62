/*
 * Builds a row of equal-width filter tabs from label pairs and reports taps through onItemClick.
 * Each updateUI call rebuilds the row, reusing tab views cached by position, and styles each tab
 * as opened, selected or default. Tapping the opened tab passes -1 and tapping any other tab
 * passes its index, so the caller decides what to open and calls updateUI again.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class FilterCategory(context: Context, val onItemClick: (Int) -> Unit) :
    LinearLayout(context) {

    private class FilterTab(context: Context) : LinearLayout(context) {

        val tvLabel: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.parseColor("#FF111C34"))
            gravity = Gravity.END
        }
        val ivIcon = ImageView(context)

        private val openedColor = Color.parseColor("#FF3780FF")
        private val defaultColor = Color.parseColor("#FF111C34")

        /**
         * Each tab loads its three icons once. The opened and selected icons are tinted with the
         * opened colour, while the default icon keeps its own colours.
         */
        private val openedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_2)?.apply {
            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            setTint(openedColor)
        }
        private val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon_s)?.apply {
            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            setTint(openedColor)
        }
        private val defaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_tab_icon)?.apply {
            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
        }

        init {
            addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(
                ivIcon,
                LayoutParams(
                    dpToPxInt(4f), dpToPxInt(4f)
                ).apply { leftMargin = dpToPxInt(4f) })
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
        }

        fun updateUiState(text: String, selected: Boolean, opened: Boolean) {
            tvLabel.text = text
            // Opened is checked first, so a tab that is both opened and selected shows the opened
            // icon.
            when {
                opened -> {
                    tvLabel.typeface = Typeface.DEFAULT_BOLD
                    tvLabel.setTextColor(openedColor)
                    ivIcon.background = openedDrawable
                }

                selected -> {
                    tvLabel.typeface = Typeface.DEFAULT_BOLD
                    tvLabel.setTextColor(openedColor)
                    ivIcon.background = selectedDrawable
                }

                else -> {
                    tvLabel.typeface = Typeface.DEFAULT
                    tvLabel.setTextColor(defaultColor)
                    ivIcon.background = defaultDrawable
                }
            }
        }
    }

    /**
     * Holds at most five tabs. With more positions than that, the least recently used tab is
     * evicted, and a new FilterTab is built for its position later.
     */
    private val lruCache = LruCache<Int, FilterTab>(5)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
        // Cached tabs are still children of this row from the last call, so they must be detached
        // before they are added again.
        this.removeAllViews()
        list.forEachIndexed { index, pair ->
            val tab = lruCache.get(index) ?: FilterTab(context).also {
                lruCache.put(index, it)
            }
            tab.updateUiState(
                text = pair.second,
                selected = pair.first != pair.second,
                opened = index == selectedIndex
            )
            tab.setOnClickListener {
                // With selectedIndex 2, tapping tab 2 reports -1 and tapping tab 0 reports 0.
                onItemClick(if (index == selectedIndex) -1 else index)
            }
            addView(
                tab,
                LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            )
        }
    }
}
