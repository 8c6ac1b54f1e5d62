/*
 * Binds one mall goods item into a full-width GoodsItemView row; the card is built once with the
 * holder, and each bind pushes the item's text fields and cover URL into it.
 */
package com.obvitra.house.ui.mall.list

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Goods

/**
 * A goods row of the mall list: the GoodsItemView card, filled from one Goods as MallContentView
 * fills it (price in 元, missing fields empty).
 */
class VHGoods(parent: ViewGroup) : RecyclerView.ViewHolder(GoodsItemView(parent.context)) {
    /**
     * The cast always holds, because the constructor passes a GoodsItemView as the item view.
     */
    private val goodsItemView = itemView as GoodsItemView

    init {
        // The row spans the full list width, and its height follows the card's content.
        goodsItemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * A null goods (a recycled holder with nothing to show) keeps the previous content.
     */
    fun bind(goods: Goods?) {
        goods ?: return
        goodsItemView.updateUiState(
            title = goods.title ?: "",
            subtitle = goods.depict ?: "",
            price = goods.price ?: "",
            unit = "元",
            coverUrl = goods.allPicture ?: ""
        )
    }
}
