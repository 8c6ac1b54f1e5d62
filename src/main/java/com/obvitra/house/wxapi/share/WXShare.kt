/*
 * Builds WeChat share requests for local images, web pages and mini programs and hands them to the
 * WeChat open SDK. Each public Context extension fixes a scene, either a chat session or the
 * timeline, and delegates to a per-type function that builds the SDK media object. All paths end
 * in sendReq, which wraps that object in a WXMediaMessage and a SendMessageToWX.Req. A new IWXAPI
 * is created from APP_ID for every send, so no state is kept between calls. The Boolean returned
 * is whatever IWXAPI.sendReq reports for the request.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * App id for every IWXAPI instance this file and IWXAPIInitializer create. Sharing can only succeed once it matches the
 * id registered for this app.
 */
internal const val APP_ID = "YOUR_WX_APP_ID"

/**
 * Shares the image at imagePath into a chat session and returns the SDK's send result.
 */
fun Context.sendWXImageObjectToSession(
    imagePath: String,
    title: String,
    description: String,
    thumbData: ByteArray
): Boolean {
    return sendWXImageObject(
        imagePath,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneSession
    )
}

/**
 * Same as the session variant, but posts the image to the timeline scene.
 */
fun Context.sendWXImageObjectToTimeline(
    imagePath: String,
    title: String,
    description: String,
    thumbData: ByteArray
): Boolean {
    return sendWXImageObject(
        imagePath,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneTimeline
    )
}

/**
 * Only the path is set, so imageData stays the empty array from the builder default. The
 * transaction is "image" followed by the current millisecond clock, so two sends in the same
 * millisecond get the same transaction id.
 */
private fun Context.sendWXImageObject(
    imagePath: String,
    title: String,
    description: String,
    thumbData: ByteArray,
    scene: Int
): Boolean {
    val imgObj = WXImageObject(imagePath = imagePath)
    return sendReq(
        title,
        description,
        thumbData,
        imgObj,
        scene,
        "image" + System.currentTimeMillis()
    )
}

/**
 * Forwards its arguments unchanged with the session scene.
 */
private fun Context.sendWXWebpageObjectToSession(
    webpageUrl: String,
    title: String,
    description: String,
    thumbData: ByteArray
): Boolean {
    return sendWXWebpageObject(
        webpageUrl,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneSession
    )
}

fun Context.sendWXWebpageObjectToTimeline(
    webpageUrl: String,
    title: String,
    description: String,
    thumbData: ByteArray
): Boolean {
    return sendWXWebpageObject(
        webpageUrl,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneTimeline
    )
}

/**
 * The link object leaves extInfo and canvasPageXml null and isSecretMessage false, through the
 * builder defaults.
 */
private fun Context.sendWXWebpageObject(
    webpageUrl: String,
    title: String,
    description: String,
    thumbData: ByteArray,
    scene: Int
): Boolean {
    val textObj = WXWebpageObject(webpageUrl = webpageUrl)
    return sendReq(
        title,
        description,
        thumbData,
        textObj,
        scene,
        "webpage" + System.currentTimeMillis(),
    )
}

/**
 * This takes path before webpageUrl, but the callee takes webpageUrl first, so the arguments below
 * are passed in the callee's order. Swapping them would silently mix up the two strings.
 */
fun Context.sendWXMiniProgramObjectToSession(
    path: String,
    webpageUrl: String,
    title: String,
    description: String,
    thumbData: ByteArray,
    userName: String = "YOUR_MINI_PROGRAM_USERNAME"
): Boolean {
    return sendWXMiniProgramObject(
        webpageUrl,
        path,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneSession,
        userName,
    )
}

private fun Context.sendWXMiniProgramObjectToTimeline(
    webpageUrl: String,
    path: String,
    title: String,
    description: String,
    thumbData: ByteArray,
    userName: String
): Boolean {
    return sendWXMiniProgramObject(
        webpageUrl,
        path,
        title,
        description,
        thumbData,
        SendMessageToWX.Req.WXSceneTimeline,
        userName
    )
}

private fun Context.sendWXMiniProgramObject(
    webpageUrl: String,
    path: String,
    title: String,
    description: String,
    thumbData: ByteArray,
    scene: Int,
    userName: String,
): Boolean {
    // Positional arguments here are webpageUrl, userName, path and withShareTicket = true.
    // miniprogramType and the other flags keep their builder defaults of 0 or false.
    val miniObj = WXMiniProgramObject(webpageUrl, userName, path, true)
    return sendReq(title, description, thumbData, miniObj, scene, "miniProgram" + System.currentTimeMillis())
}

