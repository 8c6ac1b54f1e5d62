/*
 * Inflates one search-result row and fills its titles and price from a Community.
 */
package com.obvitra.house.ui.house.search.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSearchResultBinding

import jetpack.aac.remote_data_source.bean.Community

class VHCommunity(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_search_result, parent, false)
) {

    private val binding: ItemSearchResultBinding = ItemSearchResultBinding.bind(itemView)

    fun bind(item: Community?) {
        // Set even for null, so the adapter's click listener always finds this row's current item
        // on the view.
        itemView.tag = item
        binding.run {
            // With a null item the texts keep whatever an earlier bind left on this recycled row.
            if (item != null) {
                tvMainTitle.text = item.communityName
                tvSubTitle.text = "${item.countyName} | ${item.total}套在售"
                tvAveragePrice.text = item.averagePrice
            }
        }
    }
}
