/*
 * Shows the picture Uris of a publish screen as VHPublish rows and binds each one by position.
 * Each row and its close button share one click listener, so that listener has to tell the views
 * apart itself.
 */
package com.obvitra.house.ui.home.square.publish

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PublishAdapter(private val onClickListener: View.OnClickListener) :
        ListAdapter<Uri, VHPublish>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            // A Uri is both its identity and its content, so an equal Uri is never rebound, and a
            // replaced Uri shows as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPublish =
            VHPublish(parent).apply {
                itemView.setOnClickListener(onClickListener)
                binding.ivClose.setOnClickListener(onClickListener)
            }

    override fun onBindViewHolder(holder: VHPublish, position: Int) {
        holder.bind(getItem(position))
    }

}
