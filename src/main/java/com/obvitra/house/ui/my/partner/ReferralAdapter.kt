/*
 * Shows paged PartnerTask items as VHReferral rows. Successive pages are diffed by id for row
 * identity and by equality for contents. Every row created here gets the same click listener, so
 * that listener has to work out which item was tapped from the clicked view.
 */
package com.obvitra.house.ui.my.partner

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import jetpack.aac.remote_data_source.bean.PartnerTask

class ReferralAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<PartnerTask, VHReferral>(diffCallback) {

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

    override fun onBindViewHolder(holder: VHReferral, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHReferral {
        val vhReferral = VHReferral(parent)
        // The listener is attached once per holder rather than on each bind, because a recycled
        // holder keeps its itemView and therefore its listener.
        vhReferral.itemView.setOnClickListener(onClickListener)
        return vhReferral
    }

}
