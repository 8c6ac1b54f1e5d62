/*
 * Shows a list of House items in a RecyclerView, diffing each submitted list against the previous
 * one by full equality. Every tap on a row's clickable views goes to one listener supplied by the
 * caller, and that listener has to work out for itself which row and which view was tapped.
 */
package com.obvitra.house.ui.my.house

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.House

class MyHouseAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<House, VHMyHouse>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            // Both checks use equals. An edited house therefore counts as one item removed and
            // another inserted, not as the same item with new content.
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHMyHouse {
        return VHMyHouse(parent).apply {
            layoutHouse.setOnClickListener(onClickListener)
            layoutHeader.setOnClickListener(onClickListener)
            tvViewDelegationAgreement.setOnClickListener(onClickListener)
            tvDelete.setOnClickListener(onClickListener)
            tvEdit.setOnClickListener(onClickListener)
            tvProgress.setOnClickListener(onClickListener)
            tvPerfect.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHMyHouse, position: Int) {
        holder.bind(getItem(position))
    }
}
