/*
 * Wraps BannerItemView in a white card with 6dp rounded corners and no stroke, passing the click
 * callback and banner data straight through to it.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerItemCardView(context: Context, onBannerClick: (BannerInfo) -> Unit) : MaterialCardView(context) {

    private val bannerItemView = BannerItemView(context, onBannerClick)

    init {
        addView(bannerItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Zero padding lets the banner fill the card to its rounded edges, matching the banner's
        // own 6dp rounding.
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateUI(datas: List<BannerInfo>?) {
        bannerItemView.updateUI(datas)
    }
}
