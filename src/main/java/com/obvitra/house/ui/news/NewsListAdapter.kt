/*
 * Shows paged NewsApiModel items in a RecyclerView and binds each one through VHNews. A click is
 * resolved to the item at the holder's current adapter position. An item with a null or blank
 * template toggles its expanded flag and is redrawn in place, and any other item goes to
 * onItemClick.
 */
package com.obvitra.house.ui.news

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.NewsApiModel

class NewsListAdapter(
    private val onItemClick: (NewsApiModel) -> Unit
) : PagingDataAdapter<NewsApiModel, VHNews>(diffCallback) {

    companion object {
        /**
         * Both checks compare with equals, so an item whose fields change counts as a different
         * item and is treated as a removal plus an insertion rather than an in-place update.
         */
        val diffCallback = object : DiffUtil.ItemCallback<NewsApiModel>() {
            override fun areItemsTheSame(oldItem: NewsApiModel, newItem: NewsApiModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: NewsApiModel, newItem: NewsApiModel): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: VHNews, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHNews {
        val viewHolder = VHNews(parent)
        viewHolder.itemView.apply {
            layoutParams = RecyclerView.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setOnClickListener {
                val position = viewHolder.bindingAdapterPosition
                // A click that arrives while the holder has no adapter position is ignored, so no
                // index is read.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(position)?.let {
                    if (it.template.isNullOrBlank()) {
                        // The flag is flipped on the item object itself, so the state lives in the
                        // paged data and notifyItemChanged makes VHNews re-bind with it.
                        it.expanded = !it.expanded
                        notifyItemChanged(viewHolder.bindingAdapterPosition)
                    } else onItemClick(it)
                }
            }
        }
        return viewHolder

    }
}
