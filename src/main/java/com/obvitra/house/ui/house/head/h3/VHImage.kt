package com.obvitra.house.ui.house.head.h3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * 图片item: one picture of the strip, shown by an [ImageItemView].
 */
class VHImage(parent: ViewGroup) : RecyclerView.ViewHolder(ImageItemView(parent.context)) {
    private val imageItemView = itemView as ImageItemView

    fun bind(bannerInfo: BannerInfo?) {
        imageItemView.updateUI(bannerInfo)
    }
}
