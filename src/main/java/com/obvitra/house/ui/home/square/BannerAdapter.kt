/*
 * Adapts BannerInfo items to VHBanner holders for the com.youth.banner carousel, starting with a
 * null data list.
 */
package com.obvitra.house.ui.home.square

import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.BannerInfo

class BannerAdapter : com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(null) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHBanner =
        VHBanner(parent!!)

    override fun onBindView(holder: VHBanner?, data: BannerInfo?, position: Int, size: Int) {
        // A null holder skips binding; null data is passed to bind unchanged.
        holder?.bind(data)
    }
}
