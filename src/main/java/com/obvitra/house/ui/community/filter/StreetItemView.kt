/*
 * Draws one selectable row with a label filling the free width and a check icon at the end, both
 * styled by the selected state. updateUI sets the label text and the row's own isSelected. A
 * ViewGroup passes its selected state down to its children, so the label's color list and the
 * icon's state list switch together from that one call.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * marked as final 区域筛选控件 单行
 */
internal class StreetItemView(context: Context) : LinearLayout(context) {

	private val tvLabel: MaterialTextView
	private val ivState: ImageView

	init {
		tvLabel = MaterialTextView(context).apply {
			includeFontPadding = false
			textSize = 14F
			// The selected color is listed first because the empty state array matches any state
			// and must stay last as the fallback.
			setTextColor(
				ColorStateList(
					arrayOf(
						intArrayOf(android.R.attr.state_selected),
						intArrayOf()
					),

					intArrayOf(
						Color.parseColor("#FF3780FF"),
						Color.parseColor("#FF111C34")
					)
				)
			)
		}
		ivState = ImageView(context).apply {
			// The icon is the view's background, and its state list picks the checked or unchecked
			// drawable from the selected state, with the empty-state entry last as the default.
			background = StateListDrawable().apply {
				addState(
					intArrayOf(
						android.R.attr.state_selected
					), ContextCompat.getDrawable(
						context, R.drawable.ic_street_checked
					)?.apply {
						setBounds(
							0, 0, intrinsicWidth, intrinsicHeight
						)
					})
				addState(
					intArrayOf(),
					ContextCompat.getDrawable(
						context, R.drawable.ic_street_uncheck
					)?.apply {
						setBounds(
							0, 0, intrinsicWidth, intrinsicHeight
						)
					})
			}
		}
		// Zero width with weight 1 gives the label all the space the icon leaves, which pushes the
		// icon to the right edge.
		addView(tvLabel, LayoutParams(0, WRAP_CONTENT, 1F))
		addView(ivState, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
		orientation = HORIZONTAL
		gravity = Gravity.CENTER_VERTICAL
		updatePadding(
			left = dpToPxInt(16F),
			right = dpToPxInt(16F),
			top = dpToPxInt(12F),
			bottom = dpToPxInt(12F)
		)
	}

	/**
	 * Selection is set on the row, not the label, so both children receive it.
	 */
	fun updateUI(text: String, selected: Boolean) {
		tvLabel.text = text
		isSelected = selected
	}
}
