/*
 * Hosts a GoodsItemCardView inside a FrameLayout item view and fills it from a goods record,
 * either passed directly or taken from the goods UI state.
 */
package com.obvitra.house.ui.mall.detail

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel
import jetpack.aac.remote_data_source.bean.Goods

class VHGoods(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val goodsItemCardView: GoodsItemCardView

    init {
        // The card is added at full width (-1) with wrapped height (-2).
        goodsItemCardView = GoodsItemCardView(itemView.context)
        (itemView as FrameLayout).addView(goodsItemCardView, FrameLayout.LayoutParams(-1,-2))
    }

    fun bind(uiState: MallViewModel.MallItemUiState.GoodsUiState){
        bind(uiState.goods)
    }

    fun bind(goods: Goods?) {
        // Null goods leave the card showing its previous content.
        goods?.let {
            goodsItemCardView.updateUI(
                it.allPicture,
                it.title,
                it.depict,
                it.price,
            )
        }
    }

}
