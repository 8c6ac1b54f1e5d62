/*
 * Feeds a banner carousel that starts with no data; each page gets a new VHPager, and binding
 * hands that page's BannerInfo to it.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class PagerAdapter : BannerAdapter<BannerInfo, VHPager>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHPager {
        return VHPager(parent)
    }

    override fun onBindView(holder: VHPager, data: BannerInfo, position: Int, size: Int) {
        holder.bind(data)
    }
}
