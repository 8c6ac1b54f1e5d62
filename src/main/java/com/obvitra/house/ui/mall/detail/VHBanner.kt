/*
 * Binds one banner image into a bare ImageView that serves as the holder's item view. The image is
 * loaded by Glide with a cross-fade, a center crop and then 6dp rounded corners, and one
 * flat-color drawable covers the placeholder, null URL and error cases.
 */
package com.obvitra.house.ui.mall.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class VHBanner(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(ImageView(parent.context)) {

    private val ivThumbnail: ImageView = itemView as ImageView
    /**
     * One drawable instance backs all three request states, so the slot looks the same while
     * loading, on a null URL and on failure.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#F0F0F0"))
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * The crop runs first, so the corners are rounded on the final cropped bitmap.
     */
    private val transformations = arrayOf(
        CenterCrop(),
        RoundedCorners(itemView.dpToPxInt(6f))
    )

    fun bind(bannerInfo: BannerInfo?) {
        // A null banner skips the load entirely, so a recycled holder keeps whatever the view last
        // showed.
        bannerInfo?.let {
            Glide
                .with(ivThumbnail)
                .asDrawable()
                .load(it.httpUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivThumbnail)
        }
    }

}
