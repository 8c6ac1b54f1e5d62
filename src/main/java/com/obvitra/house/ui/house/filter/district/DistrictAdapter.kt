/*
 * Lists District items the way the city list does. The diff pairs old and new entries by id and
 * redraws a pair only when equals reports a change. Each VHDistrict row gets the shared click
 * listener when it is created, and onBindViewHolder passes it the District at that position.
 */
package com.obvitra.house.ui.house.filter.district

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.District

class DistrictAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<District, VHDistrict>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<District> =
            object : DiffUtil.ItemCallback<District>() {
                // When two entries share an id, RecyclerView treats them as the same row and moves
                // or updates it rather than removing and inserting it.
                override fun areItemsTheSame(oldItem: District, newItem: District): Boolean {
                    return oldItem.id == newItem.id
                }

                // A change such as a new selected value triggers a rebind only if District's
                // equals takes that field into account.
                override fun areContentsTheSame(oldItem: District, newItem: District): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDistrict {
        return VHDistrict(parent).apply { itemView.setOnClickListener(onClickListener) }
    }

    override fun onBindViewHolder(holder: VHDistrict, position: Int) {
        holder.bind(getItem(position))
    }
}
