/*
 * Renders a row of text tabs, underlines the selected one and reports taps on the other tabs
 * through onValueChange. Each updateUiState call removes every child and rebuilds one Tab per
 * label, with 16dp spacers between them, so the view keeps no selection state of its own. A tap
 * only reports the index; the highlight moves once the caller calls updateUiState again with the
 * new selectedIndex.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.graphics.toColorInt
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class TabList(
    context: Context,
    private val onValueChange: (position: Int) -> Unit
) : LinearLayout(context) {
    fun updateUiState(list: List<String>, selectedIndex: Int) {
        removeAllViews()

        // For three labels this adds Tab, Space, Tab, Space, Tab: five children, with no spacer
        // after the last one. An empty list leaves the row empty, and a selectedIndex outside the
        // list highlights no tab and makes every tab clickable.
        list.forEachIndexed { index, label ->
            Tab(context).apply {
                // selectedIndex is captured when the tab is built, so tapping the tab that is
                // already selected does nothing.
                setOnClickListener {
                    if (index != selectedIndex) {
                        onValueChange(index)
                    }
                }

                this.updateUiState(label, index ==  selectedIndex)
                // Inside apply, this is the Tab, so the outer label is needed to add the tab to
                // the TabList rather than to itself.
                this@TabList.addView(this, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }

            if (index != list.lastIndex) {
                val space = Space(context)
                val width = this.dpToPxInt(16f)
                val height = 0
                addView(space,  LayoutParams(width, height))
            }
        }
    }

    class Tab (context: Context) : LinearLayout(context) {
        private val tvLabel : TextView
        private val ivIcon : ImageView

        init {
            tvLabel = MaterialTextView(context)
            ivIcon = ImageView(context)

            run {
                val width = WRAP_CONTENT
                val height = WRAP_CONTENT
                val layoutParams = LayoutParams(width, height)
                addView(tvLabel, layoutParams)
            }

            run {
                // The 16x2dp bar is always laid out, even when transparent, so the tab's height
                // stays the same whether or not it is selected.
                val width = this.dpToPxInt(16f)
                val height = this.dpToPxInt(2f)
                val topMargin = this.dpToPxInt(4f)
                val layoutParams = LayoutParams(width, height)
                    .apply {
                        this.topMargin = topMargin
                    }
                addView(ivIcon, layoutParams)
            }

            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        fun updateUiState(label: String, selected: Boolean) {
            with(tvLabel) {
                text = label
                includeFontPadding = false
                textSize = 14f
                setTextColor((if (selected) "#FF3780FF" else "#FF111C34").toColorInt())
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

            with(ivIcon) {
                background =  if (selected) {
                    GradientDrawable().also {
                        // A 1dp radius is half the 2dp bar height, which gives the underline fully
                        // rounded ends.
                        it.cornerRadius = this@Tab.dpToPx(1f)
                        it.color = ColorStateList.valueOf("#FF3780FF".toColorInt())
                    }
                } else {
                    ColorDrawable(Color.TRANSPARENT)
                }
            }
        }
    }
}
