/*
 * Adapts BannerInfo items for the banner widget: it creates a VHBanner for each page and hands
 * that page's item to the holder's bind method.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * The adapter starts with a null data list, so a data set has to be supplied later for any pages
 * to appear.
 */
class BannerAdapter : com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(null) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHBanner {
        return VHBanner(parent!!)
    }

    override fun onBindView(holder: VHBanner?, data: BannerInfo?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
