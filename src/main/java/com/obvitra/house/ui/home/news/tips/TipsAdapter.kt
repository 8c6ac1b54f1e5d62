/*
 * Shows paged News items as VHTips rows and sends every row click to one listener supplied by the
 * owner.
 */
package com.obvitra.house.ui.home.news.tips

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.News

class TipsAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<News, VHTips>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHTips {
        val viewHolder = VHTips(parent)
        // The listener is set once per created holder, not on each bind, so recycled rows keep it.
        viewHolder.itemView.setOnClickListener(onClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: VHTips, position: Int) {
        // getItem can return null for a placeholder, and VHTips.bind then leaves the row
        // unchanged.
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem.id == newItem.id
            }

            // Compared with equals on the whole item, after areItemsTheSame has matched the ids.
            override fun areContentsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem == newItem
            }
        }
    }


}
