/*
 * Banner adapter for BannerInfo items that starts with no data, creates one VHHousingTopic per
 * page and hands each item, possibly null, to its bind.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class TopicsAdapter : BannerAdapter<BannerInfo, VHHousingTopic>(null) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHHousingTopic {
        return VHHousingTopic(parent!!)
    }

    override fun onBindView(holder: VHHousingTopic?, data: BannerInfo?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
