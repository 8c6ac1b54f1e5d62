/*
 * Banner adapter that starts with no data list, creates a VHBanner for each item and passes each
 * BannerInfo to its bind.
 */
package com.obvitra.house.util

import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.BannerInfo

open class BannerAdapter : com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(null) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHBanner {
        return VHBanner(parent)
    }

    override fun onBindView(holder: VHBanner, data: BannerInfo, position: Int, size: Int) {
        holder.bind(data)
    }
}
