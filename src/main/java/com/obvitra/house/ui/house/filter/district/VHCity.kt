/*
 * Holds one city row inflated from item_house_filter_district, writing the city's name into
 * tvTitle and its selected flag into the row's activated state.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterDistrictBinding

import jetpack.aac.remote_data_source.bean.City

class VHCity(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_filter_district,
        parent,
        false
    )
) {

    /**
     * The view binding is created once per holder, so repeated binds do not look up views again.
     */
    private val binding: ItemHouseFilterDistrictBinding = ItemHouseFilterDistrictBinding.bind(itemView)

    fun bind(city: City?) {
        binding.let { holder ->
            city?.run {
                holder.tvTitle.text = name
                itemView.isActivated = selected
            }
        }
    }
}
