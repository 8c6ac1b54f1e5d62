/*
 * Shows a paged list of Fans rows. Every row gets a VHFans holder whose item view shares the one
 * click listener passed in, and binding hands the item at that position to the holder (null while
 * a placeholder).
 */
package com.obvitra.house.ui.my.fans

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Fans

class FansAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Fans, VHFans>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHFans {
        return VHFans(parent).also {
            // The listener receives only the clicked view, so the caller must find the row
            // position and item itself.
            it.itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHFans, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Fans>() {
            // Identity and content both use equals, so an item with any changed field is treated
            // as removed and re-inserted, not updated in place.
            override fun areItemsTheSame(oldItem: Fans, newItem: Fans): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Fans, newItem: Fans): Boolean {
                return oldItem == newItem
            }
        }
    }
}
