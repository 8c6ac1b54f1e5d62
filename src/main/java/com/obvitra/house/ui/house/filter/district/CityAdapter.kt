/*
 * Shows City items in a RecyclerView and diffs each submitted list against the previous one, first
 * by id and then by equals. Rows are VHCity holders that share one click listener, and binding
 * passes the item at a position to its holder.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.City

class CityAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<City, VHCity>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<City> =
            object : DiffUtil.ItemCallback<City>() {
                override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCity {
        // The listener is set once when a holder is created, not on each bind, so recycled rows
        // keep it. Every row gets the same listener instance, which receives only the clicked
        // view.
        return VHCity(parent).apply { itemView.setOnClickListener(onClickListener) }
    }

    override fun onBindViewHolder(holder: VHCity, position: Int) {
        holder.bind(getItem(position))
    }
}
