/*
 * Holds one contract row, inflating `list_item_contract` and showing the contract name in
 * `tvTitle`.
 */
package com.obvitra.house.ui.my.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ListItemContractBinding
import jetpack.aac.remote_data_source.bean.ContractApiModel

class VHContract(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_contract, parent, false)
) {
    val binding = ListItemContractBinding.bind(itemView)

    /**
     * A null item, such as a paging placeholder, sets the title to null and clears any recycled
     * text.
     */
    fun bind(item: ContractApiModel?) {
        binding.tvTitle.text = item?.name
    }
}
