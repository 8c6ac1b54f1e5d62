/*
 * Stacks a thin grey divider above an InputButtonLayout in a vertical LinearLayout.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.divider.MaterialDivider

class BAbInputView(context: Context) : LinearLayout(context) {

    private val inputButtonLayout by lazy { InputButtonLayout(context) }
    private val divider by lazy { MaterialDivider(context) }

    /**
     * The lazy children are first created by these addView calls, so the divider becomes the top
     * child.
     */
    init {
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            inputButtonLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        orientation = VERTICAL


        // The thickness is 0.5dp converted to a whole pixel count.
        divider.dividerThickness = divider.dpToPxInt(0.5f)
        divider.dividerColor = "#EEEEEE".toColorInt()
    }
}
