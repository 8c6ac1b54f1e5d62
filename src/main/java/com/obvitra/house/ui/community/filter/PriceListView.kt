/*
 * Lays out a section's price options as a vertical stack of rows, four items per row, and marks
 * the item whose id equals the selected one. Clicking an item rebuilds the whole list with that id
 * selected and then reports the section id and item id.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.widget.LinearLayout

class PriceListView(
    context: Context,
    private val onItemClick: (setId: String, index: String) -> Unit
) : LinearLayout(context) {

    init {
        this.orientation = VERTICAL
    }

    fun updateUI(setId: String, list: List<Pair<String, String>>, selectedIndex: String?) {
        this.removeAllViews()
        val paddedList = list.toMutableList()
        // Pad with blank items so every row holds four
        while (paddedList.size % 4 != 0) {
            paddedList.add(Pair("", ""))
        }
        // With 6 items, two blanks are added and i takes 0 and 4, giving two rows; an empty list
        // yields no rows.
        for (i in 0..paddedList.size - 1 step 4) {
            addView(
                getChild(
                    listOf(
                        paddedList[i],
                        paddedList[i + 1],
                        paddedList[i + 2],
                        paddedList[i + 3]
                    ),
                    selectedIndex
                ) {
                    // Rebuilds from the unpadded list, so padding is worked out again rather than
                    // piling up.
                    updateUI(setId, list, it)
                    onItemClick.invoke(setId, it)
                }, LayoutParams(-1, -2)
            )
        }
    }

    private fun getChild(
        list: List<Pair<String, String>>,
        selectedIndex: String?,
        onItemClick: (String) -> Unit
    ): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            list.forEach { item ->
                addView(PriceItemView(context).apply {
                    setOnClickListener { onItemClick.invoke(item.first) }
                    updateUI(item.second, item.first == selectedIndex)
                    // Blank ids mark padding: disabled and INVISIBLE, they keep their share of the
                    // row's width but do not react to clicks.
                    isEnabled = item.first.isNotBlank()
                    visibility = when {
                        item.first.isNotBlank() -> VISIBLE
                        else -> INVISIBLE
                    }
                }, LayoutParams(0, -2, 1f))
            }
        }
    }
}
