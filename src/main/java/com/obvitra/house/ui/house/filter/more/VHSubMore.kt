/*
 * Renders one CrowCodeInfo option, with its name as text and its selected flag as the row's
 * activated state.
 */
package com.obvitra.house.ui.house.filter.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterSubMoreBinding

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHSubMore(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_sub_more, parent, false)
) {
    private val binding = ItemHouseFilterSubMoreBinding.bind(itemView)


    fun bind(crowCodeInfo: CrowCodeInfo?) {
        // The tag is set even for null, so a recycled row never keeps the previous option.
        itemView.tag = crowCodeInfo
        binding.apply {
            crowCodeInfo?.let {
                tvSubTitle.text = it.infoName
                itemView.isActivated = it.selected
            }
        }
    }

}
