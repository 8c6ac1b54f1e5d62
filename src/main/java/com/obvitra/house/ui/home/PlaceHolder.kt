/*
 * Reserves blank space whose height follows the width at a 375:102 ratio: a 0x0 Space constrained
 * to all four parent edges lets dimensionRatio "H,375:102" compute the height from the width, e.g.
 * 375px wide gives 102px.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout

class PlaceHolder @JvmOverloads constructor(context: Context) : ConstraintLayout(context) {

    private val space = Space(context)

    init {
        addView(space, LayoutParams(0, 0))
        (space.layoutParams as LayoutParams).apply {
            dimensionRatio = "H,375:102"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }.also { space.layoutParams = it }
    }
}
