/*
 * Sends the poster at the state's imageUrl to a WeChat chat as an image, with its title and
 * description.
 */
package com.obvitra.house.ui.house.detail

import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.wxapi.share.imagePath
import com.obvitra.house.wxapi.share.sendWXImageObjectToSession

/**
 * 分享海报到微信会话
 */
internal suspend fun sharePosterToSession(
    fragment: HouseDetailFragment,
    state: HouseDetailViewModel.ShareUiState
) {
    val context = fragment.requireContext()
    val imagePath = context.imagePath(state.imageUrl)
    // Passes no thumbnail bytes, only the image path and the text.
    context.sendWXImageObjectToSession(
        imagePath,
        state.title,
        state.description,
        thumbData = byteArrayOf()
    )
}
