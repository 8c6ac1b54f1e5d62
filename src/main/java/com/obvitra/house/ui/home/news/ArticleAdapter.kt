/*
 * Paging adapter for the news list that picks one of three holder layouts from each item's
 * viewType. The type number chooses the holder class, and onBindViewHolder then dispatches on that
 * class.
 */
package com.obvitra.house.ui.home.news

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jetpack.aac.remote_data_source.bean.News

class ArticleAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<News, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match by id; matching rows rebind only when the objects are not equal.
         */
        val diffCallback = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(oldItem: News, newItem: News): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: News, newItem: News): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHNewsA -> holder.bind(getItem(position))
            is VHNewsB -> holder.bind(getItem(position))
            is VHNewsC -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type but 1 or 2 uses VHNewsC, including the 0 returned for a not-yet-loaded item.
        val holder: BaseViewHolder = when (viewType) {
            1 -> VHNewsA(parent)
            2 -> VHNewsB(parent)
            else -> VHNewsC(parent)
        }

        // One listener serves every row, so it must find the clicked item from the view it
        // receives.
        holder.itemView.setOnClickListener(onClickListener)

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewType ?: super.getItemViewType(position)
    }

}
