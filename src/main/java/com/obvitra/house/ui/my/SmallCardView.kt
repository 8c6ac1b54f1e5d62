/*
 * Wraps a SmallView in a white card with 6dp corners and no stroke. Item clicks go through the
 * constructor callback, and updateUI calls are forwarded straight to the SmallView.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

internal class SmallCardView(
    context: Context,
    onItemClick: (position: Int) -> Unit,
) : MaterialCardView(context) {
    private val smallView = SmallView(
        context,
        onItemClick,
    ).also {
        // This runs during property initialisation, before the init block, so the card already
        // holds its child when the styling is applied.
        addView(
            it,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    init {
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        setStrokeColor(Color.TRANSPARENT)
    }

    fun updateUI(
        title: String,
        list: List<Pair<Int, String>>,
    ) {
        smallView.updateUI(
            title,
            list,
        )
    }
}
