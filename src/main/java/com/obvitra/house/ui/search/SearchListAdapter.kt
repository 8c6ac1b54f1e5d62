/*
 * A paging list adapter shows mixed search results. getItemViewType maps each SearchItemUiState
 * subtype to a number from 1 to 6, onCreateViewHolder builds the holder for that number, and
 * onBindViewHolder casts the item back to its subtype to bind it. Click handling is attached once
 * per holder when it is created, and it looks up the current item by position at click time. A
 * news item with a blank template toggles its expanded flag in place; every other item is passed
 * to onItemClick.
 */
package com.obvitra.house.ui.search

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.community.VHCommunity
import com.obvitra.house.ui.house.VHHouse
import com.obvitra.house.ui.mall.VHGoods
import com.obvitra.house.ui.news.VHNews
import com.obvitra.house.ui.qa.VHQAndA
import com.obvitra.house.ui.square.VHSquare
import com.obvitra.house.ui.viewmodel.SearchViewModel

class SearchListAdapter(private val onItemClick: (SearchViewModel.SearchItemUiState) -> Unit) :
        PagingDataAdapter<SearchViewModel.SearchItemUiState, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use ==, so an item whose fields changed no longer counts as the same item,
         * and DiffUtil treats it as a removal plus an insertion rather than an in-place change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SearchViewModel.SearchItemUiState>() {
            override fun areItemsTheSame(
                oldItem: SearchViewModel.SearchItemUiState,
                newItem: SearchViewModel.SearchItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SearchViewModel.SearchItemUiState,
                newItem: SearchViewModel.SearchItemUiState
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The view type was picked from the item's subtype, so each cast matches its holder; a
        // HouseUiState, for example, always arrives in a VHHouse.
        when (holder){
            is VHCommunity -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.CommunityUiState).community)
            }
            is VHHouse -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.HouseUiState).house)
            }
            is VHQAndA -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.QAUiState).question)
            }
            is VHNews -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.NewsUiState).newsApiModel)
            }
            is VHSquare -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.SquareUiState).postsApiModel)
            }
            is VHGoods -> {
                holder.bind((item as SearchViewModel.SearchItemUiState.GoodsUiState).goods)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must stay in step with getItemViewType. Any other number throws.
        val holder: RecyclerView.ViewHolder = when (viewType){
            1 -> VHCommunity(parent)
            2 -> VHHouse(parent)
            3 -> VHQAndA(parent)
            4 -> VHNews(parent)
            5 -> VHSquare(parent)
            6 -> VHGoods(parent)
            else -> throw Exception("")
        }
        // The position is read when the click happens rather than captured here, so it stays
        // correct after the holder is rebound to another row.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(position)
            if (item != null) {
                if (item is SearchViewModel.SearchItemUiState.NewsUiState){
                    // News without a template toggle expansion in place instead of opening
                    if (item.newsApiModel.template.isNullOrBlank())
                    {
                        // The flag is changed on the object the list already holds, so no new data
                        // arrives to trigger a diff; notifyItemChanged forces the rebind that
                        // shows the new state.
                        item.newsApiModel.expanded = !item.newsApiModel.expanded
                        notifyItemChanged(holder.bindingAdapterPosition)
                        return@setOnClickListener
                    }
                }
                onItemClick.invoke(item)
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The else branch covers a null item, which gets the base adapter's default view type.
        return when(getItem(position)){
            is SearchViewModel.SearchItemUiState.CommunityUiState -> 1
            is SearchViewModel.SearchItemUiState.HouseUiState -> 2
            is SearchViewModel.SearchItemUiState.QAUiState -> 3
            is SearchViewModel.SearchItemUiState.NewsUiState -> 4
            is SearchViewModel.SearchItemUiState.SquareUiState -> 5
            is SearchViewModel.SearchItemUiState.GoodsUiState -> 6
            else -> super.getItemViewType(position)
        }
    }
}
