/*
 * Adapts Street items to VHStreet rows, with list changes worked out through DiffUtil: id gives
 * row identity and equals decides whether content changed. Each holder gets the constructor's
 * click listener at creation time, and binding draws the item at the requested position.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.Street

class StreetAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Street, VHStreet>(
        diffCallback
    ) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<Street> =
            object : DiffUtil.ItemCallback<Street>() {
                override fun areItemsTheSame(oldItem: Street, newItem: Street): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Street, newItem: Street): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHStreet {
        // With apply, the holder is returned after its itemView has the listener. Binding never
        // sets or clears it.
        return VHStreet(parent).apply { itemView.setOnClickListener(onClickListener) }
    }

    override fun onBindViewHolder(holder: VHStreet, position: Int) {
        holder.bind(getItem(position))
    }
}
