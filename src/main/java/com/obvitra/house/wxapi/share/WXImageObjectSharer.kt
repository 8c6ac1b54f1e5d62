/*
 * Shares a poster image to WeChat chats or Moments and can save that image to the gallery.
 * Construction sets up two callbacks. One fills the thumbnail bytes when none were passed in, and
 * the other fills the local image path from the poster. Both share methods read these fields at
 * call time, so a share made before a callback has stored its value sends null. savePoster copies
 * the file at that path into a new MediaStore image on a background thread.
 */
package com.obvitra.house.wxapi.share

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.io.BufferedInputStream
import java.util.concurrent.Executors
import jetpack.aac.remote_data_source.bean.Share

/**
 * 分享图片、保存图片
 */
class WXImageObjectSharer(
    private val context: Context,
    private val share: Share,
    private var mThumbData: ByteArray? = null,
) {

    init {
        // The downloader is built only when no thumbnail was given, so a byte array supplied by
        // the caller is kept as is.
        mThumbData ?: ThumbDataDownloader(context, share.thumbUrl) {
            mThumbData = it
        }
    }

    private var mImagePath: String? = null

    /**
     * This block must stay below the mImagePath declaration. Initializers run in text order, so an
     * earlier block would have a path set synchronously overwritten by the null initializer.
     */
    init {
        WXImageObjectDownloader(context, share.poster) {
            mImagePath = it
        }
    }

    /**
     * 分享图片给好友
     */
    fun shareToSession() {
        val req = SendMessageToWX.Req()
        // The SDK returns this transaction string in its response. It is the same for both scenes,
        // so it marks only the kind of share, not where it went.
        req.transaction = "WXImageObject"
        req.scene = SendMessageToWX.Req.WXSceneSession
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
        }

        val imgObj = WXImageObject().apply {
            imagePath = mImagePath
        }
        msg.mediaObject = imgObj

        req.message = msg;
        IWXAPIInitializer.wxApi.sendReq(req)
    }

    /**
     * 分享图片到朋友圈
     */
    fun shareToTimeline() {
        val req = SendMessageToWX.Req()
        req.transaction = "WXImageObject"
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        val msg = WXMediaMessage().apply {
            title = share.title
            description = share.description
            thumbData = mThumbData
        }
        val imgObj = WXImageObject().apply {
            imagePath = mImagePath
        }
        msg.mediaObject = imgObj

        req.message = msg;
        IWXAPIInitializer.wxApi.sendReq(req)
    }

    /**
     * 保存海报
     */
    fun savePoster(context: Context, imagePath: String? = mImagePath) {
        if (imagePath == null) return

        // The default for imagePath is read at each call, so it picks up whatever path the
        // callback has stored by then.
        Executors.newSingleThreadExecutor().submit {
            val resolver = context.contentResolver
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            if (imageUri != null) {
                // imagePath is parsed as a URI, so it must be a string the content resolver can
                // open. The toast is shown only when the insert and both streams succeed.
                resolver.openInputStream(Uri.parse(imagePath))?.use {
                    resolver.openOutputStream(imageUri)?.use { os ->
                        (it as? BufferedInputStream ?: BufferedInputStream(it, DEFAULT_BUFFER_SIZE)).copyTo(os)
                        os.flush()
                        ToastUtils.showShort("保存成功")
                    }
                }
            }
        }
    }
}
