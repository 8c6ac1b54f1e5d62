/*
 * Shows one square-feed post as a card with a Glide-loaded cover, a media-type badge, the text, a
 * view count and a creation time. The placeholder shape, cross-fade and crop-then-round transforms
 * are built once per holder and reused on every bind.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeSquareBinding

import jetpack.aac.remote_data_source.bean.Circle

class VHSquare(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_square, parent, false)
    ) {

    private val binding = ItemHomeSquareBinding.bind(itemView)

    private val drawable = GradientDrawable().apply {
        val density = itemView.context.resources.displayMetrics
        setColor(Color.parseColor("#F8F8F8"))
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, density
        )
    }

    /**
     * The same rounded shape shows while loading, when the URL is null and when the load fails.
     */
    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * Cropping runs first so the corners are cut on the final cropped bitmap; the radii go
     * top-left, top-right, bottom-right, bottom-left, so only the left corners round by 5dp.
     */
    private val transformations = arrayOf(
        CenterCrop(),
        GranularRoundedCorners(SizeUtils.dp2px(5f).toFloat(), 0f, 0f, SizeUtils.dp2px(5f).toFloat())
    )

    fun bind(circle: Circle?) {
        val binding = binding
        // A null circle changes nothing, so the views keep what an earlier bind set.
        if (circle != null) {
            Glide.with(binding.ivCover)
                .asDrawable()
                .load(circle.coverUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(binding.ivCover)

            // The else branch clears the badge so a recycled view does not keep the icon of an
            // earlier post of type 0 or 1.
            when (circle.type) {
                "0" -> binding.ivType.setImageResource(R.drawable.ic_selected_square_video)
                "1" -> binding.ivType.setImageResource(R.drawable.ic_selected_square_image)
                else -> binding.ivType.setImageDrawable(null)
            }

            binding.tvTitle.text = circle.content
            binding.tvViewCount.text = "${circle.browseNum}人观看"
            binding.tvDate.text = circle.createTime
        }
    }

}
