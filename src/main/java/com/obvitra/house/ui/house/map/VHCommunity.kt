/*
 * Binds one Community into a list row and keeps the item on the row view for click handling.
 */
package com.obvitra.house.ui.house.map

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemMapCommunityBinding
import jetpack.aac.remote_data_source.bean.Community

internal class VHCommunity(private val binding: ItemMapCommunityBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Community?) {
        // The tag is set even when data is null, which clears a stale Community from a recycled
        // row.
        itemView.tag = data
        if (null != data) {
            binding.also {
                it.tvMainTitle.text = data.communityName
                // For example county "X", street "Y" and total 5 give "X Y | 5套在售".
                it.tvSubTitle.text = "${data.countyName} ${data.streetName} | ${data.total}套在售"
                it.tvAveragePrice.text = data.averagePrice
            }
        }
    }
}
