/*
 * Holds a MallHeaderItemView inside a FrameLayout item view. The click and selection callbacks are
 * fixed when the holder is created. Each bind forwards the description, the banners and the given
 * position unchanged.
 */
package com.obvitra.house.ui.mall

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHMallHeader(
  parent: ViewGroup,
  onBannerClick: (BannerInfo) -> Unit,
  onBannerSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
  /**
   * The callbacks are captured once here and serve every later bind of this holder.
   */
  private val root = MallHeaderItemView(itemView.context, onBannerClick, onBannerSelected)

  init {
    (itemView as FrameLayout).addView(root, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
  }

  fun bind(uiState: MallViewModel.MallItemUiState.HeaderUiState, position: Int) {
    root.updateUI(uiState.desc, uiState.banners, position)
  }
}
