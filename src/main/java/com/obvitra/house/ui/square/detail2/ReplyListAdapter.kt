/*
 * Feeds paged comments into a RecyclerView, creating one VHReply per row and forwarding its clicks
 * to the five callbacks along with the comment currently at that row. DiffUtil matches rows by id
 * and rebinds a row when its comment is no longer equal. Positions for clicks are resolved when
 * the click happens rather than when the holder is created.
 */
package com.obvitra.house.ui.square.detail2

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.CommentApiModel

class ReplyListAdapter(
    private val onAvatarClick: (CommentApiModel) -> Unit,
    private val onDeleteClick: (CommentApiModel) -> Unit,
    private val onThumbsUpClick: (CommentApiModel) -> Unit,
    private val onNicknameClick: (CommentApiModel) -> Unit,
    private val onItemClick: (CommentApiModel) -> Unit,
) :
    PagingDataAdapter<CommentApiModel, VHReply>(diffCallback) {

    companion object {

        /**
         * Example: a reload returning the same id with a higher like count is the same item with
         * changed contents, so that row is rebound in place instead of removed and reinserted;
         * content comparison uses CommentApiModel's equals.
         */
        val diffCallback: DiffUtil.ItemCallback<CommentApiModel> =
            object : DiffUtil.ItemCallback<CommentApiModel>() {

                override fun areItemsTheSame(oldItem: CommentApiModel, newItem: CommentApiModel):
                        Boolean {

                    return oldItem.id == newItem.id

                }

                override fun areContentsTheSame(oldItem: CommentApiModel, newItem: CommentApiModel):
                        Boolean {

                    return oldItem == newItem

                }

            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHReply {

        return VHReply(
            parent,
            {
                // Position is looked up at click time from the clicked view, so inserts or
                // removals after binding still resolve to the current item. The parent cast
                // assumes this adapter only ever serves a RecyclerView; an unloaded placeholder, or a
                // row being removed that has no position, makes the click a no-op.
                itemOf(parent, it)?.run(onAvatarClick)
            },
            {
                itemOf(parent, it)?.run(onDeleteClick)
            },
            {
                itemOf(parent, it)?.run(onThumbsUpClick)
            },
            {
                itemOf(parent, it)?.run(onNicknameClick)
            },
            {
                itemOf(parent, it)?.run(onItemClick)
            },
        ).apply {
            itemView.apply {
                // Each row gets the full list width and its own content height.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setOnClickListener {
                    // bindingAdapterPosition is read at click time; NO_POSITION, such as while the
                    // row is being removed, skips the callback.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) getItem(position)?.run(onItemClick)
                }
            }
        }

    }

    /**
     * getItem can return null for a placeholder that has not loaded yet, so bind must accept a
     * null comment.
     */
    override fun onBindViewHolder(holder: VHReply, position: Int) {
        //绑定ViewHolder
        holder.bind(getItem(position))
    }

    /**
     * Returns the comment shown in the row that view belongs to as a child of the list, or null
     * when it has no adapter position or the slot is still a placeholder.
     */
    private fun itemOf(parent: ViewGroup, view: View): CommentApiModel? {
        val position = (parent as RecyclerView).getChildAdapterPosition(view)
        return if (position != RecyclerView.NO_POSITION) getItem(position) else null
    }

}
