/*
 * Horizontal strip with a thin outline that splits its width equally among one tab per pair,
 * showing each pair's second value. A click redraws the strip with that tab selected and passes
 * the full list and the clicked index to the callback.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * @description:标签选择器控件
 */
internal class ZBPTTabLayout(context: Context, private val onTabSelected: (List<Pair<String, String>>, Int) -> Unit) :
    LinearLayout(context) {


    init {
        orientation = HORIZONTAL
        background = GradientDrawable().apply {
            setStroke(dpToPxInt(0.5f), Color.parseColor("#1A111C34"))
            setColor(Color.parseColor("#DDFFFFFF"))
        }
    }


    fun updateUI(items: List<Pair<String, String>>, selectedIndex: Int) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val tabView = ZBPTTab(context)
            tabView.setOnClickListener {
                updateUI(items, index)
                onTabSelected(items, index)
            }
            tabView.updateUI(item.second, index == selectedIndex)
            // Zero width with weight 1 gives each tab an equal share, so three tabs each take a
            // third.
            addView(tabView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

}
