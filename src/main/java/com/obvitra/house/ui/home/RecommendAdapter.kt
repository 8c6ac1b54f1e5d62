/*
 * Renders a paged home feed of UiModel variants, using each variant's layout resource id as its
 * view type. getItemViewType picks the id from the item's class, onCreateViewHolder builds the
 * matching holder from that id, and onBindViewHolder casts the item back to the model its holder
 * expects, so these three mappings must stay in step.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.R
import jetpack.aac.viewmodel.UiModel

class RecommendAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<UiModel, RecyclerView.ViewHolder>(UiModelComparator) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            R.layout.item_home_header -> VHHomeHeader(parent)
            R.layout.item_home_house -> VHHomeHouse(parent)
            R.layout.item_home_news -> VHHomeNews(parent)
            R.layout.item_home_banner -> VHHomeBanner(parent)
            else -> VHHomeFooter(parent).apply {
                tvNavigateToHouse.setOnClickListener(onClickListener)
                tvNavigateToNews.setOnClickListener(onClickListener)
            }
        }
        // Header and footer span every grid column; this cast requires the item view to carry
        // StaggeredGridLayoutManager layout params.
        when (viewType) {
            R.layout.item_home_header, R.layout.item_home_footer ->
                (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                    true
        }
        viewHolder.itemView.setOnClickListener(onClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHHomeHeader -> holder.bind(getItem(position) as UiModel.HeaderModel)
            is VHHomeHouse -> holder.bind(getItem(position) as UiModel.HouseModel)
            is VHHomeBanner -> holder.bind(getItem(position) as UiModel.BannerModel)
            is VHHomeNews -> holder.bind(getItem(position) as UiModel.NewsModel)
            is VHHomeFooter -> holder.bind(getItem(position) as UiModel.FooterModel)
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is UiModel.HeaderModel -> R.layout.item_home_header
            is UiModel.HouseModel -> R.layout.item_home_house
            is UiModel.BannerModel -> R.layout.item_home_banner
            is UiModel.NewsModel -> R.layout.item_home_news
            is UiModel.FooterModel -> R.layout.item_home_footer
            // A null item, such as a paging placeholder, has no view type and throws.
            null -> throw IllegalStateException("Unknown view")
        }
}
