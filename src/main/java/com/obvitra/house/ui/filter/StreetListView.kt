package com.obvitra.house.ui.filter

import android.content.Context
import android.widget.LinearLayout
import androidx.collection.LruCache

internal class StreetListView(context: Context, private val onItemClick: (selectedIndex: Set<String>) -> Unit) : LinearLayout(context) {
    private val lruCache = LruCache<Int, StreetItemView>(100)
    init {
        orientation = VERTICAL
    }

    /**
     * Rebuilds every row on each call. The click handlers keep writing to this same set and pass
     * it back here, so the caller's set changes as the user clicks.
     */
    fun updateUI(list: List<Pair<String, String>>, selectedIndex: MutableSet<String>) {
        removeAllViews()
        list.forEachIndexed { index, item ->
            val child = lruCache[index] ?: StreetItemView(context)
            child.updateUI(item.second, selectedIndex.contains(item.first))
            child.setOnClickListener {
                // The first item stands for "no restriction" and is stored as an empty key
                if (index == 0) {
                    selectedIndex.clear()
                    selectedIndex.add("")
                    updateUI(list, selectedIndex)
                    onItemClick(selectedIndex.toSet())
                } else {
                    // Toggles the key: remove returns false when the key was absent, and then the
                    // key is added.
                    if (!selectedIndex.remove(item.first)) {
                        selectedIndex.add(item.first)
                    }
                    // Deselecting the only chosen street leaves the set empty, so the blank key
                    // comes back. Selecting any real street drops the blank key.
                    if (selectedIndex.isEmpty()) {
                        selectedIndex.add("")
                    } else {
                        selectedIndex.remove("")
                    }
                    updateUI(list, selectedIndex)
                    onItemClick(selectedIndex.toSet())
                }

            }
            addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