// Builders that fill the SDK objects through named and default arguments
private fun WXImageObject(
    imageData: ByteArray = ByteArray(0),
    imagePath: String
): WXImageObject {
    // With no arguments this call resolves to the SDK's own constructor, not the builder above,
    // because the builder has no default for imagePath.
    val imgObj = WXImageObject()
    imgObj.imageData = imageData
    imgObj.imagePath = imagePath
    return imgObj
}

private fun WXWebpageObject(
    webpageUrl: String,
    extInfo: String? = null,
    canvasPageXml: String? = null,
    isSecretMessage: Boolean = false
): WXWebpageObject {
    // As with the image builder, the empty call resolves to the SDK constructor, because
    // webpageUrl is required here.
    val webpageObj = WXWebpageObject()
    webpageObj.webpageUrl = webpageUrl
    webpageObj.extInfo = extInfo
    webpageObj.canvasPageXml = canvasPageXml
    webpageObj.isSecretMessage = isSecretMessage
    return webpageObj
}

private fun WXMiniProgramObject(
    webpageUrl: String,
    userName: String,
    path: String,
    withShareTicket: Boolean = false,
    miniprogramType: Int = 0,
    disableforward: Int = 0,
    isUpdatableMessage: Boolean = false,
    isSecretMessage: Boolean = false
): WXMiniProgramObject {
    val miniObj = WXMiniProgramObject()
    miniObj.webpageUrl = webpageUrl
    miniObj.userName = userName
    miniObj.path = path
    miniObj.withShareTicket = withShareTicket
    miniObj.miniprogramType = miniprogramType
    miniObj.disableforward = disableforward
    miniObj.isUpdatableMessage = isUpdatableMessage
    miniObj.isSecretMessage = isSecretMessage
    return miniObj
}

/**
 * Only title, description, thumbData and mediaObject are required. sdkVer defaults to 0 and the
 * tag, action and ext strings default to null.
 */
private fun WXMediaMessage(
    sdkVer: Int = 0,
    title: String,
    description: String,
    thumbData: ByteArray,
    mediaObject: WXMediaMessage.IMediaObject,
    mediaTagName: String? = null,
    messageAction: String? = null,
    messageExt: String? = null
): WXMediaMessage {
    val message = WXMediaMessage()
    message.sdkVer = sdkVer
    message.title = title
    message.description = description
    message.thumbData = thumbData
    message.mediaObject = mediaObject
    message.mediaTagName = mediaTagName
    message.messageAction = messageAction
    message.messageExt = messageExt
    return message
}

/**
 * transaction is the only string without a default, so every request built here carries one. The
 * scene data and open ids stay null unless they are passed.
 */
private fun Req(
    message: WXMediaMessage,
    scene: Int,
    sceneDataObject: SendMessageToWX.IWXSceneDataObject? = null,
    userOpenId: String? = null,
    transaction: String,
    openId: String? = null
): SendMessageToWX.Req {
    val req = SendMessageToWX.Req()
    req.message = message
    req.scene = scene
    req.sceneDataObject = sceneDataObject
    req.userOpenId = userOpenId
    req.transaction = transaction
    req.openId = openId
    return req
}

/**
 * Common end point for every share type: it builds the message with default tag, action and ext
 * values, then the request with the given scene and transaction.
 */
private fun Context.sendReq(
    title: String,
    description: String,
    thumbData: ByteArray,
    mediaObject: WXMediaMessage.IMediaObject,
    scene: Int,
    transaction: String
): Boolean {
    val req = Req(
        message = WXMediaMessage(
            title = title,
            description = description,
            thumbData = thumbData,
            mediaObject = mediaObject
        ),
        scene = scene,
        transaction = transaction
    )
    // A fresh IWXAPI is made for each request rather than reused, so nothing needs to be released
    // afterwards.
    return createWXAPI().sendReq(req)
}

private fun Context.createWXAPI(): IWXAPI {
    // The true argument asks the SDK to check the app signature when it creates the instance.
    return WXAPIFactory.createWXAPI(this, APP_ID, true)
}
