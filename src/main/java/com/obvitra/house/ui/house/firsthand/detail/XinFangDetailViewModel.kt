package com.obvitra.house.ui.house.firsthand.detail

import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.thumbData
import jetpack.aac.remote_data_source.bean.Share
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class XinFangDetailViewModel {
    suspend fun Share.toShareUiState(): ShareUiState {
        // coroutineScope waits for both loads; if either fails, the other is cancelled and the
        // exception is rethrown from here.
        return coroutineScope {
            // Both thumbnails are loaded in parallel
            val miniProgramThumbDataDeferred = async {
                miniProgramThumbData(
                    context,
                    thumbUrl ?: ""
                )
            }
            val thumbDataDeferred = async {
                thumbData(
                    context,
                    thumbUrl ?: ""
                )
            }
            // Null share fields become empty strings, so ShareUiState always gets non-null values.
            ShareUiState(
                miniProgramPath = path ?: "",
                webPageUrl = webpageUrl ?: "",
                title = title ?: "",
                description = description ?: "",
                thumbUrl = thumbUrl ?: "",
                miniProgramThumbData = miniProgramThumbDataDeferred.await(),
                thumbData = thumbDataDeferred.await()
            )
        }
    }
}
