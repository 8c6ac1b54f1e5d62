/*
 * Shares an image, a web page or a mini program from Android through the WeChat Open SDK, to
 * either a chat session or the timeline. Each public method only fixes the scene and hands off to
 * a private sender for its content type. That sender builds the matching media object and passes
 * it to sendReq, which wraps it in a WXMediaMessage, then in a SendMessageToWX.Req, and sends it
 * through a newly created IWXAPI. The object holds no state, so calls need no order between them.
 */
package com.obvitra.house.wxapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.IWXSceneDataObject
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXShareUtils {
    /**
     * Session and timeline variants differ only in the scene constant they pass; every other
     * message option comes from the private sender's defaults.
     */
    fun sendWXImageObjectToSession(imagePath: String, title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXImageObject(imagePath, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneSession, context = context)
    }

    fun sendWXImageObjectToTimeline(imagePath: String, title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXImageObject(imagePath, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneTimeline, context = context)
    }

    fun sendWXWebpageObjectToSession(webpageUrl: String, title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXWebpageObject(webpageUrl, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneSession, context = context)
    }

    fun sendWXWebpageObjectToTimeline(webpageUrl: String, title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXWebpageObject(webpageUrl, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneTimeline, context = context)
    }

    /**
     * Positional order here is path then userName, while the timeline variant takes userName then
     * path, so positional callers moving between the two can swap them silently. Only this variant
     * gives userName a default.
     */
    fun sendWXMiniProgramObjectToSession(webpageUrl: String, path: String, userName: String = "YOUR_MINI_PROGRAM_ID", title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXMiniProgramObject(webpageUrl, userName, path, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneSession, context = context)
    }

    /**
     * userName has no default here, so timeline callers must always supply it.
     */
    fun sendWXMiniProgramObjectToTimeline(webpageUrl: String, userName: String, path: String, title: String, description: String, thumbData: ByteArray, context: Context) {
        sendWXMiniProgramObject(webpageUrl, userName, path, title = title, description = description, thumbData = thumbData, scene = Req.WXSceneTimeline, context = context)
    }


    /**
     * The transaction default is evaluated on every call, so each request gets a new id made of
     * "miniProgram" plus the current epoch milliseconds; at 1000 ms it would be "miniProgram1000".
     * Image and webpage sends use the same prefix. The public wrappers pass none of sdkVer, appId,
     * checkSignature or launchMode, so these defaults are the values actually sent.
     */
    private fun sendWXImageObject(imagePath: String, sdkVer: Int = 0, title: String, description: String, thumbData: ByteArray, mediaTagName: String? = null, messageAction: String? = null, messageExt: String? = null, scene: Int, sceneDataObject: IWXSceneDataObject? = null, userOpenId: String? = null, transaction: String = "miniProgram" + System.currentTimeMillis(), openId: String? = null, context: Context, appId: String = "YOUR_WECHAT_APP_ID", checkSignature: Boolean = true, launchMode: Int = 2) {
        // The image is taken from imagePath; imageData is left empty
        sendReq(sdkVer, title, description, thumbData, createWXImageObject(ByteArray(0), imagePath), mediaTagName, messageAction, messageExt, scene, sceneDataObject, userOpenId, transaction, openId, context, appId, checkSignature, launchMode)
    }

    /**
     * By default extInfo and canvasPageXml stay null and isSecretMessage is false, since the
     * public webpage methods set none of them.
     */
    private fun sendWXWebpageObject(webpageUrl: String, extInfo: String? = null, canvasPageXml: String? = null, isSecretMessage: Boolean = false, sdkVer: Int = 0, title: String, description: String, thumbData: ByteArray, mediaTagName: String? = null, messageAction: String? = null, messageExt: String? = null, scene: Int, sceneDataObject: IWXSceneDataObject? = null, userOpenId: String? = null, transaction: String = "miniProgram" + System.currentTimeMillis(), openId: String? = null, context: Context, appId: String = "YOUR_WECHAT_APP_ID", checkSignature: Boolean = true, launchMode: Int = 2) {
        sendReq(sdkVer, title, description, thumbData, createWXWebpageObject(webpageUrl = webpageUrl, extInfo = extInfo, canvasPageXml = canvasPageXml, isSecretMessage = isSecretMessage), mediaTagName, messageAction, messageExt, scene, sceneDataObject, userOpenId, transaction, openId, context, appId, checkSignature, launchMode)
    }

    /**
     * Content options default to withShareTicket true, miniprogramType 0 and disableforward 0, and
     * no public wrapper overrides them.
     */
    private fun sendWXMiniProgramObject(webpageUrl: String, userName: String, path: String, withShareTicket: Boolean = true, miniprogramType: Int = 0, disableforward: Int = 0, isUpdatableMessage: Boolean = false, isSecretMessage: Boolean = false, sdkVer: Int = 0, title: String, description: String, thumbData: ByteArray, mediaTagName: String? = null, messageAction: String? = null, messageExt: String? = null, scene: Int, sceneDataObject: IWXSceneDataObject? = null, userOpenId: String? = null, transaction: String = "miniProgram" + System.currentTimeMillis(), openId: String? = null, context: Context, appId: String = "YOUR_WECHAT_APP_ID", checkSignature: Boolean = true, launchMode: Int = 2) {
        sendReq(sdkVer, title, description, thumbData, createWXMiniProgramObject(webpageUrl, userName, path, withShareTicket, miniprogramType, disableforward, isUpdatableMessage, isSecretMessage), mediaTagName, messageAction, messageExt, scene, sceneDataObject, userOpenId, transaction, openId, context, appId, checkSignature, launchMode)
    }


    /**
     * Shared by all three content types, this method builds in a fixed order: the message wraps
     * the media object, the request wraps the message, and only then is it dispatched.
     */
    private fun sendReq(sdkVer: Int = 0, title: String, description: String, thumbData: ByteArray, mediaObject: IMediaObject, mediaTagName: String?, messageAction: String?, messageExt: String?, scene: Int, sceneDataObject: IWXSceneDataObject?, userOpenId: String?, transaction: String, openId: String?, context: Context, appId: String, checkSignature: Boolean, launchMode: Int) {
        val mediaMessage = createWXMediaMessage(sdkVer, title, description, thumbData, mediaObject, mediaTagName, messageAction, messageExt)
        val req = createReq(mediaMessage, scene, sceneDataObject, userOpenId, transaction, openId)
        // A fresh IWXAPI is built for each send and none is kept between calls. The Boolean that
        // IWXAPI.sendReq returns is dropped, so callers cannot tell from here whether the dispatch
        // went through.
        createWXAPIFactory(context, appId, checkSignature, launchMode).sendReq(req)
    }


    /**
     * Both fields are set as given, so with the empty array from sendWXImageObject the SDK must
     * read the picture from imagePath.
     */
    private fun createWXImageObject(imageData: ByteArray, imagePath: String): WXImageObject {
        return WXImageObject().apply {
            this.imageData = imageData
            this.imagePath = imagePath
        }
    }

    /**
     * Null extInfo or canvasPageXml is stored as null, not replaced.
     */
    private fun createWXWebpageObject(webpageUrl: String, extInfo: String?, canvasPageXml: String?, isSecretMessage: Boolean): WXWebpageObject {
        return WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
            this.extInfo = extInfo
            this.canvasPageXml = canvasPageXml
            this.isSecretMessage = isSecretMessage
        }
    }

    /**
     * Every argument is copied unchanged onto a new WXMiniProgramObject. webpageUrl is kept
     * alongside userName and path, so the object carries both the mini program target and a web
     * address.
     */
    private fun createWXMiniProgramObject(webpageUrl: String, userName: String, path: String, withShareTicket: Boolean, miniprogramType: Int, disableforward: Int = 0, isUpdatableMessage: Boolean, isSecretMessage: Boolean): WXMiniProgramObject {
        return WXMiniProgramObject().apply {
            this.webpageUrl = webpageUrl
            this.userName = userName
            this.path = path
            this.withShareTicket = withShareTicket
            this.miniprogramType = miniprogramType
            this.disableforward = disableforward
            this.isUpdatableMessage = isUpdatableMessage
            this.isSecretMessage = isSecretMessage
        }
    }


    /**
     * Each argument is assigned to the new Req without checks, so null sceneDataObject, userOpenId
     * or openId reach the SDK as null.
     */
    private fun createReq(message: WXMediaMessage, scene: Int, sceneDataObject: IWXSceneDataObject?, userOpenId: String?, transaction: String, openId: String?): Req {
        val req = Req()
        req.message = message
        req.scene = scene
        req.sceneDataObject = sceneDataObject
        req.userOpenId = userOpenId
        req.transaction = transaction
        req.openId = openId
        return req
    }

    /**
     * thumbData is stored exactly as passed; no resizing or length check happens here, so any
     * limit on thumbnail size is left to the caller and the SDK.
     */
    private fun createWXMediaMessage(sdkVer: Int = 0, title: String, description: String, thumbData: ByteArray, mediaObject: IMediaObject, mediaTagName: String?, messageAction: String?, messageExt: String?): WXMediaMessage {
        return WXMediaMessage().apply {
            this.sdkVer = sdkVer
            this.title = title
            this.description = description
            this.thumbData = thumbData
            this.mediaObject = mediaObject
            this.mediaTagName = mediaTagName
            this.messageAction = messageAction
            this.messageExt = messageExt
        }
    }

    /**
     * checkSignature and launchMode are forwarded untouched; the appid passed in is the only
     * identifier that ties the created API object to an app.
     */
    private fun createWXAPIFactory(context: Context, appid: String, checkSignature: Boolean, launchMode: Int): IWXAPI {
        return WXAPIFactory.createWXAPI(context, appid, checkSignature, launchMode)
    }


}
