/*
 * Shows the mall list in a RecyclerView with two row types, a header and goods rows, and diffs
 * each submitted MallItemUiState list by equality. getItemViewType picks the row type and
 * onCreateViewHolder builds the matching holder, wiring its clicks back to the constructor
 * callbacks. onBindViewHolder then feeds each holder its state, and header rows also receive
 * selectedPage.
 */
package com.obvitra.house.ui.mall.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.GoodsUiState
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.HeaderUiState
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

class MallListAdapter(
    private val onBannerClick: (BannerInfo) -> Unit,
    private val onItemClick: (Goods) -> Unit,
    private val onBannerSelected: (Int) -> Unit,
) : ListAdapter<MallItemUiState, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Passed to header holders each time they are bound. Assigning it does not rebind anything, so
     * a header only sees a new value the next time its row is bound.
     */
    var selectedPage = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // view type 1 is the header row
        return if (viewType == 1) {
            VHMallHeader(
                parent,
                onBannerClick,
                onBannerSelected,
            ) {
                // Turns the clicked child view into an adapter position at click time. NO_POSITION
                // means the view is no longer tied to a row, so the click is dropped. Only a
                // HeaderUiState with non-null goods reaches onItemClick.
                val pos = (parent as RecyclerView).getChildAdapterPosition(it)
                if (pos == RecyclerView.NO_POSITION) return@VHMallHeader
                val uiState = getItem(pos)
                if (uiState is HeaderUiState) {
                    uiState.goods?.let { onItemClick.invoke(it) }
                }
            }
        } else {
            VHGoods(parent)
        }.also { vh ->
            vh.itemView.setOnClickListener {
                // Every holder, the header included, gets this whole-row listener. The position is
                // read when the click happens because recycled holders move between positions.
                // Only GoodsUiState rows with non-null goods call onItemClick, so tapping a
                // header's itemView does nothing here.
                val pos = vh.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(pos)
                if (item is GoodsUiState) {
                    item.goods?.let { onItemClick.invoke(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The casts depend on getItemViewType: a header holder is only created for rows of type 1,
        // which are HeaderUiState.
        when (holder) {
            is VHMallHeader -> holder.bind(item as HeaderUiState, selectedPage)
            is VHGoods -> holder.bind(item as GoodsUiState)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // HeaderUiState maps to 1. Everything else gets the base adapter's default of 0, which
        // onCreateViewHolder turns into a goods holder.
        return when (getItem(position)) {
            is HeaderUiState -> 1
            else -> super.getItemViewType(position)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MallItemUiState>() {
            // Both checks use equals. An item whose contents change therefore counts as a
            // different item, and DiffUtil removes and reinserts it instead of issuing a change.
            override fun areItemsTheSame(oldItem: MallItemUiState, newItem: MallItemUiState): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MallItemUiState, newItem: MallItemUiState): Boolean {
                return oldItem == newItem
            }
        }
    }
}
