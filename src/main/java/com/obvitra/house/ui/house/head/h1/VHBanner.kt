/*
 * Holds one full-size ImageView per banner page and loads the entry's image into it with Glide.
 * The options are built once per holder and reused on every bind: a flat grey drawable for
 * loading, null and failed loads, a cross-fade, then center-crop followed by 4 dp rounded corners.
 */
package com.obvitra.house.ui.house.head.h1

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

internal class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
) {
    private val drawable = GradientDrawable()
        .apply { setColor(Color.parseColor("#F0F0F0")) }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    // Order matters: cropping first means the corners are rounded at the edges of the cropped
    // image that is actually shown.
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        RoundedCorners(itemView.dpToPxInt(4f))
    )
    private val ivBanner = itemView as ImageView

    fun bind(bannerInfo: BannerInfo?) {
        // A null entry starts no load, so the view keeps whatever image it last showed.
        bannerInfo?.let {
            Glide.with(ivBanner)
                .asDrawable()
                .load(it.httpUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivBanner)
        }
    }
}
