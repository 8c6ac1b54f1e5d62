/*
 * Uses the same card shell as FDJSCardView (white, 6dp corners, no stroke, mask image under the
 * content) around FYJSView. It forwards a single description string.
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

/**
 * 房源介绍卡片
 */
class FYJSCardView(
    context: Context,
) : MaterialCardView(context) {
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    private val fyjsView = FYJSView(context)

    init {
        // The mask is added before the content so the content draws over it, aligned to the card's
        // top edge.
        addView(ivMask, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(fyjsView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(desc: String) {
        fyjsView.updateUI(desc)
    }
}
