/*
 * Shows one banner cover image inside a RecyclerView row, with the row view inflated from a layout
 * resource. The Glide options, the crossfade and the crop-then-round transformations are built
 * once per holder and reused on every bind. The image, its white placeholder and its corners all
 * share one 6 dp radius.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeBannerCoverBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHPager(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_home_banner_cover,
        parent,
        false
    )
) {
    private val binding = ItemHomeBannerCoverBinding.bind(itemView)
    /**
     * Read again on each access from the item view's resources rather than cached.
     */
    private val metrics: DisplayMetrics
        get() {
            return itemView.context.resources.displayMetrics
        }

    /**
     * Converts 6 dp to pixels; at density 3 this is 18F.
     */
    private val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, metrics)
    /**
     * A white rounded rectangle that stands in while loading, when the URL is null, and when
     * loading fails.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = corner
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
     */
    private val transformations = arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(corner.toInt()))

    /**
     * A null bannerInfo loads a null model, so Glide shows the fallback drawable.
     */
    fun bind(bannerInfo: BannerInfo?) {
        binding.apply {
            Glide.with(ivCover)
                .asDrawable()
                .load(bannerInfo?.httpUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivCover)
        }
    }
}
