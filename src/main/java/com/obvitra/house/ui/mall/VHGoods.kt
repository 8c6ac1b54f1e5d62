/*
 * Holds a GoodsItemCardView inside a FrameLayout item view and fills it from a Goods. The ui-state
 * overload only unwraps the goods and delegates to the Goods overload.
 */
package com.obvitra.house.ui.mall

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.GoodsItemCardView
import com.obvitra.house.ui.viewmodel.MallViewModel
import jetpack.aac.remote_data_source.bean.Goods

class VHGoods(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
  private val goodsItemCardView = GoodsItemCardView(itemView.context)

  /**
   * The card takes the full width and its own height.
   */
  init {
    (itemView as FrameLayout).addView(goodsItemCardView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
  }

  fun bind(uiState: MallViewModel.MallItemUiState.GoodsUiState) {
    bind(uiState.goods)
  }

  fun bind(goods: Goods?) {
    // A null goods leaves the card showing the values from its previous bind.
    goods ?: return

    goodsItemCardView.updateUI(
      goods.allPicture,
      goods.title,
      goods.depict,
      goods.price
    )
  }
}
