/*
 * Feeds the mall RecyclerView from MallItemUiState items: header states become VHMallHeader rows
 * and every other state becomes a VHGoods row. Clicks on goods rows go to onItemClick, and banner
 * callbacks go to the header. selectedPage is handed to the header on every bind so the banner can
 * show a stored page.
 */
package com.obvitra.house.ui.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

class MallListAdapter(
    private val onBannerClick: (BannerInfo) -> Unit,
    private val onItemClick: (Goods) -> Unit,
    private val onBannerSelected: (Int) -> Unit
) : ListAdapter<MallViewModel.MallItemUiState, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Read only during binding; changing it does not rebind the header by itself.
     */
    var selectedPage = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 1 is a header; any other type, including the default from
        // super.getItemViewType, creates a goods holder.
        val holder = if (viewType == 1) {
            VHMallHeader(parent, onBannerClick, onBannerSelected)
        } else {
            VHGoods(parent)
        }
        holder.itemView.setOnClickListener {
            val vh = holder
            // The position is read at click time rather than at creation because holders are
            // reused; NO_POSITION means the row is not currently bound to a position.
            val position = vh.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(position)
            when (item) {
                is MallViewModel.MallItemUiState.GoodsUiState -> {
                    // Goods states without goods data ignore the click.
                    val goods = item.goods ?: return@setOnClickListener
                    onItemClick(goods)
                }

                else -> {

                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is VHMallHeader) {
            holder.bind(item as MallViewModel.MallItemUiState.HeaderUiState, selectedPage)
        } else if (holder is VHGoods) {
            holder.bind(item as MallViewModel.MallItemUiState.GoodsUiState)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MallViewModel.MallItemUiState.HeaderUiState -> 1
            else -> super.getItemViewType(position)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MallViewModel.MallItemUiState>() {
            // Identity is full equality, so any changed field makes DiffUtil treat the row as
            // removed and reinserted rather than updated in place.
            override fun areItemsTheSame(
                oldItem: MallViewModel.MallItemUiState,
                newItem: MallViewModel.MallItemUiState
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: MallViewModel.MallItemUiState,
                newItem: MallViewModel.MallItemUiState
            ): Boolean = oldItem == newItem
        }
    }
}
