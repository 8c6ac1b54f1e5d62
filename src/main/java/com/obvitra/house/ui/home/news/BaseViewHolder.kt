/*
 * Base for news list view holders: subclasses bind a News item and load images with glideLoadInto.
 * Each load shows a shared light-grey rounded drawable while loading, for a null url and on error,
 * cross-fades the result in, and crops and rounds it. The drawable and options are built once per
 * holder and reused for every load.
 */
package com.obvitra.house.ui.home.news

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import jetpack.aac.remote_data_source.bean.News

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The 5dp corner radius is converted with the item view's display metrics, so it matches the
     * 5dp rounding applied to loaded images.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#F8F8F8"))
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            itemView.context.resources.displayMetrics,
        )
    }

    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * The order matters: the bitmap is center-cropped first and then rounded, so the corners are
     * cut from the cropped edges.
     */
    private val transformations = arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f)))

    abstract fun bind(news: News?)

    /**
     * A null url shows the fallback drawable instead of starting a network load.
     */
    protected fun ImageView.glideLoadInto(url: String?) {
        val imageView = this
        Glide.with(imageView).asDrawable().load(url)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(imageView)
    }
}
