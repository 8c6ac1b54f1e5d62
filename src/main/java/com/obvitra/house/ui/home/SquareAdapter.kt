/*
 * Shows Circle items in a list, diffed by id for identity and by equals for content, with the
 * supplied click listener set on each row when it is created.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.Circle

class SquareAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Circle, VHSquare>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Circle>() {
            override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSquare {
        // Data is set only in onBindViewHolder, so a recycled holder keeps its listener and just
        // swaps its content.
        return VHSquare(parent).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHSquare, position: Int) {
        holder.bind(getItem(position))
    }
}
