/*
 * Shows one banner image in a RecyclerView row, using a bare ImageView as the holder's whole view.
 * The holder builds its Glide options once at construction: a light-grey rounded drawable used
 * while loading, for a null URL and on error, a cross-fade, and center-crop followed by 5 dp
 * corner rounding. bind() applies these options to each banner's URL.
 */
package com.obvitra.house.ui.home.square

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * Both -1 values are MATCH_PARENT, so the image fills the parent in width and height.
 */
class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(ImageView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(-1, -1)
}) {

    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#F0F0F0"))
        // 5 dp is converted to pixels with the display density (3.0 gives 15 px), the same radius
        // RoundedCorners uses, so the placeholder and the loaded image share one outline.
        cornerRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.resources.displayMetrics)
    }
    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    // Order matters: CenterCrop fills the target first, so the rounding is cut into the corners of
    // the visible, cropped bitmap.
    private val transformations = arrayOf<BitmapTransformation>(
        CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f))
    )

    val ivBanner = itemView as ImageView

    fun bind(bannerInfo: BannerInfo?) {
        // A null banner starts no request, so a recycled row keeps whatever it showed before.
        bannerInfo?.apply {
            Glide.with(ivBanner).asDrawable().load(httpUrl).apply(requestOptions)
                .transition(transitionOptions).transform(*transformations).into(ivBanner)
        }
    }
}
