/*
 * Constraint layout whose only child is a Space sized by a ratio, so the layout's height follows
 * its width.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
class HDMediaPlaceHolderLayout(context: Context) : ConstraintLayout(context) {
    init {
        // Empty child that keeps the layout at a 375:257 aspect ratio.
        val placeHolder = Space(context)
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            // Pinning all four edges with MATCH_CONSTRAINT lets the ratio decide the size.
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // H means height is computed from width: a 1080px wide layout gives 1080 × 257 / 375 ≈
            // 740px high.
            dimensionRatio = "H,375:257"
        }.also {
            addView(placeHolder, it)
        }
    }
}
