/*
 * Pages Notice items into VHHd rows, using the diff callback below so only changed rows are
 * rebound; every row shares the one click listener passed in.
 */
package com.obvitra.house.ui.home.notification.system

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Notice

class HDAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Notice, VHHd>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Notice>() {

            override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                // Identity is the id alone, so two notices with equal ids count as the same row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                // Any difference found by equals makes that row rebind.
                return oldItem == newItem
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHd =
        VHHd(parent).apply { itemView.setOnClickListener(onClickListener) }

    override fun onBindViewHolder(holder: VHHd, position: Int) {
        // With placeholders, getItem can return null, and that null is passed to bind unchanged.
        holder.bind(getItem(position))
    }

}
