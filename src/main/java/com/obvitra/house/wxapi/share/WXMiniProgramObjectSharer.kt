/*
 * Shares a WeChat mini program card to chats or Moments, built from the Share bean's title,
 * description, path and web page URL. If no thumbnail bytes are passed in, construction sets up a
 * callback that fills them. A share made before that callback stores a value sends a null
 * thumbnail. The two share methods differ only in the target scene.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import jetpack.aac.remote_data_source.bean.Share

/**
 * 分享小程序
 */
class WXMiniProgramObjectSharer(
    private val context: Context,
    private val share: Share,
    private var mThumbData: ByteArray? = null,
) {

    init {
        // The downloader is created only when the constructor received no thumbnail.
        mThumbData ?: ThumbDataDownloader(context, share.thumbUrl) {
            mThumbData = it
        }
    }

    /**
     * 分享给好友
     */
    fun shareToSession() {
        val req = SendMessageToWX.Req()
        req.transaction = "WXMiniProgramObject"
        req.scene = SendMessageToWX.Req.WXSceneSession
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
        }
        val wxmo = WXMiniProgramObject().apply {
            // webpageUrl is the page WeChat shows on clients that cannot launch mini programs.
            webpageUrl = share.webpageUrl
            userName = "YOUR_MINIPROGRAM_USERNAME"
            path = share.path
            withShareTicket = false
            // The release build of the mini program is opened, without a share ticket.
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        msg.mediaObject = wxmo
        req.message = msg
        IWXAPIInitializer.wxApi.sendReq(req)
    }

    /**
     * 分享到朋友圈
     */
    fun shareToTimeline() {
        val req = SendMessageToWX.Req()
        req.transaction = "WXMiniProgramObject"
        // Only the scene differs from shareToSession. The transaction string is the same, so
        // responses do not tell the two apart.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
        }
        val wxmo = WXMiniProgramObject().apply {
            webpageUrl = share.webpageUrl
            userName = "YOUR_MINIPROGRAM_USERNAME"
            path = share.path
            withShareTicket = false
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        msg.mediaObject = wxmo
        req.message = msg
        IWXAPIInitializer.wxApi.sendReq(req)
    }
}
