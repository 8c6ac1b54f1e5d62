/*
 * Shows News items in one of three row layouts, picked by each item's viewType, and sends every
 * row click to one shared listener. onCreateViewHolder builds the holder from the view type, and
 * onBindViewHolder then fills it by checking the holder's class.
 */
package com.obvitra.house.ui.home.news.recommend

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.ui.home.news.BaseViewHolder
import com.obvitra.house.ui.home.news.VHNewsA
import com.obvitra.house.ui.home.news.VHNewsB
import com.obvitra.house.ui.home.news.VHNewsC

import jetpack.aac.remote_data_source.bean.News

class RecommendAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<News, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<News>() {
            override fun areContentsTheSame(oldItem: News, newItem: News) =
                oldItem == newItem

            // Two entries count as the same row when their ids match; their contents are then
            // compared with equals.
            override fun areItemsTheSame(oldItem: News, newItem: News) =
                oldItem.id == newItem.id


        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHNewsA -> holder.bind(getItem(position))
            is VHNewsB -> holder.bind(getItem(position))
            is VHNewsC -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 gives VHNewsA and 2 gives VHNewsB; any other value, including the default 0,
        // gives VHNewsC.
        val holder: BaseViewHolder = when (viewType) {
            1 -> VHNewsA(parent)
            2 -> VHNewsB(parent)
            else -> VHNewsC(parent)
        }
        // The listener only receives the row view, so it has to find the item's position itself.
        return holder.also { it.itemView.setOnClickListener(onClickListener) }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // When the item or its viewType is null, this falls back to the default type 0, which
        // becomes a VHNewsC row.
        return item?.viewType ?: super.getItemViewType(position)
    }
}
