/*
 * Fills an image-post row from a Circle: the cover, the image count, the text, the author's round
 * avatar, a badge, the author's name and the view count. bind() first stores the post on
 * itemView.tag, then sizes the cover, then loads the images and sets the texts. Holders are
 * recycled, so each branch of the cover sizing sets all three of the ratio, the height and
 * adjustViewBounds. Otherwise a previous row's ratio would leak into the next row.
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
import com.obvitra.house.databinding.ItemSquareImageBinding

import jetpack.aac.remote_data_source.bean.Circle

class VHImage(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_image, parent, false)
) {
    private val binding = ItemSquareImageBinding.bind(itemView)
    private val dp5 = SizeUtils.dp2px(5f).toFloat()

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf<BitmapTransformation>(
        FitCenter(), GranularRoundedCorners(dp5, dp5, 0f, 0f)
    )

    fun bind(circle: Circle?) {
        // Set even when the post is null, so the tag always matches the latest bind, even though
        // the views are left unchanged.
        itemView.tag = circle
        circle?.apply {
            // Known size: fix the cover's aspect ratio; otherwise let it wrap its content
            if (width != null && height != null) {
                (binding.ivCoverUrl.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The "H," prefix tells ConstraintLayout to compute the height from the width.
                    // For example, a width of 720 and a height of 1280 give "H,720:1280", so a
                    // cover 300 px wide becomes about 533 px tall.
                    it.dimensionRatio = "H," + (width ?: "1") + ":" + (height ?: "1")
                    // A height of 0 is MATCH_CONSTRAINT, and the dimension ratio only takes effect
                    // in that mode.
                    it.height = 0
                    // Turned off so the view does not resize to the drawable's own aspect ratio
                    // instead of the server's.
                    binding.ivCoverUrl.adjustViewBounds = false
                }
            } else {
                (binding.ivCoverUrl.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.dimensionRatio = null
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // With no ratio, the view wraps the loaded image and keeps the image's aspect
                    // ratio.
                    binding.ivCoverUrl.adjustViewBounds = true
                }
            }
            // Uses coverUrl first and falls back to url when it is null. FitCenter keeps the whole
            // image, and only the top-left and top-right corners are rounded by 5 dp.
            Glide.with(binding.ivCoverUrl).asDrawable().load(coverUrl ?: url)
                .transition(transitionOptions).transform(*transformations).into(binding.ivCoverUrl)
            // In this layout, tvDuration holds the image count.
            binding.tvDuration.text = imageNum
            binding.tvDescribe.text = content

            Glide.with(binding.ivAvatar).asDrawable().load(imageUrl)
                .transition(transitionOptions).transform(CircleCrop()).into(binding.ivAvatar)
            // The badge shows only when vstate is exactly "1". INVISIBLE still takes up its space,
            // so the row layout does not shift.
            binding.ivVstate.visibility = if ("1" == vstate) View.VISIBLE else View.INVISIBLE

            binding.tvName.text = masterName
            binding.tvViews.text = browseNum
        }
    }
}
