/*
 * Lays out multi-choice cells in rows of four and keeps a local copy of the selected keys that
 * every cell toggles. After a tap, the grid rebuilds from the same list and set so the new
 * selection shows, and then the set is reported upward.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

class TypeMoreCellListView(
	context: Context,
	private val onItemClick: (String, Set<String>) -> Unit
) : LinearLayout(context) {
	init {
		orientation = VERTICAL
	}

	fun updateUI(
		setId: String, list: List<Pair<String, String>>, set: Set<String>
	) {
		val localSelectedIndex = set.toMutableSet()
		//种类多选布局需满足四条数据固定
		removeAllViews()
		val mList = list.toMutableList().apply {
			// Example: 6 entries get 2 blank pairs to make 8 and two full rows, so i + 3 is always
			// in range.
			while (size.rem(4) != 0) add("" to "")
		}
		for (i in mList.indices step 4) addView(
			getChild(
				listOf(mList[i], mList[i + 1], mList[i + 2], mList[i + 3]), localSelectedIndex
			) {
				// Rebuilding from the original list restyles every cell to the updated set.
				updateUI(setId, list, localSelectedIndex)
				onItemClick(setId, it)
			}, LayoutParams(MATCH_PARENT, WRAP_CONTENT)
		)
	}

	private fun getChild(
		list: List<Pair<String, String>>,
		mutableSet: MutableSet<String>,
		onItemClick: (Set<String>) -> Unit
	): LinearLayout {
		return LinearLayout(context).apply {
			orientation = LinearLayout.HORIZONTAL
			list.forEach {
				addView(TypeCellMoreView(context).apply {
					setOnClickListener { _ ->
						if (!mutableSet.remove(it.first)) {
							mutableSet.add(it.first)
						}
						onItemClick(mutableSet.toSet())
					}
					updateUI(it.second, mutableSet.contains(it.first))
					// Blank keys are disabled and INVISIBLE rather than GONE, so they still take
					// their weighted slot and the columns stay aligned.
					isEnabled = it.first.isNotBlank()
					visibility = if (it.first.isNotBlank()) View.VISIBLE else View.INVISIBLE
				}, LayoutParams(0, WRAP_CONTENT, 1F))
			}
		}
	}
}
