/*
 * A horizontal row of equal-width QACheckBox items, rebuilt from scratch on each updateUI call.
 * Each pair supplies a key (first) and a label (second).
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

internal class QARowLayout(
    context: Context,
    private val onItemClick: (String?) -> Unit
) : LinearLayout(context) {

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        removeAllViews()
        list.forEachIndexed { index, next ->
            val box = QACheckBox(context).apply {
                setOnClickListener {
                    // Tapping the selected box reports null to clear the selection; tapping any
                    // other box reports its key. The row only changes its look when updateUI is
                    // called again.
                    onItemClick(if (next.first == selectedIndex) null else next.first)
                }
                text = next.second
                isSelected = next.first == selectedIndex

                // Zero width with weight 1 splits the row equally, and every box except the first
                // gets an 8dp gap before it.
                addView(this, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F).apply {
                    leftMargin = if (index == 0) 0 else dpToPxInt(8F)
                })
                // A blank key gives a disabled, INVISIBLE box that still takes its share of the
                // width, so [("a","A"),("","")] shows one box at half the row's width.
                isEnabled = next.first.isNotBlank()
                visibility = if (next.first.isBlank()) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
