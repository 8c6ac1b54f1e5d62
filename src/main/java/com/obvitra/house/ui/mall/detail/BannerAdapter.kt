/*
 * Adapts a list of BannerInfo items for the youth Banner widget. It creates one VHBanner page per
 * item and passes each page's item to that holder's bind method.
 */
package com.obvitra.house.ui.mall.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerAdapter(datas: List<BannerInfo>? = null) : com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(
    datas
) {

    override fun onBindView(
        holder: VHBanner, data: BannerInfo, position: Int, size: Int,
    ) {
        holder.bind(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHBanner {
        return VHBanner(parent).apply {
            // Every page fills the pager in both directions, so the banner's own size decides how
            // large each slide is.
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
