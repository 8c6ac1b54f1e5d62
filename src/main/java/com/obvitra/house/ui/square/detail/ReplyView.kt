/*
 * Wraps the reply list in a rounded light-grey box, with a "view all replies" footer underneath.
 * updateUI sends the list to ReplyListView and sets the footer text and the visibility of both the
 * footer and the box. Taps on the box outside the rows, including on the footer, go to
 * onSubAllRepliesClick.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import jetpack.aac.remote_data_source.bean.CommentApiModel

/**
 * "评论详情-Item-二级评论"
 */
class ReplyView(
  context: Context,
  onSubNicknameClick: (CommentApiModel) -> Unit,
  onSubItemClick: (CommentApiModel) -> Unit,
  onSubAllRepliesClick: () -> Unit,
) : LinearLayout(context) {

  private val replyListView = ReplyListView(context, onSubNicknameClick, onSubItemClick)
  private val tvViewAllReplies = MaterialTextView(context)

  init {
    addView(
      replyListView, LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
    )
    addView(
      tvViewAllReplies, LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
    )

    tvViewAllReplies.apply {
      includeFontPadding = false
      textSize = 12F
      typeface = Typeface.DEFAULT_BOLD
      setTextColor(Color.parseColor("#FF3780FF"))
      setPadding(
        paddingLeft,
        dpToPxInt(5F),
        paddingRight,
        dpToPxInt(5F)
      )
    }

    orientation = VERTICAL
    background = GradientDrawable().apply {
      setColor(Color.parseColor("#F8F8F8"))
      cornerRadius = dpToPx(4F)
    }
    setPadding(
      dpToPxInt(10F),
      dpToPxInt(5F),
      dpToPxInt(10F),
      dpToPxInt(5F)
    )

    // Rows handle their own taps, but the footer has no listener of its own, so its taps fall
    // through to this one.
    setOnClickListener { onSubAllRepliesClick() }
  }

  fun updateUI(list: List<CommentApiModel>, sum: Int) {
    replyListView.submitList(list)
    tvViewAllReplies.text = "查看全部${sum}条回复"
    // The footer shows only when there are more than two replies in total: sum 3 shows "查看全部3条回复",
    // while sum 2 hides it.
    tvViewAllReplies.visibility = if (sum > 2) VISIBLE else GONE
    // Visibility follows the list that is shown, not sum, so an empty list hides the whole box
    // even when sum is positive.
    visibility = if (list.isEmpty()) GONE else VISIBLE
  }

}
