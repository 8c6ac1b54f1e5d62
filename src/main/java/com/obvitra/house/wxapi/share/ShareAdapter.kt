/*
 * Shows a list of share options in a RecyclerView, with each row bound through VHShare and every
 * row sharing one click listener.
 */
package com.obvitra.house.wxapi.share

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ShareAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<ShareModel, VHShare>(diffCallback) {

    companion object {
        /**
         * Both checks use equality, so a model whose fields change counts as a different item and
         * is removed and inserted rather than updated in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ShareModel>() {
            override fun areItemsTheSame(oldItem: ShareModel, newItem: ShareModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ShareModel, newItem: ShareModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHShare {
        return VHShare(parent).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHShare, position: Int) {
        holder.bind(getItem(position))
    }

}
