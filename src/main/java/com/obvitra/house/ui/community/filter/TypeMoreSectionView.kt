/*
 * Stacks a bold title above a four-column multi-choice grid. updateUI takes a triple of set id,
 * title and entries. It shows the title and passes the id, the entries and the current selection
 * to the grid. Taps in the grid go straight to the caller's onItemClick with the set id and the
 * full selected set.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * marked as final 种类筛选控件 多选
 */
internal class TypeMoreSectionView(
	context: Context, onItemClick: (String, Set<String>) -> Unit
) : LinearLayout(context) {

	private val tvTitle: MaterialTextView
	private val listView: TypeMoreCellListView

	init {
		tvTitle = MaterialTextView(context).apply {
			id = generateViewId()
			includeFontPadding = false
			textSize = 18F
			typeface = Typeface.defaultFromStyle(Typeface.BOLD)
			setTextColor(Color.parseColor("#FF111C34"))
			updatePadding(
				left = dpToPxInt(16F),
				top = dpToPxInt(19F),
				right = dpToPxInt(16F),
				bottom = dpToPxInt(11F)
			)
		}
		listView = TypeMoreCellListView(
			context = context, onItemClick = onItemClick
		).apply {
			// 12dp of padding plus each cell's 4dp side margin puts the cell edges 16dp in, level
			// with the title's 16dp padding.
			updatePadding(left = dpToPxInt(12F), right = dpToPxInt(12F))
		}
		addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		addView(listView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		orientation = VERTICAL
	}

	fun updateUI(
		triple: Triple<String, String, List<Pair<String, String>>>,
		selectedIndex: Set<String>
	) {
		// The triple's second field is the title, the first is the set id and the third is the
		// list of entries.
		tvTitle.text = triple.second
		listView.updateUI(triple.first, triple.third, selectedIndex)
	}
}
