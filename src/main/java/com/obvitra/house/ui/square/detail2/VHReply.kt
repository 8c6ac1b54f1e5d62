/*
 * Wraps a ReplyItemView in a padded white FrameLayout and fills it from a CommentApiModel on each
 * bind. Nothing here stores the bound reply; every callback passes itemView, so a reused holder
 * can't call back with an old reply. The two ClickableSpans are made once per holder and shared by
 * every text it builds.
 */
package com.obvitra.house.ui.square.detail2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.CommentApiModel

/**
 * A reply row of the reply page. Callbacks get the holder's root view, so the adapter looks up the
 * reply at click time. A reply to another reply reads "回复 @name：text", the @name opening that
 * user (onNicknameClick).
 */
class VHReply(
    parent: ViewGroup,
    onAvatarClick: (View) -> Unit,
    onDeleteClick: (View) -> Unit,
    onThumbsUpClick: (View) -> Unit,
    private val onNicknameClick: (View) -> Unit,
    onItemClick: (View) -> Unit,
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val replyItemView = ReplyItemView(
        parent.context,
        onAvatarClick = { onAvatarClick(itemView) },
        onDeleteClick = { onDeleteClick(itemView) },
        onThumbsUpClick = { onThumbsUpClick(itemView) },
    )

    private val nicknameClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onNicknameClick(itemView)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF3780FF")
            ds.isUnderlineText = false
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /** The rest of the text: a tap on it is a tap on the row. */
    private val contentClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onItemClick(itemView)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF333333")
            ds.isUnderlineText = false
        }
    }

    init {
        (itemView as FrameLayout).apply {
            addView(
                replyItemView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            )
            // Padding goes on the top and sides only, so rows are spaced by the next row's top
            // padding.
            val padding = dpToPxInt(15f)
            setPadding(padding, padding, padding, 0)
            setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * A null reply (a placeholder) leaves the row as it was.
     */
    fun bind(reply: CommentApiModel?) {
        reply ?: return
        // Flags arrive as strings: "1" is true, and any other value, null included, is false.
        replyItemView.updateUI(
            avatar = reply.imageUrl.orEmpty(),
            isVipVisible = reply.vstate == "1",
            nickname = reply.niceName.orEmpty(),
            isDeleteVisible = reply.isSelf == "1",
            content = content(reply.atNiceName, reply.replyContent.orEmpty()),
            time = reply.replyTime.orEmpty(),
            thumbsUpNum = reply.likeNum.orEmpty(),
            isThumbsUpSelected = reply.isLike == "1",
        )
    }

    private fun content(atNickname: String?, text: String): CharSequence =
        SpannedString(SpannableStringBuilder().apply {
            if (!atNickname.isNullOrEmpty()) {
                append("回复 ")
                val start = length
                append("@").append(atNickname)
                // The span flags matter only for later inserts, and the SpannedString copy can't
                // be edited anyway.
                setSpan(nicknameClickableSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("：")
            }
            val start = length
            append(text)
            setSpan(contentClickableSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
}
