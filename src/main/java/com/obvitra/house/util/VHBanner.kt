package com.obvitra.house.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * One page of the shared banner: the banner's picture, cropped to fill the page. A white shape
 * stands while it loads and for a missing or failed picture.
 */
class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(ImageView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    scaleType = ImageView.ScaleType.CENTER_CROP
}) {
    private val drawable = GradientDrawable().apply { setColor(Color.WHITE) }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)

    fun bind(bannerInfo: BannerInfo?) {
        // A null entry starts no load, so the page keeps what it showed before.
        bannerInfo ?: return
        Glide.with(itemView)
            .asDrawable()
            .load(bannerInfo.httpUrl)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop())
            .into(itemView as ImageView)
    }
}
