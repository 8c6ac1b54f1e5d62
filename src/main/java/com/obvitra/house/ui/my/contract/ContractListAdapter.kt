/*
 * Binds paged contract items into VHContract rows and reports clicks through two callbacks: a tap
 * on the row calls onPreview, and the download button calls onDownload. Listeners are set once per
 * holder and look up the item at click time by bindingAdapterPosition, so a recycled holder
 * reports whatever item it currently shows. Diffing compares whole items by equality.
 */
package com.obvitra.house.ui.my.contract

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.ContractApiModel

class ContractListAdapter(
    private val onPreview:(contractApiModel: ContractApiModel)->Unit,
    private val onDownload:(contractApiModel: ContractApiModel)->Unit
) : PagingDataAdapter<ContractApiModel, VHContract>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ContractApiModel>() {
            override fun areItemsTheSame(
                oldItem: ContractApiModel,
                newItem: ContractApiModel
            ): Boolean {
                // Identity is decided by full equality, so if any field of an item changes, it is
                // treated as a removal plus an insertion rather than an in-place change.
                return  oldItem==newItem
            }

            override fun areContentsTheSame(
                oldItem: ContractApiModel,
                newItem: ContractApiModel
            ): Boolean {
                // This is only reached for items that are already equal, so it always returns true
                // here.
                return  oldItem==newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHContract {
        return VHContract(parent).apply {
            itemView.setOnClickListener {
                // Clicks are ignored while the position is NO_POSITION, or when getItem returns
                // null for a not-yet-loaded placeholder.
                bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                    ?.let { pos -> getItem(pos) }?.let(onPreview)
            }
            binding.tvDownload.setOnClickListener {
                bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                    ?.let { pos -> getItem(pos) }?.let(onDownload)
            }
        }
    }

    override fun onBindViewHolder(holder: VHContract, position: Int) {
       // getItem can return null for a placeholder, and that null is handed to bind unchanged.
       holder.bind( getItem(position))
    }
}
