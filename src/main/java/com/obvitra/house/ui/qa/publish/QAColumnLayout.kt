/*
 * Lays out tag pairs as a vertical stack of QARowLayout rows of four, rebuilding all rows on each
 * update. A click in a row rebuilds the grid with the clicked value selected, then reports it
 * through onItemClick.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class QAColumnLayout(
    context: Context,
    private val onItemClick: (String?) -> Unit
) : LinearLayout(context) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        removeAllViews()

        // Pad with empty cells so every row holds four items
        val newTags = list.toMutableList()
        // For example, six tags become eight, giving two rows where the second holds two real tags
        // and two empty pairs. An empty list builds no rows.
        while (newTags.size % 4 != 0) {
            newTags.add(Pair("", ""))
        }

        newTags.chunked(4).forEach { rowTags ->
            val rowTag = QARowLayout(context) { num ->
                updateUI(list, num)
                onItemClick(num)
            }
            rowTag.updateUI(rowTags, selectedIndex)

            val layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutParams.topMargin = dpToPxInt(8f)
            addView(rowTag, layoutParams)
        }
    }
}
