/*
 * Binds one top-level comment row: avatar, name, vstate icon, text, time, counts, liked state and
 * a nested list of replies. Each bind gives the inner RecyclerView a new SubCommentAdapter. A
 * summary line appears only when the comment count parses above two.
 */
package com.obvitra.house.ui.home.square.detail.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareDetailCommentBinding
import jetpack.aac.remote_data_source.bean.Comment
import kotlin.text.toIntOrNull

class VHComment(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_square_detail_comment, parent, false)
) {
    /**
     * Public so CommentAdapter can attach click listeners to the inner views.
     */
    val binding: ItemSquareDetailCommentBinding = ItemSquareDetailCommentBinding.bind(itemView)

    fun bind(comment: Comment?) {
        // Set before the null check, so a null placeholder clears the tag while the views keep the
        // previous row's content.
        itemView.tag = comment
        with(binding) {
            if (comment != null) {

                // Flags arrive as strings, and only an exact "1" counts as true, so null or "0"
                // hides the view.
                tvDelete.isVisible = "1" == comment.isSelf
                Glide.with(ivAvatar).load(comment.imageUrl).circleCrop().into(ivAvatar)
                // isInvisible keeps the icon's space in the layout, unlike isVisible, which
                // removes it.
                ivVstate.isInvisible = ("1" != comment.vstate)
                tvName.text = comment.niceName
                tvContent.text = comment.commentContent
                tvTime.text = comment.commentTime
                tvCommentNum.text = comment.commentNum
                tvLikeNum.text = comment.likeNum
                tvLikeNum.isSelected = ("1" == comment.isLike)
                layoutSubCommentList.isVisible =
                    !comment.replyList.isNullOrEmpty()
                // A fresh adapter on every bind means the reply list is rebuilt, not diffed, when
                // a holder is recycled.
                recyclerView.adapter =
                    SubCommentAdapter(View.OnClickListener { }).also {
                        it.submitList(comment.replyList)
                    }

                tvReplyNum.text = "共" + comment.commentNum + "条" + "数据>"
                // A null or non-numeric count becomes 0, so "5" shows the line while "2" or "abc"
                // hides it.
                tvReplyNum.isVisible = (comment.commentNum?.toIntOrNull() ?: 0) > 2
            }
        }
    }
}
