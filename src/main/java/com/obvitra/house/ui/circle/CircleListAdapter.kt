/*
 * A paged RecyclerView adapter that shows Circle items, one VHCircle per row, and reports taps
 * through onItemClick. Each holder gets a single click listener when it is created, and that
 * listener finds the current item by the holder's position at the moment of the tap. Both
 * diffCallback checks use equals, so an item with any changed field counts as a different item.
 */
package com.obvitra.house.ui.circle

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Circle

class CircleListAdapter(
    private val onItemClick: (data: Circle) -> Unit
) : PagingDataAdapter<Circle, VHCircle>(diffCallback) {
    override fun onBindViewHolder(holder: VHCircle, position: Int) {
        // getItem returns null for a placeholder, and bind then leaves the card as it was.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCircle {
        return VHCircle(parent).also { vh ->
            vh.itemView.setOnClickListener {
                // The holder may no longer be bound (NO_POSITION) or the item may be a
                // placeholder, so either case ends the click without a callback.
                val position = vh.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick.invoke(getItem(position) ?: return@setOnClickListener)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Circle>() {
            // Because identity is full equality, a Circle whose fields changed is treated as a
            // removal plus an insertion, not as an in-place change.
            override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem == newItem
            }
        }
    }
}
