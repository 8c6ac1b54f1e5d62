/*
 * Shares the state's mini program to a WeChat chat, after first loading thumbnail bytes from
 * thumbUrl.
 */
package com.obvitra.house.ui.house.detail

import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession

/**
 * 分享小程序到微信会话
 */
internal suspend fun shareMiniProgramToSession(
    fragment: HouseDetailFragment,
    state: HouseDetailViewModel.ShareUiState
) {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    val context = fragment.requireContext()
    val thumbData = context.miniProgramThumbData(state.thumbUrl)
    context.sendWXMiniProgramObjectToSession(
        state.path,
        state.webpageUrl,
        state.title,
        state.description,
        thumbData
    )
}
