/*
 * Sends a caller-supplied share card to a chat or the moments feed, with a thumbnail loaded from
 * its thumbUrl.
 */
package com.obvitra.house.ui.web.share

import android.content.Context

import com.obvitra.house.wxapi.share.ShareApi
import com.obvitra.house.wxapi.share.ThumbHelper

import jetpack.aac.remote_data_source.bean.Share

class WebShareHelper(private val context: Context,val shareId: String, val share: Share?) {
    private var thumbData: ByteArray = byteArrayOf()
    init {
        ThumbHelper(context,share?.thumbUrl) { thumbData = it }
    }
    /**
     * Fetches the thumbnail again and shares to the chat only from the callback, so the card
     * carries the loaded image.
     */
    fun shareToSessionEnvelope(){
        ThumbHelper(context,share?.thumbUrl) { thumbData = it
            shareToSession()
        }
    }
    fun shareToSession() {
        ShareApi.shareToSession(share, thumbData)
    }
    fun shareToTimeline() {
        ShareApi.shareToTimeline(share, thumbData)
    }
}
