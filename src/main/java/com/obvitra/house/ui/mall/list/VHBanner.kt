/*
 * Holds one banner page and loads the item's image URL into the thumbnail with Glide, cropped to
 * fill and rounded by 5dp. A white box with 5dp corners shows while the image loads, when the URL
 * is null and when loading fails. The drawable and the Glide options are built once per holder and
 * reused on each bind.
 */
package com.obvitra.house.ui.mall.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemBannerItemBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_banner_item, parent, false)
) {
    private val binding = ItemBannerItemBinding.bind(itemView)

    private val drawable = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5F,
            itemView.context.resources.displayMetrics
        )
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap and line
     * up with the edges of the view.
     */
    private val transformations = arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f)))


    fun bind(bannerInfo: BannerInfo?) {
        // A null item returns early, leaving whatever image the view already shows.
        bannerInfo ?: return
        Glide.with(binding.ivThumbnail)
            .asDrawable()
            .load(bannerInfo.httpUrl)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(binding.ivThumbnail)
    }
}
