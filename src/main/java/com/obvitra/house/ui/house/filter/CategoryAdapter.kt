/*
 * Shows the filter category tabs in a RecyclerView, binding each CrowCodeInfo to a VHCategory and
 * sending every tab click to one listener supplied by the caller; updateUI clears the selection in
 * place.
 */
package com.obvitra.house.ui.house.filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class CategoryAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<CrowCodeInfo, VHCategory>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            // Identity is the infoCode alone, so a tab whose infoName changes is updated in place
            // rather than removed and re-added.
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem.infoCode == newItem.infoCode
            }

            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCategory {
        return VHCategory(parent).apply {
            // The listener is attached once per holder rather than on each bind, so the same
            // listener serves every position a recycled holder later shows.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHCategory, position: Int) {
        holder.bind(getItem(position))
    }

    fun updateUI() {
        // Changes the listed items directly and notifies only the rows that were selected, because
        // no new list is submitted for DiffUtil to compare.
        getCurrentList().forEachIndexed { index, info ->
            if (info.selected) {
                info.selected = false
                notifyItemChanged(index)
            }
        }
    }

}
