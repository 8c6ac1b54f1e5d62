/*
 * Shows a comment's replies as a plain list. submitList diffs the new list against the current one
 * using diffCallback. Each row is a VHSubComment whose whole item view reports clicks to the given
 * listener.
 */
package com.obvitra.house.ui.home.square.detail.comment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.Comment

class SubCommentAdapter(private val listener: View.OnClickListener) : ListAdapter<Comment, VHSubComment>(diffCallback) {
    companion object {
        /**
         * Same rule as CommentAdapter: the id decides identity and equals decides whether to
         * rebind.
         */
        val diffCallback: DiffUtil.ItemCallback<Comment> =
            object : DiffUtil.ItemCallback<Comment>() {
                override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                    return oldItem == newItem
                }

            }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSubComment {
        return VHSubComment(parent).apply {
            // The listener sits on itemView, whose tag holds the bound Comment once bind has run.
            itemView.setOnClickListener(listener)
        }
    }
    override fun onBindViewHolder(holder: VHSubComment, position: Int) {
        holder.bind(getItem(position))
    }
}
