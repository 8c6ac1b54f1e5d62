/*
 * Shows Community items in a RecyclerView list, creating a VHCommunity for each row and binding
 * the item at its position. All rows share the one click listener passed in, and VHCommunity.bind
 * stores each row's Community in itemView.tag.
 */
package com.obvitra.house.ui.house.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemMapCommunityBinding
import jetpack.aac.remote_data_source.bean.Community

internal class CommunityAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Community, VHCommunity>(
        diffCallback
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCommunity {
        val binding = ItemMapCommunityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vhCommunity = VHCommunity(binding)
        // The same listener is attached to every row, so the Community must be read from the
        // clicked view's tag.
        vhCommunity.itemView.setOnClickListener(onClickListener)
        return vhCommunity
    }

    override fun onBindViewHolder(holder: VHCommunity, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
                // Both checks return false, so on each submitList every old item counts as removed
                // and every new item as inserted.
                return false
            }

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
                return false
            }

        }
    }
}
