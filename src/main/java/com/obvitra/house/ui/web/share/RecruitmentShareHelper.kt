/*
 * Shares a fixed recruitment card to a chat or the moments feed. It needs no setup call, because
 * the card is built and the thumbnail load is started on construction.
 */
package com.obvitra.house.ui.web.share

import android.content.Context
import android.net.Uri

import com.obvitra.house.ui.web.SharePaths
import com.obvitra.house.wxapi.share.ShareApi
import com.obvitra.house.wxapi.share.ThumbHelper

import jetpack.aac.remote_data_source.bean.Share

class RecruitmentShareHelper(private val context: Context) {
    private var share: Share? = null
    private var thumbData: ByteArray? = null

    init {
        val decode =
            Uri.decode(SharePaths.getRecruitmentUri().toString())
        // The decoded link is encoded again for the path so that it stays a single url parameter.
        share = Share(
            title = "示例公司招聘啦！",
            description = "快来看看有没有适合你的岗位",
            webpageUrl = decode,
            path = "/pages/index/index?action=recruitment&url=" + Uri.encode(decode),
        )
        ThumbHelper(
            context,
            "https://assets.example/front/wap/recruit/rencaiShare.png"
        ) { thumbData = it }
    }

    fun shareToSession() {
        ShareApi.shareToSession(share, thumbData)
    }

    fun shareToTimeline() {
        ShareApi.shareToTimeline(share, thumbData)
    }
}
