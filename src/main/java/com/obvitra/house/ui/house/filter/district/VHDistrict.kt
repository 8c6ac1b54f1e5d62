/*
 * Binds one District to a row inflated from item_house_filter_district, the same layout as city
 * rows. The name goes to tvTitle, and selected becomes the row's activated state.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterDistrictBinding

import jetpack.aac.remote_data_source.bean.District

class VHDistrict(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_filter_district,
        parent,
        false
    )
) {

    private val binding: ItemHouseFilterDistrictBinding = ItemHouseFilterDistrictBinding.bind(itemView)

    fun bind(district: District?) {
        binding.let { holder ->
            district?.run {
                holder.tvTitle.text = name
                // An activated view lets state-list drawables or colors keyed on activation style
                // the chosen row. Because the value is written on every non-null bind, a recycled
                // row does not keep an old highlight.
                itemView.isActivated = selected
            }
        }
    }
}
