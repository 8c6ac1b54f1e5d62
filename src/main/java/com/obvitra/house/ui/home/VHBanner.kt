/*
 * Wraps a BannerItemCardView in a FrameLayout row for RecyclerView; the click callback goes to the
 * card once at creation, and each bind passes the banner state's list to it.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHBanner(
    parent: ViewGroup,
    onBannerClick: (info: BannerInfo) -> Unit,
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val bannerItemCardView = with(itemView.context) {
        BannerItemCardView(this, onBannerClick)
    }

    init {
        with(itemView as FrameLayout) {
            // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
            addView(bannerItemCardView, FrameLayout.LayoutParams(-1, -2))
        }
    }

    fun bind(bannerUiState: HomeViewModel.HomeItemUiState.BannerInfoUiState) {
        bannerItemCardView.updateUI(bannerUiState.list)
    }
}
