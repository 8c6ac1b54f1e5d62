/*
 * Wraps a HeaderItemView in a FrameLayout item view and forwards header state to it. The three
 * callbacks are handed to the header view once, at construction, and bind splits the optional
 * goods record into separate fields.
 */
package com.obvitra.house.ui.mall.detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHMallHeader(
    parent: ViewGroup,
    onBannerClick: (BannerInfo) -> Unit,
    onBannerSelected: (Int) -> Unit,
    onItemClick: (View) -> Unit,
    ): RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val root: HeaderItemView

    init {
        // The item-click lambda reports the outer FrameLayout item view, not the header view
        // itself.
        root = HeaderItemView(itemView.context, onBannerClick, onBannerSelected) {
            onItemClick(itemView)
        }
        (itemView as FrameLayout).addView(root, FrameLayout.LayoutParams(-1,-2))
    }

    fun bind(headerUiState: MallViewModel.MallItemUiState.HeaderUiState, position: Int) {
        // When goods is null, every goods field arrives as null and the last argument is true.
        root.updateUI(
            headerUiState.desc,
            headerUiState.banners,
            position,
            headerUiState.bigTitle,
            headerUiState.goods?.allPicture,
            headerUiState.goods?.title,
            headerUiState.goods?.depict,
            headerUiState.goods?.price,
            headerUiState.goods == null,
        )
    }
}
