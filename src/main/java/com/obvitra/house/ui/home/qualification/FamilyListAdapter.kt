/*
 * Shows a list of Family entries in rows built by VHFamily, diffing each submitted list with the
 * shared callback below. Each row's whole item view and its remove area report clicks to the one
 * listener passed in, so that listener must tell the two apart by the clicked view.
 */
package com.obvitra.house.ui.home.qualification

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.Family

class FamilyListAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Family, VHFamily>(diffCallback) {
    companion object {
        /**
         * Both checks use full equality, so an edited entry is treated as removed and reinserted
         * rather than changed.
         */
        val diffCallback: DiffUtil.ItemCallback<Family> = object : DiffUtil.ItemCallback<Family>() {
            override fun areItemsTheSame(oldItem: Family, newItem: Family): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Family, newItem: Family): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHFamily {
        return VHFamily(parent).apply {
            binding.layoutRemove.setOnClickListener(onClickListener)
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHFamily, position: Int) {
        holder.bind(getItem(position))
    }
}
