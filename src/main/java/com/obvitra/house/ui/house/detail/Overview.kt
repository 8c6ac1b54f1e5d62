/*
 * Draws a white card with 6 dp corners and no stroke, with the mask image at its top and
 * OverviewView laid over it. updateUI passes the title, tags, view count and figures straight to
 * OverviewView.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.obvitra.house.R
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.util.dpToPx

/**
 * 房源概况卡片: the house's title, tags, view count and its three key figures (price, layout,
 * area) over the card's top mask, from the detail view model's overview state.
 */
class Overview(context: Context) : MaterialCardView(context) {
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_hd_overview_mask)
    }
    private val overviewView = OverviewView(context)

    init {
        // The mask keeps its own height at the top while the card grows with its content.
        addView(ivMask, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // Added after the mask, so the content is drawn above it.
        addView(overviewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(state: HouseDetailViewModel.HDOverviewUiState) {
        overviewView.updateUI(state.title, state.tagList, state.viewNum, state.list)
    }
}
