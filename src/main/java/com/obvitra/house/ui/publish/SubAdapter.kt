/*
 * Feeds paged Log1228 records into VHSub holders with no click handling. Both diff checks use full
 * equality, so any changed record is swapped out as a new row rather than updated in place.
 */
package com.obvitra.house.ui.publish

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Log1228

class SubAdapter : PagingDataAdapter<Log1228, VHSub>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Log1228>() {
            override fun areItemsTheSame(oldItem: Log1228, newItem: Log1228): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Log1228, newItem: Log1228): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSub =
        VHSub(parent)

    override fun onBindViewHolder(holder: VHSub, position: Int) {
        // getItem may yield null while a page is still loading; bind gets that null unchanged.
        holder.bind(getItem(position))
    }
}
