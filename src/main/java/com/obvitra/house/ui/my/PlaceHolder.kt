/*
 * Reserves blank space whose height follows the width. The Space is constrained to every parent
 * edge, and the ratio H,375:209 turns a 375px width into a 209px height.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout

internal class PlaceHolder(context: Context) : ConstraintLayout(context) {
    init {
        addView(
            Space(context),
            LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.MATCH_CONSTRAINT,
            ).apply {
                dimensionRatio = "H,375:209"
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            },
        )
    }
}
