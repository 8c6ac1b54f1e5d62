/*
 * Builds a share UI state for AnXinPeiGouViewModel from a Share bean. Both thumbnails are loaded
 * at the same time from the same thumbUrl, awaited, and then Base64-encoded, and every null text
 * field becomes an empty string.
 */
package com.obvitra.house.ui.home.anxin328

import android.util.Base64
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.thumbData
import jetpack.aac.remote_data_source.bean.Share
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Because the loads run inside coroutineScope, a failure in either thumbnail load cancels the
 * other and is rethrown to the caller.
 */
internal suspend fun AnXinPeiGouViewModel.toShareUiState(
    share: Share
): AnXinPeiGouViewModel.ShareUiState =
    coroutineScope {
        // 两张缩略图并发加载
        val miniProgramThumbDataDeferred = async { context.miniProgramThumbData(share.thumbUrl ?: "") }
        val thumbDataDeferred = async { context.thumbData(share.thumbUrl ?: "") }
        // 协程返回结果
        val miniProgramThumbData = miniProgramThumbDataDeferred.await()
        // 协程返回结果
        val thumbData = thumbDataDeferred.await()

        // Base64.DEFAULT adds line breaks to the encoded thumbnail strings.
        AnXinPeiGouViewModel.ShareUiState(
            path = share.path ?: "",
            webpageUrl = share.webpageUrl ?: "",
            title = share.title ?: "",
            description = share.description ?: "",
            thumbUrl = share.thumbUrl ?: "",
            miniProgramThumbData = Base64.encodeToString(miniProgramThumbData, Base64.DEFAULT),
            thumbData = Base64.encodeToString(thumbData, Base64.DEFAULT),
        )
    }
