/*
 * Lists image Uris in a RecyclerView, diffing each submitted list by Uri equality and binding rows
 * through VHPublish. One shared listener gets taps on both a row and its close icon, so it must
 * tell them apart by the clicked view.
 */
package com.obvitra.house.ui.square.publish

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PublishAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Uri, VHPublish>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            // Identity and contents both use Uri equality, so two equal Uris in one list count as
            // the same item.
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHPublish(parent).apply {
            itemView.setOnClickListener(onClickListener)
            binding.ivClose.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHPublish, position: Int) {
        holder.bind(getItem(position))
    }
}
