/*
 * Shows a paged list of Circle items, binding each one through VHCircle and giving every created
 * row the same click listener. Paging works out list changes with diffCallback, which matches
 * items by id.
 */
package com.obvitra.house.ui.home.square.friend

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import jetpack.aac.remote_data_source.bean.Circle

class CircleAdapter(private val listener: View.OnClickListener) : PagingDataAdapter<Circle, VHCircle>(diffCallback) {
    override fun onBindViewHolder(holder: VHCircle, position: Int) {
        // For PagingDataAdapter, getItem returns a nullable Circle, with null standing for a
        // placeholder that has not loaded yet, so bind must accept null.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCircle = VHCircle(parent).apply {
            itemView.setOnClickListener(listener)
        }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Circle>() {
            override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                // Contents are compared by id alone, so after a refresh an item that keeps its id
                // counts as unchanged and is not rebound.
                return oldItem.id == newItem.id
            }
        }
    }
}
