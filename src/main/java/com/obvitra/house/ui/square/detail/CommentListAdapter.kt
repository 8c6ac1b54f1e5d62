/*
 * Shows a paged list of comments in a RecyclerView and turns each row's click events into
 * callbacks that carry the comment bound to that row. PagingDataAdapter compares pages using the
 * companion's diff callback. onCreateViewHolder wraps VHComment's view-based callbacks with
 * itemOf, which maps a clicked row view back to its item; the whole-row click uses the holder's
 * bound position instead. Items can be null, so each callback is skipped when no comment is found.
 */
package com.obvitra.house.ui.square.detail

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.CommentApiModel

class CommentListAdapter(
    internal val onAvatarClick: (CommentApiModel) -> Unit,
    internal val onDeleteClick: (CommentApiModel) -> Unit,
    internal val onReplyClick: (CommentApiModel) -> Unit,
    internal val onThumbUpClick: (CommentApiModel) -> Unit,
    private val onItemClick: (CommentApiModel) -> Unit,
    internal val onSubNicknameClick: (CommentApiModel, CommentApiModel) -> Unit,
    internal val onSubItemClick: (CommentApiModel, CommentApiModel) -> Unit,
    internal val onSubAllRepliesClick: (CommentApiModel) -> Unit
) : PagingDataAdapter<CommentApiModel, VHComment>(diffCallback) {
    companion object {
        /**
         * Rows are matched by id, and full equality decides whether to rebind. For example, an old
         * and new comment with the same id but differing under equals stay the same row and are
         * rebound in place, rather than removed and reinserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CommentApiModel>() {
            override fun areItemsTheSame(
                oldItem: CommentApiModel,
                newItem: CommentApiModel
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CommentApiModel,
                newItem: CommentApiModel
            ) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: VHComment, position: Int) {
        // getItem also lets the paging library load further pages as the bound position nears the
        // end of the loaded data.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHComment {
        // Callbacks resolve the comment from the clicked view's adapter position at click time, so
        // a recycled holder always reports the comment currently bound; a null item (placeholder,
        // or a row being removed that has no position) skips the callback.
        return VHComment(
            parent,
            onAvatarClick = {
                itemOf(parent, it)?.let(onAvatarClick)
            },
            onDeleteClick = {
                itemOf(parent, it)?.let(onDeleteClick)
            },
            onReplyClick = {
                itemOf(parent, it)?.let(onReplyClick)
            },
            onThumbUpClick = {
                itemOf(parent, it)?.let(onThumbUpClick)
            },
            // Sub-reply callbacks get the sub comment first, then the comment it belongs to
            onSubNicknameClick = { data, view ->
                itemOf(parent, view)?.let { parent ->
                    onSubNicknameClick(data, parent)
                }
            },
            onSubItemClick = { data, view ->
                itemOf(parent, view)?.let { parent ->
                    onSubItemClick(data, parent)
                }
            },
            onSubAllRepliesClick = {
                itemOf(parent, it)?.let(onSubAllRepliesClick)
            }
        ).apply {
            // Fixed params make each row fill the list's width and wrap its height, whatever the
            // inflated view declared.
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION covers rows that are removed or still waiting for layout.
                if (position != RecyclerView.NO_POSITION) getItem(position)?.let(onItemClick)
            }
        }
    }

    private fun itemOf(parent: ViewGroup, view: View): CommentApiModel? {
        // The cast assumes the adapter's parent is its RecyclerView. The view must be a row
        // attached directly to it.
        val position = (parent as RecyclerView).getChildAdapterPosition(view)
        return if (position != RecyclerView.NO_POSITION) getItem(position) else null
    }
}
