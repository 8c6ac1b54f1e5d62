/*
 * Shows a diffed list of Uris in VHImage holders; equal Uris count as one unchanged item, so they
 * keep their holder and are not rebound.
 */
package com.obvitra.house.ui.my.partner

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ImageAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<Uri, VHImage>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(
                oldItem: Uri,
                newItem: Uri
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Uri,
                newItem: Uri
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHImage {
        return VHImage(parent).apply {
            // The whole row view gets the listener once per holder, so a recycled holder keeps the
            // same listener for every Uri it later shows.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(getItem(position))
    }
}
