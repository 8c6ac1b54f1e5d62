/*
 * Feeds HDBanner items to the banner library, building each VHHDBanner from its parent view and
 * leaving display to its bind.
 */
package com.obvitra.house.ui.house.detail

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import jetpack.aac.remote_data_source.bean.HDBanner

class HDBannerAdapter(list: List<HDBanner>) :
    BannerAdapter<HDBanner, VHHDBanner>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHHDBanner {
        return VHHDBanner(parent!!)
    }

    override fun onBindView(holder: VHHDBanner?, data: HDBanner?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
