/*
 * Prepares one share card for a community: its title and description are both the community name,
 * and it holds a decoded web page URL and an app path carrying the id. ThumbHelper loads the
 * thumbnail bytes at construction, and both share methods send the card together with whatever
 * bytes have arrived.
 */
package com.obvitra.house.ui.house.community

import android.content.Context
import android.net.Uri
import com.obvitra.house.ui.web.SharePaths
import com.obvitra.house.wxapi.share.ShareApi
import com.obvitra.house.wxapi.share.ThumbHelper
import jetpack.aac.remote_data_source.bean.Share

class CommunityShareHelper(
    private val context: Context,
    private val communityId: String,
    communityName: String?,
    private val thumbUrl: String?
) {

    private val share = Share(
        title = communityName.orEmpty(),
        description = communityName.orEmpty(),
        thumbUrl = thumbUrl,
        webpageUrl = Uri.decode(SharePaths.getCommunityDetailsShareUri(communityId).toString()),
        path = "/pages/index/index?action=community&id=$communityId"
    )
    /**
     * Stays null until ThumbHelper calls block; a share made before then is sent with null.
     */
    private var thumbData: ByteArray? = null

    init {
        // With no thumbUrl a fixed fallback image is loaded, although the card's own thumbUrl
        // stays null.
        ThumbHelper(
            context,
            thumbUrl ?: "https://static.example/front/wap/articleDetail.png",
            block = {
                thumbData = it
            }
        )
    }

    fun shareToSession() {
        ShareApi.shareToSession(share, thumbData)
    }

    fun shareToTimeline() {
        ShareApi.shareToTimeline(share, thumbData)
    }
}
