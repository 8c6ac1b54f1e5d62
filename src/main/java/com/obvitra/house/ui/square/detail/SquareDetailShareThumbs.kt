/*
 * Fetches both share thumbnails for the state's thumbUrl and stores them on the fragment for the
 * share actions.
 */
package com.obvitra.house.ui.square.detail

import com.obvitra.house.ui.viewmodel.SquareDetailViewModel
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.thumbData

internal suspend inline fun loadShareThumbs(
    fragment: SquareDetailFragment,
    state: SquareDetailViewModel.SquareDetailUiState
) {
    // With no thumbUrl, both fields keep their previous values.
    val thumbUrl = state.share.thumbUrl ?: return
    // If the fragment has no context, this stores null.
    fragment.miniProgramThumbData =
        fragment.context?.miniProgramThumbData(thumbUrl)

    fragment.thumbData = fragment.context?.thumbData(thumbUrl)
}
