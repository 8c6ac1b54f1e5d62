/*
 * Binds a Street's name and selected flag to the row that StreetAdapter inflates.
 */
package com.obvitra.house.ui.app.intention

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemCheckbox2Binding
import jetpack.aac.remote_data_source.bean.Street

class VHStreet(private val binding: ItemCheckbox2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Street?) {
        binding.run {
            tvInfoName.text = item?.name
            // Selection shows as the activated state; a null item or null flag shows as not
            // selected.
            tvInfoName.isActivated = item?.selected ?: false
        }
    }
}
