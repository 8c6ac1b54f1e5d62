/*
 * Fills a text-only post row from a Circle: the content, the author's round avatar, a badge, the
 * author's name and the view count. There is no cover, so no sizing is needed.
 */
package com.obvitra.house.ui.home.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareTextBinding

import jetpack.aac.remote_data_source.bean.Circle

class VHText(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_text, parent, false)
) {
    private val binding = ItemSquareTextBinding.bind(itemView)
    private val dp5 = SizeUtils.dp2px(5f).toFloat()

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(), GranularRoundedCorners(dp5, dp5, 0f, 0f)
    )

    fun bind(circle: Circle?) {
        // Set even for a null post, so the tag always reflects the latest bind, while a null post
        // leaves every view as it was.
        itemView.tag = circle
        circle?.apply {
            binding.tvDescribe.text = content

            // CircleCrop is passed directly, so the avatar is cropped to a circle regardless of
            // its source shape.
            Glide.with(binding.ivAvatar).asDrawable().load(imageUrl)
                .transition(transitionOptions).transform(CircleCrop()).into(binding.ivAvatar)
            // The badge is visible only for the exact string "1". INVISIBLE keeps its space, so
            // the name does not jump sideways.
            binding.ivVstate.visibility = if ("1" == vstate) View.VISIBLE else View.INVISIBLE

            binding.tvName.text = masterName
            binding.tvViews.text = browseNum
        }
    }
}
