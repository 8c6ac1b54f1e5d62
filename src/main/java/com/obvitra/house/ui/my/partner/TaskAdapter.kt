/*
 * Renders paged PartnerTask items as VHTask rows. Rows match when their ids are equal and are
 * rebound only when the items are unequal. All rows share one click listener, so callers resolve
 * the tapped item from the view.
 */
package com.obvitra.house.ui.my.partner

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import jetpack.aac.remote_data_source.bean.PartnerTask

class TaskAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<PartnerTask, VHTask>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PartnerTask>() {
            override fun areItemsTheSame(
                oldItem: PartnerTask,
                newItem: PartnerTask
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: PartnerTask,
                newItem: PartnerTask
            ): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: VHTask, position: Int) {
        // getItem also tells the paging library which position was accessed, which can trigger
        // loading more pages.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHTask {
        val vhTask = VHTask(parent)
        vhTask.itemView.setOnClickListener(onClickListener)
        return vhTask
    }

}
