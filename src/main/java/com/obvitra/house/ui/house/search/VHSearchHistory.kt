/*
 * Binds one search-history chip: the row tag holds the Community for the adapter's click listener,
 * and the text shows its name.
 */
package com.obvitra.house.ui.house.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSearchHistoryBinding

import jetpack.aac.remote_data_source.bean.Community

class VHSearchHistory(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)) {

    private val binding = ItemSearchHistoryBinding.bind(itemView)

    fun bind(community: Community?) {
        itemView.tag = community
        // A null community, or one with a null name, clears the text.
        binding.tvTag.text = community?.name
    }
}
