/*
 * Builds one comment row as a vertical stack. The stack holds a header with user info and a
 * right-aligned delete label, then the comment text, a time/reply/like row, nested replies and a
 * thin divider. Constructor callbacks are either handed to child views or attached as click
 * listeners, so each tap reaches the owner without the row keeping any state. updateUI sets every
 * displayed value, including delete visibility and text color, so a reused row shows nothing from
 * its previous comment.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import jetpack.aac.remote_data_source.bean.CommentApiModel

class CommentItemView(
    context: Context,
    onAvatarClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReplyClick: () -> Unit,
    onThumbUpClick: () -> Unit,
    onSubNicknameClick: (CommentApiModel) -> Unit,
    onSubItemClick: (CommentApiModel) -> Unit,
    onSubAllRepliesClick: () -> Unit,
) : LinearLayout(context) {
    /**
     * Every lazy child is first read during init, so all children exist once construction ends.
     */
    private val userInfoLayout by lazy { UserInfoLayout(context) }

    private val tvDelete by lazy { MaterialTextView(context) }
    private val tvContent by lazy { MaterialTextView(context) }

    private val timeReplyThumbsUpLayout by lazy {
        TimeReplyThumbsUpLayout(context, onReplyClick, onThumbUpClick)
    }

    private val replyView by lazy {
        ReplyView(context, onSubNicknameClick, onSubItemClick, onSubAllRepliesClick)
    }

    private val divider by lazy { View(context) }

    init {
        // 左右两列
        val columnLayout = LinearLayout(context)
        columnLayout.addView(userInfoLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The zero-size Space with weight 1 absorbs the spare width, which pushes tvDelete to the
        // right edge.
        columnLayout.addView(Space(context), LayoutParams(0, 0, 1f))
        columnLayout.addView(tvDelete, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        columnLayout.orientation = HORIZONTAL
        columnLayout.gravity = Gravity.CENTER_VERTICAL
        addView(columnLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(tvContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            timeReplyThumbsUpLayout, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(replyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The divider is 0.5dp tall, rounded to whole pixels.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(0.5f)))

        userInfoLayout.setOnClickListener {
            onAvatarClick()
        }

        // tvDelete
        tvDelete.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor("#666666".toColorInt())
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = dpToPxInt(3f)
            // A missing drawable yields null, and the label then shows without an icon.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_cd_comment_delete)
            // setCompoundDrawables draws with the bounds already set, so they are sized to the
            // intrinsic dimensions first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            this.setCompoundDrawables(drawable, null, null, null)
            // This cast works only because addView above already gave the child LinearLayout
            // params. If this ran before addView, layoutParams would be null and the cast would
            // throw.
            val lp = this.layoutParams as MarginLayoutParams
            lp.leftMargin = dpToPxInt(15f)
            // Reassigning layoutParams requests a new layout so the new margin takes effect.
            layoutParams = lp
            text = "删除"
            setOnClickListener {
                onDeleteClick()
            }
        }

        // tvContent
        tvContent.apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor("#333333".toColorInt())
            // Adds 6dp of extra space between lines, with a line-height multiplier of 1.
            setLineSpacing(dpToPx(6f), 1f)
            val lp = this.layoutParams as MarginLayoutParams
            // The same 42dp left margin is given to the content, action row, replies and divider,
            // so they share one indented column.
            lp.leftMargin = dpToPxInt(42f)
            layoutParams = lp
        }

        // timeReplyThumbsUpLayout
        timeReplyThumbsUpLayout.apply {
            val lp = this.layoutParams as MarginLayoutParams
            lp.topMargin = dpToPxInt(16f)
            lp.leftMargin = dpToPxInt(42f)
            layoutParams = lp
        }

        // replyView
        replyView.apply {
            // Like the other children, this relies on the params that addView set in this init.
            val lp = this.layoutParams as MarginLayoutParams
            lp.topMargin = dpToPxInt(15f)
            lp.leftMargin = dpToPxInt(42f)
            layoutParams = lp
        }

        // divider
        divider.apply {
            // The divider's colour is its background, because it is a plain View with a fixed
            // 0.5dp height.
            setBackgroundColor("#EEEEEE".toColorInt())
            val lp = this.layoutParams as MarginLayoutParams
            lp.topMargin = dpToPxInt(15f)
            lp.leftMargin = dpToPxInt(42f)
            layoutParams = lp
        }

        // Orientation is set after the children are added, which is harmless because it only
        // affects measuring and layout.
        orientation = VERTICAL
    }

    fun updateUI(
        avatar: String,
        isVipVisible: Boolean,
        nickname: String,
        isDeleteVisible: Boolean,
        content: String,
        time: String,
        replyNum: String,
        thumbsUpNum: String,
        isThumbsUpSelected: Boolean,
        list: List<CommentApiModel>,
        sum: Int,
        contentColor: Int
    ) {
        // The avatar, VIP flag and nickname go straight to UserInfoLayout, whose click runs
        // onAvatarClick.
        userInfoLayout.updateUI(avatar, isVipVisible, nickname)
        // GONE rather than INVISIBLE lets the Space reclaim the width when the delete label is
        // hidden.
        tvDelete.visibility = if (isDeleteVisible) View.VISIBLE else View.GONE
        tvContent.text = content
        timeReplyThumbsUpLayout.updateUI(time, replyNum, thumbsUpNum, isThumbsUpSelected)
        // The reply list and sum are passed unchanged, and ReplyView decides how many replies to
        // show.
        replyView.updateUI(list, sum)
        // The colour is set on each call, so a rebind replaces any colour from a previous comment.
        tvContent.setTextColor(contentColor)
    }

}
