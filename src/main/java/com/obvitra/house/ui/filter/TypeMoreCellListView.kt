package com.obvitra.house.ui.filter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class TypeMoreCellListView(
    context: Context,
    private val onItemClick: (selectedIndex: Set<String>) -> Unit ): LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun updateUI(
        list: List<Pair<String, String>>,
        selectedIndex: MutableSet<String>
    ) {
        val paddedList = list.toMutableList()
        // Pad with blank placeholders so every row holds four cells
        while (paddedList.size % 4 != 0) {
            paddedList.add("" to "")
        }
        removeAllViews()
        for (i in paddedList.indices step 4) {
            addView(getChild(paddedList.subList(i,i+4), selectedIndex) {
                // Rebuilds from the unpadded list, so the padding is applied again on every
                // redraw.
                updateUI(list, selectedIndex)
                onItemClick(it)
            }, LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT))
        }
    }

    private fun getChild(rowItems: List<Pair<String, String>>, selectedIndex: MutableSet<String>, onItemClick: (selectedIndex: Set<String>) -> Unit): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            for (item in rowItems) {
                val boxView = TypeCellMoreView(context)
                boxView.setOnClickListener {
                    // The toggle acts on the shared set, so the rebuild that follows shows the new
                    // state.
                    if (selectedIndex.remove(item.first).not()) {
                        selectedIndex.add(item.first)
                    }
                    onItemClick(selectedIndex.toSet())
                }
                boxView.updateUI(item.second, selectedIndex.contains(item.first))
                addView(boxView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
                // Any entry with a blank key, placeholder or real, is disabled so it fires no
                // clicks. INVISIBLE keeps its space, so the other cells stay in their columns.
                boxView.isEnabled = item.first.isNotBlank()
                boxView.visibility = if (item.first.isNotBlank()) View.VISIBLE else INVISIBLE
            }
        }
    }
}
