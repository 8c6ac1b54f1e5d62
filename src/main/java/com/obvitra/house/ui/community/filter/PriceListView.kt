package com.obvitra.house.ui.community.filter

import android.content.Context
import android.widget.LinearLayout

/**
 * Grid of price chips, four per row, with at most one selected per set.
 */
class PriceListView(
    context: Context,
    private val onItemClick: (setId: String, index: String) -> Unit
) : LinearLayout(context) {

    init {
        this.orientation = VERTICAL
    }

    /**
     * Rebuilds all rows on every call, including after each click.
     */
    fun updateUI(setId: String, list: List<Pair<String, String>>, selectedIndex: String?) {
        this.removeAllViews()
        val list1 = list.toMutableList()
        // Pad with blank items so every row holds four
        while (list1.size % 4 != 0) {
            list1.add(Pair("", ""))
        }
        for (i in 0..list1.size - 1 step 4) {
            addView(
                getChild(
                    listOf(
                        list1[i],
                        list1[i + 1],
                        list1[i + 2],
                        list1[i + 3]
                    ),
                    selectedIndex
                ) {
                    // Redraws from the unpadded list with the clicked key as the new selection,
                    // then reports it.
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
                    // Blank padding items are disabled and invisible yet still take their weighted
                    // width, keeping columns aligned.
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
