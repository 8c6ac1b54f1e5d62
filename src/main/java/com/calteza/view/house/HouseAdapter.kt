/*
 * Feeds paged House items to a RecyclerView, creating each row through VHHouse.create and letting
 * DiffUtil match old and new items by houseId when pages are submitted.
 */
package com.calteza.view.house

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.calteza.model.House

class HouseAdapter : PagingDataAdapter<House, VHHouse>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouse {
        return VHHouse.create(parent)
    }

    override fun onBindViewHolder(holder: VHHouse, position: Int) {
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem.houseId == newItem.houseId
            }

            // Because only houseId is compared here too, an item whose id is unchanged counts as
            // unchanged and gets no change update.
            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem.houseId == newItem.houseId
            }
        }
    }
}
