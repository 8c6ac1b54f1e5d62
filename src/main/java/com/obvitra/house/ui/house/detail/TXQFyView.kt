/*
 * Stacks a title above the horizontal house row, with 8dp side and 16dp vertical padding; the
 * click callback goes straight to the row, and updateUI forwards the list.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

internal class TXQFyView(
    context: Context,
    onItemClick: (House) -> Unit
) : LinearLayout(context) {
    /**
     * This view has no setter for the title, so the text set here stays fixed.
     */
    private val tvTitle = HDTitleTextView(context).apply {
        text = "同小区房源"
    }
    private val txqfyLayout = TXQFYLayout(context, onItemClick)

    init {
        orientation = VERTICAL
        setPadding(
            dpToPxInt(8f),
            dpToPxInt(16f),
            dpToPxInt(8f),
            dpToPxInt(16f),
        )
        addView(tvTitle, LayoutParams(-1, -2).also {
            it.leftMargin = dpToPxInt(4f)
            it.rightMargin = dpToPxInt(4f)
        })
        // 16dp gap between title and row, wider than the 10dp used in TJFYView.
        addView(txqfyLayout, LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(16f)
        })
    }

    fun updateUI(list: List<House>) {
        txqfyLayout.updateUI(list)
    }
}
