/*
 * Shows a single full-width cover image whose height follows the width at a fixed ratio. The image
 * is loaded with Glide from the string passed to updateUiState, and tapping it calls
 * onObviTraShuoClick.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

class ObviTraShuoView(
    context: Context,
    onObviTraShuoClick: () -> Unit,
) : ConstraintLayout(context) {
    private val ivCover = ImageView(context).apply {
        setOnClickListener { onObviTraShuoClick() }
    }

    init {
        addView(
            ivCover,
            LayoutParams(0, 0).apply {
                // Both sizes are 0 (match constraints), so the "H" ratio derives height from
                // width: a 351px width gives 72px, and a 702px width gives 144px.
                dimensionRatio = "H,351:72"
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
    }

    fun updateUiState(cover: String) {
        // Each call starts a new Glide request on the view, which replaces any earlier load into
        // it.
        Glide.with(ivCover).load(cover).into(ivCover)
    }
}
