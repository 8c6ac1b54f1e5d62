/*
 * Shows a scrollable sort list with a reset/confirm bar pinned over its bottom edge, on a white
 * background. updateUI passes the set id, list and current pick to the list and stores them. A tap
 * in the list only records the pick, and the caller hears nothing until a bar button is pressed.
 * Reset reports the first entry's key and confirm reports the latest pick, both with the stored
 * set id.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView

/**
 * marked as final 排序筛选控件
 */
class SortView(
	context: Context,
	onResetClick: (String, String) -> Unit,//重置回调
	onConfirmClick: (String, String) -> Unit,//确定回调
) : FrameLayout(context) {

	private val sortListView: SortListView
	private val resetConfirmView: ResetConfirmLayout
	private val nestedScrollView: NestedScrollView
	/**
	 * Kept so reset can report the first entry's key; while it is empty, reset reports "".
	 */
	private var currentList: List<Pair<String, String>> = emptyList()
	private var selectedIndex: String = ""
	private var setId: String = ""

	init {
		// Only records the tapped index, so the choice stays pending until confirm sends it.
		sortListView = SortListView(context = context) { setId, index ->
			selectedIndex = index
		}
		resetConfirmView =
			ResetConfirmLayout(context = context, onResetClick = {
				onResetClick(setId, currentList.firstOrNull()?.first ?: "")
			}, onConfirmClick = {
				onConfirmClick(setId, selectedIndex)
			})
		nestedScrollView = NestedScrollView(context)

		//顶部固定滚动的列表
		nestedScrollView.addView(sortListView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		// The scroll view and the bar share this frame, and the bar is drawn last at bottom
		// gravity, so it overlaps the list's lower edge.
		addView(nestedScrollView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		//底部固定的重置确定框
		addView(
			resetConfirmView,
			LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM),
		)

		//背景色
		background = ColorDrawable(Color.WHITE)

		//列表底部padding
		resetConfirmView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
			nestedScrollView.updatePadding(bottom = view.height)
		}
	}

	fun updateUI(
		setId: String, list: List<Pair<String, String>>, selectedIndex: String
	) {
		// An empty list is ignored, so the previous list, set id and pick stay in effect.
		if (list.isEmpty()) return

		sortListView.updateUI(setId, list, selectedIndex)
		currentList = list
		this.selectedIndex = selectedIndex
		this.setId = setId
	}
}
