/*
 * Wraps TXQFyView in a white card with 6dp corners and no stroke, layered over a mask image;
 * updateUI only forwards the list to the inner view.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView
import jetpack.aac.remote_data_source.bean.House

class TXQFYCardView(
    context: Context,
    onItemClick: (House) -> Unit
) : MaterialCardView(context) {
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    private val txqFyView = TXQFyView(context, onItemClick)

    init {
        // The mask is added before the content, so the FrameLayout draws it underneath, anchored
        // to the top.
        addView(ivMask, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        addView(txqFyView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        this.radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(list: List<House>) {
        txqFyView.updateUI(list)
    }
}
