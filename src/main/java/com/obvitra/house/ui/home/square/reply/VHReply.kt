/*
 * Inflates one reply row and fills it from a Comment, using "1" string flags to control delete
 * visibility, the verified badge and the like state. For replies of type "1", the plain content is
 * replaced with a gray prefix and a blue @name before the text.
 */
package com.obvitra.house.ui.home.square.reply

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareDetailReplyBinding
import jetpack.aac.remote_data_source.bean.Comment

class VHReply(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_detail_reply, parent, false)
) {
    val binding = ItemSquareDetailReplyBinding.bind(itemView)

    fun bind(item: Comment?) {
        // A null item returns early and leaves the recycled row's previous content in place.
        item ?: return
        // The delete button is GONE unless isSelf is "1".
        binding.tvDelete.isVisible = "1" == item.isSelf
        Glide.with(binding.ivAvatar)
            .load(item.imageUrl)
            .circleCrop()
            .into(binding.ivAvatar)
        // INVISIBLE keeps the badge's space, so the layout does not shift between rows.
        binding.ivVstate.visibility = if ("1" == item.vstate) View.VISIBLE else View.INVISIBLE
        binding.tvName.text = item.niceName
        binding.tvContent.text = item.replyContent
        binding.tvTime.text = item.replyTime
        binding.tvLikeNum.text = item.likeNum
        // The selected state drives the like icon's appearance.
        binding.ivLike.isSelected = item.isLike == "1"
        // Overwrites the text set above. For example, atNiceName "Ann" yields the prefix, then "
        // @Ann ", then replyContent. A null name would show as " @null ".
        if ("1" == item.type) {
            binding.tvContent.text = SpannableStringBuilder().append(
                SpannableString.valueOf("回复").apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#999999")),
                        0,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            ).append(
                SpannableString.valueOf(" @${item.atNiceName} ").apply {
                    // Exclusive span bounds keep the blue color from spreading onto the appended
                    // reply text.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#0170C6")),
                        0,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            ).append(item.replyContent)
        }
    }
}
