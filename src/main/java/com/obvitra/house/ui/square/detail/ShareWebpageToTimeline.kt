/*
 * Shares the detail to the timeline as a webpage. It uses the same share fields and the same
 * empty-value fallbacks, but uses thumbData instead of the mini program thumbnail and sends no
 * path.
 */
package com.obvitra.house.ui.square.detail

import android.view.View
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline

internal class ShareWebpageToTimeline(
    private val fragment: SquareDetailFragment,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        val share = fragment.viewModel.uiState.value.share
        val context = view.context
        val webpageUrl = share.webpageUrl ?: ""
        val title = share.title ?: ""
        val description = share.description ?: ""
        val thumbData = fragment.thumbData ?: ByteArray(0)

        context.sendWXWebpageObjectToTimeline(
            webpageUrl,
            title,
            description,
            thumbData
        )
    }
}
