/*
 * Reserves empty space in a fixed aspect ratio by pinning a Space to all four parent edges and
 * setting both dimensions to MATCH_CONSTRAINT, so ConstraintLayout derives one side from the
 * other.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout

class PlaceHolderView(
    context: Context,
    ratio: String,
) : ConstraintLayout(context) {

    init {
        val view = Space(context)
        addView(
            view, LayoutParams(
                LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // For example, a ratio of "16:9" at a width of 320 px gives a height of 180 px.
                dimensionRatio = ratio
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
    }

}
