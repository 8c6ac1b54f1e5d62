/*
 * Feeds BannerInfo items to the banner widget, creating a VHBanner for each page and passing each
 * item to that holder to bind.
 */
package com.obvitra.house.ui.mall.list

import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.BannerInfo

class BannerAdapter : com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(null) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHBanner {
        return VHBanner(parent!!)
    }

    override fun onBindView(holder: VHBanner?, data: BannerInfo?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
