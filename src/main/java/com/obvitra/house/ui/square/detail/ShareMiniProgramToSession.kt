/*
 * Sends the detail's share data to a chat session as a mini program. Any missing text field
 * becomes an empty string. A thumbnail not yet loaded by loadShareThumbs becomes an empty byte
 * array.
 */
package com.obvitra.house.ui.square.detail

import android.view.View
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession

internal class ShareMiniProgramToSession(
    private val fragment: SquareDetailFragment,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        // The share data is read when the action runs, not when it is built, so it reflects the
        // latest UI state.
        val share = fragment.viewModel.uiState.value.share
        val context = view.context
        val path = share.path ?: ""
        val webpageUrl = share.webpageUrl ?: ""
        val title = share.title ?: ""
        val description = share.description ?: ""
        val thumbData = fragment.miniProgramThumbData ?: ByteArray(0)

        context.sendWXMiniProgramObjectToSession(
            path,
            webpageUrl,
            title,
            description,
            thumbData
        )
    }
}
