/*
 * Shows one banner image as a rounded icon in a topic row. A layout listener registered at
 * construction keeps the oval placeholder's intrinsic size equal to the row height, so the
 * placeholder, fallback and error image is a circle whose diameter tracks the row, until the image
 * loads with a center crop and rounded corners.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeHousingTopicBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHHousingTopic(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_housing_topic, parent, false)
) {

    private val binding = ItemHomeHousingTopicBinding.bind(itemView)

    private val metrics: DisplayMetrics = itemView.context.resources.displayMetrics
    /**
     * RoundedCorners takes whole pixels, so 3dp at density 2.75 (8.25px) becomes 8px.
     */
    private val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics)
    private val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.parseColor("#F8F8F8"))
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop(), RoundedCorners(corner.toInt()))

    init {
        // Runs on every layout change, so the placeholder size follows later height changes too.
        itemView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            drawable.setSize(v.height, v.height)
        }
    }

    fun bind(bannerInfo: BannerInfo?) {
        // A null bannerInfo passes a null URL, which Glide answers with the fallback drawable.
        Glide.with(binding.ivIcon).asDrawable()
            .load(bannerInfo?.httpUrl).apply(requestOptions).transform(*transformations).into(binding.ivIcon)
    }
}
