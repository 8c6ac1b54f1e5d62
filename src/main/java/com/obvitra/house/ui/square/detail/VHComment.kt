/*
 * A RecyclerView view holder that wraps a CommentItemView in a padded white FrameLayout and maps a
 * CommentApiModel onto it. Each callback from the item view is wrapped again so that it reports
 * the holder's root itemView, and the sub-reply callbacks also pass along the reply model they
 * received. bind turns the model's nullable string fields into display text, flags and a parsed
 * count.
 */
package com.obvitra.house.ui.square.detail

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.CommentApiModel

class VHComment(
    parent: ViewGroup,
    onAvatarClick: (View) -> Unit,
    onDeleteClick: (View) -> Unit,
    onReplyClick: (View) -> Unit,
    onThumbUpClick: (View) -> Unit,
    onSubNicknameClick: (CommentApiModel, View) -> Unit,
    onSubItemClick: (CommentApiModel, View) -> Unit,
    onSubAllRepliesClick: (View) -> Unit
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    /**
     * This is assigned once in init, after itemView exists, so the lambdas can capture it.
     */
    private val commentItemView: CommentItemView

    init {
        // Each lambda ignores the inner view and passes itemView, so callers always get the row's
        // root view.
        commentItemView = CommentItemView(
            itemView.context,
            onAvatarClick = {
                onAvatarClick(itemView)
            },
            onDeleteClick = {
                onDeleteClick(itemView)
            },
            onReplyClick = {
                onReplyClick(itemView)
            },
            onThumbUpClick = {
                onThumbUpClick(itemView)
            },
            onSubNicknameClick = {
                onSubNicknameClick(it, itemView)
            },
            onSubItemClick = {
                onSubItemClick(it, itemView)
            },
            onSubAllRepliesClick = {
                onSubAllRepliesClick(itemView)
            }
        )
        itemView.run {
            // The cast holds because the superclass constructor was given a FrameLayout as
            // itemView.
            this as FrameLayout
            val padding = dpToPxInt(15f)
            addView(
                commentItemView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Left, top and right get 15dp, while the bottom keeps the existing paddingBottom.
            setPadding(padding, dpToPxInt(15f), padding, paddingBottom)
            setBackgroundColor(Color.WHITE)
        }
    }

    fun bind(model: CommentApiModel?) {
        // A null model returns without touching the views, so they keep whatever was bound last.
        val item = model ?: return
        // The text is blue only when both topFlag and towordType are present; otherwise it is
        // #333333.
        val nameColor = if (item.topFlag != null && item.towordType != null) {
            // This is a full-alpha ARGB value, while the fallback colour is plain RGB.
            Color.parseColor("#FF3780FF")
        } else {
            Color.parseColor("#333333")
        }
        // Flags are true only for the exact string "1", so null or any other value gives false.
        // replyNum passes commentNum as raw text, while sum parses it, so "12" becomes 12 and null
        // or "abc" becomes 0. The colour chosen above is passed as contentColor.
        commentItemView.updateUI(
            avatar = item.imageUrl.orEmpty(),
            isVipVisible = item.vstate == "1",
            nickname = item.niceName.orEmpty(),
            isDeleteVisible = item.isSelf == "1",
            content = item.commentContent.orEmpty(),
            time = item.commentTime.orEmpty(),
            replyNum = item.commentNum.orEmpty(),
            thumbsUpNum = item.likeNum.orEmpty(),
            isThumbsUpSelected = item.isLike == "1",
            list = item.replyList.orEmpty(),
            sum = item.commentNum?.toIntOrNull() ?: 0,
            contentColor = nameColor
        )

    }
}
