/*
 * Inflates one option row, shows the option's infoName and marks the row activated when the option
 * is selected.
 */
package com.obvitra.house.ui.house.filter.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterSubTypeBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHSubType(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_sub_type, parent, false)
) {
    private val binding: ItemHouseFilterSubTypeBinding = ItemHouseFilterSubTypeBinding.bind(itemView)

    fun bind(crowCodeInfo: CrowCodeInfo?) {
        // Set even for null, so a click listener receiving this view can read the bound item back
        // from its tag.
        itemView.tag = crowCodeInfo

        binding.run {
            crowCodeInfo?.let { crowCodeInfo ->
                tvSubTitle.text = crowCodeInfo.infoName

                itemView.isActivated = crowCodeInfo.selected
            }
        }
    }
}
