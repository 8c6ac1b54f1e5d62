/*
 * Fills a category row, which shows an icon and a title, from a BannerInfo entry. The icon is
 * loaded from the entry's URL with a cross-fade and center-crop. The name is written straight into
 * the title.
 */
package com.obvitra.house.ui.home.square

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquareCategoryBinding

import jetpack.aac.remote_data_source.bean.BannerInfo

class VHCategory(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_category, parent, false)
) {
    private val binding = ItemSquareCategoryBinding.bind(itemView)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop())

    fun bind(bannerInfo: BannerInfo?) {
        // Nothing is done for a null entry, so a recycled row keeps its previous icon and title.
        bannerInfo?.apply {
            Glide.with(binding.ivIcon).asDrawable().load(httpUrl).transition(transitionOptions)
                .transform(*transformations).into(binding.ivIcon)
            binding.tvTitle.text = name
        }
    }
}
