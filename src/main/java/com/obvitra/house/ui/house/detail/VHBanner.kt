/*
 * Holds a bare ImageView and loads a banner URL into it with Glide, center-cropped with rounded
 * corners. The placeholder, request options and transforms are built once per holder and reused on
 * every bind.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class VHBanner(
    parent: ViewGroup
) : RecyclerView.ViewHolder(ImageView(parent.context)) {
    /**
     * One light grey drawable serves as placeholder, fallback and error image, so a load in
     * progress, a null URL and a failed load all show the same grey.
     */
    private val drawable = GradientDrawable().apply {
        this.setColor(Color.parseColor("#F0F0F0"))
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * CenterCrop comes before RoundedCorners, so the 4dp corners are cut from the cropped bitmap
     * and stay visible.
     */
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(), RoundedCorners(itemView.dpToPxInt(4f))
    )
    private val ivBanner = itemView as ImageView
    fun bind(bannerInfo: BannerInfo?) {
        // A null banner returns early, so the recycled view keeps whatever image it last showed.
        bannerInfo ?: return
        Glide.with(ivBanner)
            .asDrawable()
            .load(bannerInfo.httpUrl)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(ivBanner)
    }
}
