/*
 * Binds a District's name and selected flag to a checkbox row.
 */
package com.obvitra.house.ui.app.intention

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemCheckboxBinding
import jetpack.aac.remote_data_source.bean.District

class VHDistrict(private val binding: ItemCheckboxBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: District?) {
        binding.run {
            tvInfoName.text = item?.name
            // Selection shows as the activated state; a null item or null flag shows as not
            // selected.
            tvInfoName.isActivated = item?.selected ?: false
        }
    }
}
