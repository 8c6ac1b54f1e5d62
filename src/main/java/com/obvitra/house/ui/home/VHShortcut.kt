/*
 * Shows one shortcut entry as an icon and a title. bind loads the banner URL into the icon with an
 * oval placeholder and sets the title to the banner name, while the layout listener enlarges the
 * icon and sizes the placeholder to the row height after each layout.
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
import com.obvitra.house.databinding.ItemHomeShortcutBinding
import jetpack.aac.remote_data_source.bean.BannerInfo

class VHShortcut(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_shortcut, parent, false)
) {

    private val binding = ItemHomeShortcutBinding.bind(itemView)

    private val ivIcon = binding.ivIcon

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
        itemView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            drawable.setSize(v.height, v.height)
            // Enlarge the icon and shift it down so its top edge stays in place
            val scale = 1.380952F
            ivIcon.scaleX = scale
            ivIcon.scaleY = scale
            // Scaling pivots about the view centre by default, so the icon grows half its extra
            // height upward; a 100px icon grows 38.1px and moves down 19.05px.
            ivIcon.translationY = (ivIcon.height * scale - ivIcon.height) / 2
        }
    }

    fun bind(bannerInfo: BannerInfo?) {
        Glide.with(binding.ivIcon).asDrawable()
            .load(bannerInfo?.httpUrl).apply(requestOptions).into(ivIcon)
        binding.ivTitle.text = bannerInfo?.name
    }
}
