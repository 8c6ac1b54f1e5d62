/*
 * Diff callback for the mixed home list: items of different subtypes never match, headers match by
 * equality, houses by houseId, banners by datas, news by id and footers by uri, while contents
 * match only when the whole models are equal.
 */
package com.obvitra.house.ui.home

import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.viewmodel.UiModel

object UiModelComparator: DiffUtil.ItemCallback<UiModel>() {
    override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
        return when {
            oldItem is UiModel.HeaderModel && newItem is UiModel.HeaderModel -> oldItem == newItem
            oldItem is UiModel.HouseModel && newItem is UiModel.HouseModel -> oldItem.house?.houseId == newItem.house?.houseId
            oldItem is UiModel.BannerModel && newItem is UiModel.BannerModel -> oldItem.datas == newItem.datas
            oldItem is UiModel.NewsModel && newItem is UiModel.NewsModel -> oldItem.news?.id == newItem.news?.id
            oldItem is UiModel.FooterModel && newItem is UiModel.FooterModel -> oldItem.uri == newItem.uri
            else -> false
        }

    }

    override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean = oldItem == newItem
}
