/*
 * Shares a web page link card to WeChat chats or Moments, using the Share bean's title,
 * description and URL. A thumbnail passed in is used directly. Otherwise a callback set up at
 * construction fills it, and shares sent before then carry a null thumbnail. Both methods build
 * the same message and differ only in the scene.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import jetpack.aac.remote_data_source.bean.Share

/**
 * 回话和朋友圈分享网页
 */
class WXWebpageObjectSharer(
    private val context: Context,
    private val share: Share,
    private var mThumbData: ByteArray? = null,
) {

    init {
        mThumbData ?: ThumbDataDownloader(context, share.thumbUrl) {
            mThumbData = it
        }
    }

    /**
     * 分享网页到会话
     */
    fun shareToSession() {
        val req = SendMessageToWX.Req()
        req.transaction = "WXWebpageObject"
        req.scene = SendMessageToWX.Req.WXSceneSession
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
            // The page URL goes into the media object rather than the message itself. The message
            // carries only the card's text and thumbnail.
            val wpo = WXWebpageObject(share.webpageUrl)
            mediaObject = wpo
        }
        req.message = msg
        IWXAPIInitializer.wxApi.sendReq(req)
    }

    /**
     * 分享网页到朋友圈
     */
    fun shareToTimeline() {
        val req = SendMessageToWX.Req()
        req.transaction = "WXWebpageObject"
        // Only the scene differs from shareToSession, and the transaction string is shared by
        // both.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
            val wpo = WXWebpageObject(share.webpageUrl)
            mediaObject = wpo
        }
        req.message = msg
        IWXAPIInitializer.wxApi.sendReq(req)
    }
}
