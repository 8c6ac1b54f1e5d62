/*
 * Pages Comment items into VHReply rows and binds each row with the item at its position. Every
 * tappable view in a row shares one listener, so the listener must tell them apart by view.
 */
package com.obvitra.house.ui.home.square.reply

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import jetpack.aac.remote_data_source.bean.Comment

class ReplyAdapter(private val listener: View.OnClickListener) :
    PagingDataAdapter<Comment, VHReply>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                // Rows match by comment id, and full equality decides whether a matched row is
                // rebound, so an edited comment updates in place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: VHReply, position: Int) {
        // getItem returns null for placeholders not yet loaded, so bind has to accept a null
        // Comment.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHReply {
        return VHReply(parent).apply {
            binding.ivAvatar.setOnClickListener(listener)
            binding.tvDelete.setOnClickListener(listener)
            binding.ivLike.setOnClickListener(listener)
            binding.tvContent.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
        }
    }
}
