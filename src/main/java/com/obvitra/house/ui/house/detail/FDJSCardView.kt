/*
 * Wraps FDJSView in a white, borderless card with 6dp corners, with a decorative image behind it
 * at the top. updateUI only forwards the list to the inner view.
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
 * 房贷计算卡片
 */
class FDJSCardView(
    context: Context,
    onLoanClick: () -> Unit
) : MaterialCardView(context) {
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    private val fdjsView = FDJSView(context, onLoanClick)

    init {
        // Added before fdjsView so it draws underneath it. It is pinned to the top, and with
        // WRAP_CONTENT its height follows the drawable.
        addView(ivMask, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(fdjsView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(list: List<Pair<String, String>>) {
        fdjsView.updateUI(list)
    }
}
