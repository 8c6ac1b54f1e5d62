/*
 * Builds a horizontal, pill-shaped row of text tabs from a list of labels. The selected tab gets a
 * blue rounded background and white text through selected-state drawables and colors. updateUI
 * throws away all tabs and rebuilds them. A tab click rebuilds the row with that index selected
 * and then reports the tab's label to the callback.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * @description: 标签选择器控件
 */
internal class VITabLayout(context: Context, private val onTabSelected: (String) -> Unit) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(28f)
            setColor(Color.parseColor("#B3FFFFFF"))
        }
    }


    fun updateUI(items: List<String>, selectedIndex: Int) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val tabView = createTab()
            tabView.setOnClickListener {
                // Rebuilding first moves the highlight before the callback runs. The callback gets
                // only the label, not the index, so tabs with the same label can't be told apart.
                updateUI(items, index)
                onTabSelected(item)
            }
            tabView.text = item
            // An out-of-range selectedIndex, such as -1, leaves no tab highlighted.
            tabView.isSelected = index == selectedIndex
            addView(tabView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }


    private fun createTab(): MaterialTextView {
        return MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 10f
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(
                        Color.WHITE,
                        Color.parseColor("#FF111C34")
                    )
                )
            )

            background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    GradientDrawable().apply {
                        cornerRadius = dpToPx(28f)
                        setColor(Color.parseColor("#FF3780FF"))
                    }
                )
                // The empty state set matches every state, so it is added after the selected
                // entry; otherwise it would always win.
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
            setPadding(
                dpToPxInt(8f),
                dpToPxInt(3f),
                dpToPxInt(8f),
                dpToPxInt(4f)
            )

        }
    }

}
