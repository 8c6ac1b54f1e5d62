/*
 * Inflates one sort-option row, shows the option's name and reflects its selected flag through the
 * item view's activated state.
 */
package com.obvitra.house.ui.house.filter.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterSortBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHSort(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_sort, parent, false)) {
    private val binding = ItemHouseFilterSortBinding.bind(itemView)

    fun bind(crowCodeInfo: CrowCodeInfo?) {
        // A null item leaves the row's earlier text and activated state unchanged.
        crowCodeInfo?.let {
            binding.tvTitle.text = crowCodeInfo.infoName
            itemView.isActivated = crowCodeInfo.selected
        }
    }
}
