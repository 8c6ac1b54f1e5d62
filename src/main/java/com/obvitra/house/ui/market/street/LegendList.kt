/*
 * Builds a horizontal row of legend entries, each an icon followed by a label. Every call to
 * updateUiState removes all existing entries and rebuilds the row. It pairs the nth label with the
 * nth of three fixed icons and puts a 10dp space between neighbouring entries.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class LegendList(context: Context) : LinearLayout(context) {

    fun updateUiState(list: List<String>) {
        removeAllViews()
        // Icons are picked by label position, so the list may hold at most three labels; a fourth
        // would index past the end of this list.
        val icons = listOf(R.drawable.ic_legend_1, R.drawable.ic_legend_2, R.drawable.ic_legend_3)
        list.forEachIndexed { index, s ->
            addView(
                Legend(context).apply {
                    updateUiState(
                        icons[index],
                        s
                    )
                },
                LayoutParams(-2, -2)
            )
            // Spaces go only between entries, so three labels give entry, space, entry, space,
            // entry.
            if (index != list.lastIndex) {
                addView(
                    Space(context),
                    LayoutParams(dpToPxInt(10f), 0)
                )
            }
        }
    }

    class Legend(context: Context) : LinearLayout(context) {

        private val ivIcon = ImageView(context)
        private val tvLabel = MaterialTextView(context).apply {
            setTextColor(Color.parseColor("#FF515A6B"))
            textSize = 12f
            typeface = Typeface.DEFAULT
        }

        init {
            // The icon is 12dp wide and 6dp tall, with the label 2dp to its right, and both are
            // centred vertically.
            addView(ivIcon, LayoutParams(dpToPxInt(12f), dpToPxInt(6f)))
            addView(
                tvLabel,
                LayoutParams(-2, -2).apply { leftMargin = dpToPxInt(2f) }
            )
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(
            resId: Int,
            label: String,
        ) {
            ivIcon.setBackgroundResource(resId)
            tvLabel.text = label
        }
    }
}
