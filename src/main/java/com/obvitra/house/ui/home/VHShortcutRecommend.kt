/*
 * Inflates the shortcut recommendation row and shows one banner image in its icon view. The
 * constructor inflates the layout against the parent without attaching it, leaving that to
 * RecyclerView, which then calls bind for each position to start a Glide load of the banner URL.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemShortcutRecommendBinding

import jetpack.aac.remote_data_source.bean.BannerInfo

class VHShortcutRecommend(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shortcut_recommend, parent, false)
    ) {

    private val binding = ItemShortcutRecommendBinding.bind(itemView)

    /**
     * Rounded shape with a solid fill; the 5dp corner radius is converted to pixels with the
     * screen density, for example 15px at density 3.
     */
    private val drawable = GradientDrawable().apply {
        val density = itemView.context.resources.displayMetrics
        setColor(Color.parseColor("#F8F8F8"))
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, density
        )
    }

    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    private val transformations = arrayOf(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    /**
     * A null bannerInfo is not skipped here: Glide still receives a request, with a null model.
     */
    fun bind(bannerInfo: BannerInfo?) {
        val binding = binding
        Glide.with(binding.ivIcon)
            .asDrawable()
            .load(bannerInfo?.httpUrl)
            .into(binding.ivIcon)
    }

}
