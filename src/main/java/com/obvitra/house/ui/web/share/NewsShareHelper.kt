/*
 * Prepares a mini-program share card for one news article and sends it to a chat or the moments
 * feed. setup fills share and starts a thumbnail load, and until its callback runs the share
 * methods send a null thumbnail.
 */
package com.obvitra.house.ui.web.share

import android.content.Context
import android.net.Uri

import com.obvitra.house.ui.web.SharePaths
import com.obvitra.house.wxapi.share.ShareApi
import com.obvitra.house.wxapi.share.ThumbHelper

import jetpack.aac.remote_data_source.bean.Share

class NewsShareHelper(private val context: Context) {
    private var thumbData: ByteArray? = null
    private var share: Share? = null

    fun setup(newsId: String, share: Share?) {
        val newsDetailsShareUri = SharePaths.getNewsDetailsShareUri(newsId)
        this.share = Share(
            title = share?.title ?: "",
            description = share?.subTitle ?: "",
            webpageUrl = Uri.decode(newsDetailsShareUri.toString()),
            path = "/pages/index/index?action=articleDetail&url=" + Uri.encode(
                newsDetailsShareUri.toString()
            ),
        )
        ThumbHelper(
            context,
            share?.httpCoverUrlList?.firstOrNull() ?: "https://assets.example/front/wap/articleDetail.png"
        ) { thumbData = it }

    }

    fun shareToSession() {
        ShareApi.shareToSession(share, thumbData)
    }

    fun shareToTimeline() {
        ShareApi.shareToTimeline(share, thumbData)
    }
}
