/*
 * Inflates one banner row and loads the banner's image URL into its thumbnail through Glide, with
 * a plain white drawable shown while loading, when the URL is null and on failure. The request
 * cross-fades the image in and center-crops it. A null BannerInfo returns before any load starts,
 * so the row keeps whatever image it last showed.
 */
package com.obvitra.house.ui.house

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemBannerItemBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_banner_item, parent, false)
){
    /**
     * Bound to itemView, which was inflated with attachToRoot false so that RecyclerView attaches
     * it itself.
     */
    private val binding = ItemBannerItemBinding.bind(itemView)
    private val drawable = GradientDrawable().apply {
        setColor(Color.WHITE)
    }
    /**
     * Built once per holder and reused on every bind, so rebinding allocates no new options.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * Kept as an array so it can be spread into Glide's vararg transform.
     */
    private val transformations = arrayOf(
        CenterCrop()
    )

    fun bind(bannerInfo: BannerInfo?) {
        binding.apply {
            // This return leaves bind itself, not just the apply block, so nothing below runs for
            // a null banner.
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
}
