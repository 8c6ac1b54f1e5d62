/*
 * Feeds paged Comment rows into a RecyclerView. Each row is a VHComment bound by position. One
 * caller-supplied click listener serves six views per row. VHComment.bind stores the row's Comment
 * in the root view's tag, so the listener can tell clicks apart by view id and reach the data
 * through that tag.
 */
package com.obvitra.house.ui.home.square.detail.comment

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Comment

class CommentAdapter(private val listener: View.OnClickListener) :
    PagingDataAdapter<Comment, VHComment>(diffCallback) {
    companion object {
        /**
         * Rows count as the same item when their ids match, and a matched row is rebound only when
         * equals reports different contents.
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

    override fun onBindViewHolder(holder: VHComment, position: Int) {
        // getItem can return null for placeholders that are not yet loaded; bind then leaves the
        // views showing their earlier content.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHComment {
        // Listeners are attached once per holder here, not in bind, so recycled holders keep them.
        val vh = VHComment(parent).apply {
            binding.ivAvatar.setOnClickListener(listener)
            binding.tvDelete.setOnClickListener(listener)
            binding.tvCommentNum.setOnClickListener(listener)
            binding.tvLikeNum.setOnClickListener(listener)
            binding.replyList.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
        }
        return vh
    }
}
