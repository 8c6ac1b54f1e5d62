/*
 * Adapts a list of BannerInfo to the banner library: each page gets a new VHBanner, which is
 * filled by its bind call.
 */
package com.obvitra.house.ui.house.head.h1

import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerAdapter(datas: List<BannerInfo>? = null) :
    com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = VHBanner(parent)

    override fun onBindView(holder: VHBanner, data: BannerInfo, position: Int, size: Int) {
        holder.bind(data)
    }
}
