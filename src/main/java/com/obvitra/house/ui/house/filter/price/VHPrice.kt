/*
 * Inflates one price row and shows a CrowCodeInfo, setting its name and marking the row activated
 * when it is selected. The item is kept in the view's tag. A null item leaves the previous text
 * and state in place.
 */
package com.obvitra.house.ui.house.filter.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterPriceBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHPrice(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_price, parent, false)
) {
    private val binding = ItemHouseFilterPriceBinding.bind(itemView)

    fun bind(crowCodeInfo: CrowCodeInfo?) {
        itemView.tag = crowCodeInfo
        crowCodeInfo?.let {
            binding.tvInfoName.text = it.infoName
            itemView.isActivated = it.selected
        }
    }
}
