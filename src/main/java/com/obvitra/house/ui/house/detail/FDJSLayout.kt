/*
 * Builds a vertical list of two-item rows from the given pairs, from scratch on every updateUI
 * call.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class FDJSLayout(
    context: Context
) : LinearLayout(context) {


    init {
        orientation = VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>) {
        // Old rows are cleared first, because repeated updates would otherwise add duplicate rows.
        removeAllViews()

        // 每行展示两项
        for (i in list.indices step 2) {
            val desc1 = list[i]
            // With five pairs, i takes 0, 2 and 4. At i = 4 there is no sixth item, so the last
            // row gets null on the right.
            val desc2 = list.getOrNull(i + 1)
            FDJSRowLayout(context).also {
                addView(it, LayoutParams(-1, -2).also { params ->
                    params.topMargin = dpToPxInt(14f)
                })
                it.updateUI(desc1, desc2)
            }
        }
    }
}
