/*
 * Shows one shortcut entry as an icon and title, like the home shortcut row but without enlarging
 * the icon. bind loads the banner URL with the oval placeholder and sets the title; a layout
 * listener sizes that placeholder to the row height.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.obvitra.house.databinding.ItemShortcutDdvBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHShortcutDdv(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_shortcut_ddv, parent, false)
) {

    private val binding = ItemShortcutDdvBinding.bind(itemView)

    private val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.parseColor("#F8F8F8"))
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f)))

    init {
        // Reruns on every layout change, giving the oval placeholder an intrinsic width and height
        // equal to the row height.
        itemView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            drawable.setSize(v.height, v.height)
        }
    }

    fun bind(bannerInfo: BannerInfo?) {
        Glide.with(binding.ivIcon).asDrawable()
            .load(bannerInfo?.httpUrl).apply(requestOptions).into(binding.ivIcon)
        // A null bannerInfo sets null text, which leaves the title empty, while Glide shows the
        // fallback.
        binding.ivTitle.text = bannerInfo?.name
    }
}
