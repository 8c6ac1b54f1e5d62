/*
 * Feeds paged Log1228 records into VHItem holders. Both diff checks use full equality, so an
 * edited record counts as a different item: DiffUtil removes the old row and inserts a new one
 * instead of rebinding it in place.
 */
package com.obvitra.house.ui.publish

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Log1228

class ItemAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Log1228, VHItem>(diffCallback) {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHItem =
        VHItem(parent)

    override fun onBindViewHolder(holder: VHItem, position: Int) {
        // getItem can return null for a placeholder that is not yet loaded, and that null is
        // passed on to bind.
        holder.bind(getItem(position))
    }
}
