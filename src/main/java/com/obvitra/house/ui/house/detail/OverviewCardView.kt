/*
 * Wraps OverviewView in a white rounded card with no outline and lays a mask image along the top
 * behind the content. The public updateUI unpacks an HDOverviewUiState into its title, tags, view
 * count and item list and hands them on to OverviewView.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView
import jetpack.aac.viewmodel.HDOverviewUiState

class OverviewCardView constructor(context: Context) : MaterialCardView(context) {
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_hd_overview_mask)
    }
    private val overviewView = OverviewView(context)

    init {
        // The mask is added first, so the card draws it underneath overviewView, which is added
        // second and drawn on top.
        addView(
            ivMask,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        addView(
            overviewView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        this.setCardBackgroundColor(Color.WHITE)
        this.radius = dpToPx(6f)
        // A stroke width of zero removes the card border.
        this.strokeWidth = 0
    }

    fun updateUI(hdOverviewUiState: HDOverviewUiState) {
        updateUI(
            hdOverviewUiState.title,
            hdOverviewUiState.tagList,
            hdOverviewUiState.viewNum,
            hdOverviewUiState.list
        )
    }

    private fun updateUI(
        title: String,
        tagList: List<String>,
        viewNum: String,
        list: List<Pair<String, String>>
    ) {
        overviewView.updateUI(title, tagList, viewNum, list)
    }
}
