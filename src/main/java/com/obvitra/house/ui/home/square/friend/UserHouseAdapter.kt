/*
 * Shows a user's houses as full-width rows in a staggered grid, each bound through VHHouse and
 * sharing one click listener. updateUI replaces the whole list and redraws every row.
 */
package com.obvitra.house.ui.home.square.friend

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.obvitra.house.ui.house.VHHouse

import jetpack.aac.remote_data_source.bean.House

class UserHouseAdapter(private val listener: View.OnClickListener) : RecyclerView.Adapter<VHHouse>() {
    /**
     * updateUI copies the elements in, so later changes to the caller's own list do not reach this
     * adapter until updateUI runs again.
     */
    val currentList = mutableListOf<House>()

    fun updateUI(list: List<House>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VHHouse(parent).apply {
                (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                itemView.setOnClickListener(listener)
            }

    override fun onBindViewHolder(holder: VHHouse, position: Int) {
        // position stays within currentList because getItemCount returns its size.
        holder.bind(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size
}
