/*
 * Lays out key and value pairs two per row as stacked JCXXRowLayout children, rebuilt from scratch
 * on each updateUI call.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

internal class JCXXBaseExtLayout(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>) {
        removeAllViews()
        // An odd count pads the last row with an empty pair, so five pairs give three rows, each
        // 14dp below the previous one.
        for (i in 0 until list.size step 2) {
            addView(
                JCXXRowLayout(this.context).apply {
                    updateUI(list[i], list.getOrElse(i + 1) { "" to "" })
                },
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { topMargin = dpToPxInt(14f) }
            )
        }
    }
}
