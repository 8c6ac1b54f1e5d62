/*
 * Builds a horizontal row of two small counters, each sending taps to its own callback: a reply
 * count with a comment icon, and a thumbs-up count with a like selector icon. The parent fills in
 * both texts and the selected flag through updateUI. The selected flag picks which state of the
 * like selector is drawn.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * "评论详情-Item-点评论点赞"
 */
internal class ReplyThumbsUpLayout(
  context: Context,
  onReplyClick: () -> Unit,
  onThumbUpClick: () -> Unit,
) : LinearLayout(context) {

  private val tvReply = MaterialTextView(context)
  private val tvThumbsUp = MaterialTextView(context)

  init {
    addView(tvReply, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    addView(tvThumbsUp, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    tvReply.apply {
      includeFontPadding = false
      textSize = 11F
      typeface = Typeface.DEFAULT
      setTextColor(Color.parseColor("#666666"))
      gravity = Gravity.CENTER_VERTICAL
      compoundDrawablePadding = dpToPxInt(3F)
      // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
      // intrinsic dimensions; if the drawable is missing, null is passed and the text shows with
      // no icon.
      ContextCompat.getDrawable(context, R.drawable.ic_cd_comment_et)
        ?.apply {
          setBounds(
            0,
            0,
            intrinsicWidth,
            intrinsicHeight
          )
        }
        .let {
          setCompoundDrawables(it, null, null, null)
        }
      setOnClickListener {
        onReplyClick()
      }
    }
    tvThumbsUp.apply {
      includeFontPadding = false
      textSize = 11F
      typeface = Typeface.DEFAULT
      setTextColor(Color.parseColor("#666666"))
      gravity = Gravity.CENTER_VERTICAL
      compoundDrawablePadding = dpToPxInt(3F)
      ContextCompat.getDrawable(context, R.drawable.selector_cd_comment_like)
        ?.apply {
          setBounds(
            0,
            0,
            intrinsicWidth,
            intrinsicHeight
          )
        }
        .let {
          setCompoundDrawables(it, null, null, null)
        }
      // This cast works only because addView above has already given this view LinearLayout
      // params; running it before addView would fail.
      layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        leftMargin = dpToPxInt(15F)
      }
      setOnClickListener {
        onThumbUpClick()
      }
    }
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  fun updateUI(replyNum: String, thumbsUpNum: String, isThumbsUpSelected: Boolean) {
    tvReply.text = replyNum
    tvThumbsUp.text = thumbsUpNum
    // The selected state is passed on to the like selector drawable, which switches its icon to
    // match.
    tvThumbsUp.isSelected = isThumbsUpSelected
  }
}
