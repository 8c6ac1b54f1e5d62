/*
 * Draws one cell of a multi-choice grid as a centered single-line label whose rounded background
 * and text color follow its selected state. The outer frame only adds margins, which keeps a gap
 * between neighboring cells. updateUI sets the text and selection on the inner label, leaving the
 * frame's own state as it was.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * marked as final 种类筛选框
 */
internal class TypeCellMoreView(context: Context) : FrameLayout(context) {

	private val tvBox: MaterialTextView

	init {
		tvBox = MaterialTextView(context).apply {
			id = generateViewId()
			includeFontPadding = false
			textSize = 12F
			// Cells share a row equally, so a long label is cut to one line with an ellipsis at
			// the end.
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			gravity = Gravity.CENTER
			// A state list uses the first entry that matches, so the selected shape comes before
			// the empty-state fallback.
			background = StateListDrawable().apply {
				addState(
					intArrayOf(
						android.R.attr.state_selected
					),
					GradientDrawable().apply {
						cornerRadius = dpToPx(3F)
						setColor(Color.parseColor("#1A3780FF"))
					})
				addState(intArrayOf(), GradientDrawable().apply {
					cornerRadius = dpToPx(3F)
					setColor(Color.parseColor("#FFF3F4F5"))
				})
			}
			// Same selected-first order as the background, so text and fill always change
			// together.
			setTextColor(
				ColorStateList(
					arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
					intArrayOf(
						Color.parseColor("#FF3780FF"),
						Color.parseColor("#FF111C34")
					)
				)
			)
			updatePadding(
				left = dpToPxInt(6F),
				right = dpToPxInt(6F),
				top = dpToPxInt(10F),
				bottom = dpToPxInt(10F)
			)
		}
		// Margins of 4dp at the sides and 5dp at top and bottom form the visible gaps between
		// cells.
		addView(tvBox, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER).apply {
			leftMargin = dpToPxInt(4F)
			rightMargin = dpToPxInt(4F)
			topMargin = dpToPxInt(5F)
			bottomMargin = dpToPxInt(5F)
		})
	}

	//多种类选择
	fun updateUI(text: String, selected: Boolean) {
		tvBox.text = text
		// Selection goes on the label because the background and text color lists are attached to
		// it.
		tvBox.isSelected = selected
	}

}
