/*
 * Draws one Street in an item_house_filter_street row: the title, an ivState icon shown only for
 * streets with a real id, and the activated state taken from selected.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterStreetBinding

import jetpack.aac.remote_data_source.bean.Street

class VHStreet(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_filter_street,
        parent,
        false
    )
) {

    private val binding: ItemHouseFilterStreetBinding = ItemHouseFilterStreetBinding.bind(itemView)

    fun bind(street: Street?) {
        binding.let { holder ->
            street?.run {
                holder.tvTitle.text = name
                // The icon is hidden when id is null, empty or whitespace only. For example, id "
                // " hides it, while any non-blank id shows it.
                holder.ivState.isVisible = !id.isNullOrBlank()
                itemView.isActivated = selected
            }
        }
    }
}
