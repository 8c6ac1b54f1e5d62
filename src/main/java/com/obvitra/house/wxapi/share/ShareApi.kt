/*
 * Turns a Share into a WeChat request and sends it through the app's shared API instance. A chat
 * gets a mini-program card, while the moments feed gets a plain web page link. Both methods do
 * nothing when share is null, and they pass thumbData into the message as given.
 */
package com.obvitra.house.wxapi.share

import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import jetpack.aac.remote_data_source.bean.Share

object ShareApi {
    fun shareToSession(share: Share?, thumbData: ByteArray?) {
        share?.let {
            val req = SendMessageToWX.Req()
            // The transaction string tags this request so that its response can be matched to it.
            req.transaction = "miniProgram_session"
            req.scene = SendMessageToWX.Req.WXSceneSession
            val msg = WXMediaMessage()
            msg.title = share.title
            msg.description = share.description
            msg.thumbData = thumbData
            val miniProgram = WXMiniProgramObject()
            miniProgram.webpageUrl = share.webpageUrl
            miniProgram.userName = "YOUR_MINI_PROGRAM_USERNAME"
            miniProgram.path = share.path
            miniProgram.withShareTicket = false
            // release version of the mini program
            miniProgram.miniprogramType = 0
            msg.mediaObject = miniProgram
            req.message = msg
            IWXAPIInitializer.wxApi.sendReq(req)
        }
    }

    fun shareToTimeline(share: Share?, thumbData: ByteArray?) {
        share?.let {
            val req = SendMessageToWX.Req()
            req.transaction = "miniProgram_timeline"
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            val msg = WXMediaMessage()
            msg.title = share.title
            msg.description = share.description
            msg.thumbData = thumbData
            // The timeline scene receives only the web link, so the mini-program path from share
            // is not used here.
            msg.mediaObject = WXWebpageObject(share.webpageUrl)
            req.message = msg
            IWXAPIInitializer.wxApi.sendReq(req)
        }
    }
}
