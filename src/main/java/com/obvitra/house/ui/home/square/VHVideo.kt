/*
 * Fills a video-post row from a Circle: the cover, the duration, the text, the author's round
 * avatar, a badge, the author's name and the view count. bind() stores the post on itemView.tag,
 * sizes the cover from the width and height, loads the images and sets the texts. Rows are
 * recycled, so both sizing branches reset the ratio, the height and adjustViewBounds. Otherwise a
 * previous video's shape would carry over.
 */
package com.obvitra.house.ui.home.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareVideoBinding

import jetpack.aac.remote_data_source.bean.Circle

class VHVideo(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_video, parent, false)
) {
    private val binding = ItemSquareVideoBinding.bind(itemView)
    private val dp5 = SizeUtils.dp2px(5f).toFloat()

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf<BitmapTransformation>(
        FitCenter(), GranularRoundedCorners(dp5, dp5, 0f, 0f)
    )

    fun bind(circle: Circle?) {
        // Set even when the post is null, so the tag never points at an earlier post, although the
        // views themselves keep their old content.
        itemView.tag = circle
        circle?.apply {
            // Known size: fix the cover's aspect ratio; otherwise let it wrap its content
            if (width != null && height != null) {
                (binding.ivCoverUrl.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // "H," makes the height follow the width. For example, a width of 1920 and a
                    // height of 1080 give "H,1920:1080", so a cover 360 px wide becomes 202 px
                    // tall.
                    it.dimensionRatio = "H," + (width ?: "1") + ":" + (height ?: "1")
                    // The height must be 0 (MATCH_CONSTRAINT) for ConstraintLayout to apply the
                    // ratio.
                    it.height = 0
                    // Disabled so the drawable's intrinsic size cannot override the ratio-derived
                    // height.
                    binding.ivCoverUrl.adjustViewBounds = false
                }
            } else {
                (binding.ivCoverUrl.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.dimensionRatio = null
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // With no known size, the cover takes the loaded image's own proportions.
                    binding.ivCoverUrl.adjustViewBounds = true
                }
            }
            // Prefers coverUrl and falls back to url. FitCenter shows the whole frame, and only
            // the top two corners are rounded by 5 dp.
            Glide.with(binding.ivCoverUrl).asDrawable().load(coverUrl ?: url)
                .transition(transitionOptions).transform(*transformations).into(binding.ivCoverUrl)
            binding.tvDuration.text = duration
            binding.tvDescribe.text = content

            Glide.with(binding.ivAvatar).asDrawable().load(imageUrl)
                .transition(transitionOptions).transform(CircleCrop()).into(binding.ivAvatar)
            // The badge shows only when vstate equals "1". INVISIBLE reserves its space, so the
            // layout stays stable across rows.
            binding.ivVstate.visibility = if ("1" == vstate) View.VISIBLE else View.INVISIBLE

            binding.tvName.text = masterName
            binding.tvViews.text = browseNum
        }
    }
}
