/*
 * Banner adapter that starts with no data, creates a VHCommunityBanner for each page and passes
 * that page's BannerInfo, which may be null, to the holder's bind.
 */
package com.obvitra.house.ui.house.community

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class CommunityBannerAdapter : BannerAdapter<BannerInfo, VHCommunityBanner>(null) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHCommunityBanner {
        // The non-null assertion throws if the banner ever supplies a null parent.
        return VHCommunityBanner(parent!!)
    }

    override fun onBindView(holder: VHCommunityBanner?, data: BannerInfo?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
