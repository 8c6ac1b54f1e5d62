/*
 * Builds a mini-program share card for a trade detail item and sends it to a chat or the moments
 * feed. setup must run first, because the share methods send whatever share and thumbData hold,
 * which is null before it.
 */
package com.obvitra.house.ui.web.share

import android.content.Context
import android.net.Uri

import com.obvitra.house.ui.web.SharePaths
import com.obvitra.house.wxapi.share.ShareApi
import com.obvitra.house.wxapi.share.ThumbHelper

import jetpack.aac.remote_data_source.bean.Share

class MallShareHelper(private val context: Context) {
    var thumbData: ByteArray? = null
    var share: Share? = null

    fun setup(serviceId: String, share: Share?) {
        val title: String = share?.title ?: ""
        val description: String = share?.depict ?: ""
        val webpageUrl =
            Uri.decode(SharePaths.getTradeDetailsShareUri(serviceId).toString())
        // Only ids 11, 12 and 31 get their own action. Any other id goes into an id parameter, so
        // id 45 gives /pages/index/index?action=detail&id=45.
        var path = "/pages/index/index?action="
        when (serviceId) {
            "11" -> {
                path += "detail11"
            }
            "12" -> {
                path += "detail12"
            }
            "31" -> {
                path += "detail31"
            }
            else -> {
                path += "detail&id=$serviceId"
            }
        }
        this@MallShareHelper.share = Share(
            title = title,
            description = description,
            webpageUrl = webpageUrl,
            path = path,
        )
        // Here share is the parameter, which shadows the property just assigned, so the picture
        // list comes from the incoming data.
        ThumbHelper(context, share?.allPicture) { thumbData = it }
    }

    fun shareToSession() {
        ShareApi.shareToSession(share, thumbData)
    }

    fun shareToTimeline() {
        ShareApi.shareToTimeline(share, thumbData)
    }
}
