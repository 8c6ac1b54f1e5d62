/*
 * Vertical list that turns each icon/text pair into a ZBPTItemView, with each row 13dp below the
 * one above.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * @description:cards布局
 */

internal class ZBPTPoiLayout(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun updateUI(items: List<Pair<Int, String>>) {
        // Clearing first makes each call replace the whole list, and an empty list leaves it
        // blank.
        removeAllViews()
        items.forEach { poi ->
            addView(
                ZBPTItemView(context).apply { updateUI(poi) },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(13f)
                }
            )
        }
    }

}
