/*
 * Lists street rows vertically and keeps a local multi-selection of keys, reporting the whole set
 * after each tap. The first row means no limit and is stored as the empty key.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.collection.LruCache

/**
 * marked as final 区域筛选控件 列表
 */
class StreetListView(
	context: Context,
	private val onItemClick: (String, Set<String>) -> Unit
) :
	LinearLayout(context) {

	private val lruCache = LruCache<Int, StreetItemView>(100)

	init {
		orientation = VERTICAL
	}

	fun updateUI(
		setId: String, list: List<Pair<String, String>>, set: Set<String>
	) {
		// Copied so taps never change the caller's set; every row shares this copy until the next
		// updateUI.
		val localSelectedIndex = set.toMutableSet()
		removeAllViews()
		list.forEachIndexed { index, pair ->
			((lruCache[index]) ?: run {
				StreetItemView(
					context
				)
			}).apply {
				updateUI(pair.second, localSelectedIndex.contains(pair.first))
				setOnClickListener {
					//如果是第一条不限，全部算法
					if (index == 0) localSelectedIndex.run {
						clear()
						add("")
					}
					else {
						// Example: with {""}, tapping "a" gives {"", "a"}, then "" is dropped to
						// leave {"a"}; tapping "a" again empties the set, which becomes {""}. Rows
						// are not restyled here, so the selection only shows after updateUI runs
						// again.
						if (!localSelectedIndex.remove(pair.first)) localSelectedIndex.add(pair.first)
						if (localSelectedIndex.isEmpty()) localSelectedIndex.add("")
						else localSelectedIndex.remove("")
					}
					onItemClick(setId, localSelectedIndex.toSet())
				}
				this@StreetListView.addView(this, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
			}
		}
	}
}
