/*
 * Shares the state's webpage link to WeChat Moments with title, description and a thumbnail loaded
 * from thumbUrl.
 */
package com.obvitra.house.ui.house.detail

import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import com.obvitra.house.wxapi.share.thumbData

/**
 * 分享网页到微信朋友圈
 */
internal suspend fun shareWebpageToTimeline(
    fragment: HouseDetailFragment,
    state: HouseDetailViewModel.ShareUiState
) {
    val context = fragment.requireContext()
    // If loading the thumbnail throws, the share is never sent.
    val thumbData = context.thumbData(state.thumbUrl)
    context.sendWXWebpageObjectToTimeline(
        state.webpageUrl,
        state.title,
        state.description,
        thumbData
    )
}
