/*
 * List adapter that shows News entries in ItemSelectedNewsBinding rows, diffing by id and
 * rebinding only entries that are no longer equal.
 */
package com.obvitra.house.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemSelectedNewsBinding
import jetpack.aac.remote_data_source.bean.News

class NewsAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<News, VHNews>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<News> = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: News, newItem: News): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHNews {
        // Inflated unattached, because RecyclerView adds the row itself.
        val binding = ItemSelectedNewsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The one listener is set when the holder is created and receives the clicked root view,
        // not the News item.
        binding.root.setOnClickListener(onClickListener)
        return VHNews(binding)
    }

    override fun onBindViewHolder(holder: VHNews, position: Int) {
        holder.bind(getItem(position))
    }
}
