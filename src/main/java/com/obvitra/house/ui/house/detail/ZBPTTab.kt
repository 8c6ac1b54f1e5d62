/*
 * Wraps one ZBPTTabItemView and forwards updateUI's text and selected flag to it.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

/**
 * 周边配套 tab: its label and indicator ([ZBPTTabItemView]) centred in the tab's equal share of the
 * bar.
 */
internal class ZBPTTab(context: Context) : FrameLayout(context) {
    private val itemView = ZBPTTabItemView(context)

    init {
        // Wrap-content size with centre gravity keeps the item centred however wide the tab is
        // made.
        addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun updateUI(text: String, selected: Boolean) {
        itemView.updateUI(text, selected)
    }
}
