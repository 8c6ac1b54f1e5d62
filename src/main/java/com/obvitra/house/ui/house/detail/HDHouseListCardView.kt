/*
 * Wraps a TJFYView in a white card with 6 dp corners and no stroke, with a mask image pinned to
 * the top. The click callbacks go straight to TJFYView, and the three public methods forward to it
 * unchanged.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView
import jetpack.aac.remote_data_source.bean.House

class HDHouseListCardView(
    context: Context,
    onItemClick: (House) -> Unit,
    onMoreHouseClick: () -> Unit
) : MaterialCardView(context) {

    private val ivMask = ImageView(context)
        .apply { setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask) }
    private val tjfyView = TJFYView(context, onItemClick, onMoreHouseClick)

    fun setTitleMore(title: String, more: String) = tjfyView.setTitleMore(title, more)

    fun showMore(isVisible: Boolean) = tjfyView.showMore(isVisible)

    fun updateUI(list: List<House>) = tjfyView.updateUI(list)

    init {
        // The mask is added first, so it is drawn beneath tjfyView.
        addView(ivMask, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(tjfyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }
}
