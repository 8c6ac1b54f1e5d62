/*
 * Supplies the banner's pages. Each page is a VHBanner stretched to fill the banner, and binding
 * hands the page's BannerInfo to the holder.
 */
package com.obvitra.house.ui.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerAdapter(datas: List<BannerInfo>? = null) :
    com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHBanner {
        return VHBanner(parent).also {
            // MATCH_PARENT in both directions makes every page fill the banner's paging area.
            it.itemView.layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
    }

    override fun onBindView(holder: VHBanner, data: BannerInfo, position: Int, size: Int) {
        holder.bind(data)
    }
}
