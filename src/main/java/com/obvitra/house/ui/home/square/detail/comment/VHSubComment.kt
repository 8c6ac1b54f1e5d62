/*
 * Renders one reply as a single styled line. The author's name and a colon are drawn in a fixed
 * colour, followed by the reply text in the view's default colour.
 */
package com.obvitra.house.ui.home.square.detail.comment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareDetailSubCommentBinding
import jetpack.aac.remote_data_source.bean.Comment

class VHSubComment(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_square_detail_sub_comment, parent, false)
) {

    private val binding = ItemSquareDetailSubCommentBinding.bind(itemView)

    fun bind(comment: Comment?) {
        // The tag is set even when comment is null, and SubCommentAdapter's click listener on
        // itemView reads the row's data from it.
        itemView.tag = comment
        with(binding) {
            if (comment != null) {
                // A null replyContent appends empty text, so the line then shows only the name and
                // colon.
                tvSubDescribe.text = SpannableStringBuilder().append(
                    SpannableString.valueOf(comment.niceName + "：").apply {
                        // The span covers index 0 up to length, including the colon.
                        // EXCLUSIVE_EXCLUSIVE keeps it from spreading to the reply text appended
                        // after it.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#256DBE")),
                            0, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    .append(comment.replyContent?.let { SpannableString.valueOf(it) } ?: "")
            }
        }
    }

}
