/*
 * Shows a comment's second-level replies as a vertical RecyclerView with one text row per reply,
 * reading "nickname：content", where each part is its own clickable span. submitList is the only
 * way data gets in, and the ListAdapter's DiffUtil callback matches replies by id. Each VHReply
 * reports a tap by passing its own itemView. The adapter turns that view back into an adapter
 * position and then a CommentApiModel before it calls the nickname or item callback. Taps on the
 * row outside the text also go to the item callback.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.obvitra.house.util.spToPx
import com.google.android.material.textview.MaterialTextView
import jetpack.aac.remote_data_source.bean.CommentApiModel

/**
 * "评论详情-Item-二级评论"
 */
internal class ReplyListView(
  context: Context,
  onNicknameClick: (CommentApiModel) -> Unit,
  onItemClick: (CommentApiModel) -> Unit,
) : RecyclerView(context) {

  private val mAdapter = ReplyListAdapter(onNicknameClick, onItemClick)

  init {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter = mAdapter
  }

  /**
   * Hands the list to ListAdapter, which diffs it against the current list off the main thread and
   * updates only the changed rows; passing the same list instance again is ignored.
   */
  fun submitList(list: List<CommentApiModel>) {
    mAdapter.submitList(list)
  }

  private class ReplyListAdapter(
    private val onNicknameClick: (CommentApiModel) -> Unit,
    private val onItemClick: (CommentApiModel) -> Unit,
  ) : ListAdapter<CommentApiModel, VHReply>(diffCallback) {

    companion object {
      val diffCallback = object : DiffUtil.ItemCallback<CommentApiModel>() {
        override fun areItemsTheSame(oldItem: CommentApiModel, newItem: CommentApiModel): Boolean {
          // Two replies count as the same row when their ids match, so an edited reply keeps its
          // row and is only rebound.
          return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CommentApiModel, newItem: CommentApiModel): Boolean {
          // Relies on CommentApiModel's equals, so any field that equals compares and that changed
          // triggers a rebind of that row.
          return oldItem == newItem
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHReply {
      return VHReply(
        parent,
        {
          // Here parent is the RecyclerView itself, so the holder's itemView maps to its adapter
          // position; a view that has already been removed gives NO_POSITION, and return@VHReply
          // leaves the lambda without calling back.
          onNicknameClick.invoke(
            (parent as RecyclerView).getChildAdapterPosition(it)
              .takeIf { p -> p != RecyclerView.NO_POSITION }?.let { p -> getItem(p) } ?: return@VHReply
          )
        },
        {
          onItemClick.invoke(
            (parent as RecyclerView).getChildAdapterPosition(it)
              .takeIf { p -> p != RecyclerView.NO_POSITION }?.let { p -> getItem(p) } ?: return@VHReply
          )
        }
      ).apply {
        // Rows take the list's full width so the text wraps inside it, and their height follows
        // the text.
        itemView.layoutParams = LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT
        )
        // Covers taps on the frame's padding around the text; bindingAdapterPosition is checked
        // the same way, so a tap on a row that is being removed is dropped.
        itemView.setOnClickListener {
          val item = bindingAdapterPosition.takeIf { p -> p != RecyclerView.NO_POSITION }
            ?.let { p -> this@ReplyListAdapter.getItem(p) }
          item?.let { onItemClick(it) }
        }
      }
    }

    override fun onBindViewHolder(holder: VHReply, position: Int) {
      holder.bind(getItem(position))
    }

  }

  private class VHReply(
    parent: ViewGroup,
    private val onNicknameClick: (View) -> Unit,
    private val onContentClick: (View) -> Unit,
  ) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val tvReply = MaterialTextView(itemView.context)

    /**
     * One instance per holder, attached again to the nickname range on every bind, so setting the
     * new text replaces the old attachment.
     */
    private val nicknameClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        onNicknameClick(this@VHReply.itemView)
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.apply {
          // Applied on every draw to override the default link colour and underline; the size is
          // converted to pixels because TextPaint takes px, which keeps it matching the view's
          // 12sp.
          color = Color.parseColor("#FF3780FF")
          isUnderlineText = false
          typeface = Typeface.DEFAULT_BOLD
          textSize = this@VHReply.tvReply.spToPx(12F)
        }
      }
    }
    private val contentClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        onContentClick(this@VHReply.itemView)
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.apply {
          color = Color.parseColor("#FF333333")
          isUnderlineText = false
          typeface = Typeface.DEFAULT
          textSize = this@VHReply.tvReply.spToPx(12F)
        }
      }
    }

    init {
      (itemView as FrameLayout).addView(
        tvReply, FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
        )
      )
      tvReply.apply {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF333333"))
        setLineSpacing(dpToPx(2F), 1F)
        highlightColor = Color.parseColor("#FF3780FF")
        // Without LinkMovementMethod the ClickableSpans never receive taps; highlightColor above
        // tints a span while it is pressed.
        movementMethod = LinkMovementMethod.getInstance()
      }
      (itemView as FrameLayout).apply {
        // Adds 5dp at top and bottom and keeps whatever left and right padding the frame already
        // has.
        val paddingVerticalInt = dpToPxInt(5F)
        val paddingVerticalInt1 = dpToPxInt(5F)
        setPadding(
          paddingLeft,
          paddingVerticalInt,
          paddingRight,
          paddingVerticalInt1
        )
      }
    }

    fun bind(commentApiModel: CommentApiModel?) {
      // A null reply renders as only the full-width colon, followed by empty content.
      bind(
        commentApiModel?.niceName ?: "",
        commentApiModel?.replyContent ?: ""
      )
    }

    private fun bind(nickname: String, content: String) {
      // SpannedString stores a fixed copy of the built text before it is set on the view.
      tvReply.text = SpannedString(
        SpannableStringBuilder().apply {
          var spanStartIndex: Int
          spanStartIndex = length
          // Example: the nickname "Ann" becomes "Ann：", so the nickname span runs from 0 to 4 and
          // includes the colon.
          append(nickname + "：")
          setSpan(
            nicknameClickableSpan,
            spanStartIndex,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )

          spanStartIndex = length
          // Content "hi" then spans 4 to 6, so any tap on the text falls into exactly one of the
          // two spans.
          append(content)
          setSpan(
            contentClickableSpan,
            spanStartIndex,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      )
    }

  }

}
