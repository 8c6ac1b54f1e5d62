/*
 * Downloads a share poster and prepares the data for sharing it as an image. Creating the helper
 * starts a Glide download into itself, and the downloaded file goes to Luban with a 10000 KB skip
 * threshold. onSuccess copies the result under cache/share/weixin, grants the package
 * com.tencent.mm read access to its FileProvider URI, and runs a second Luban pass with a 32 KB
 * threshold to make the thumbnail. Only that second callback fills bundle.
 */
package com.obvitra.house.ui.house.detail.share

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jetpack.aac.remote_data_source.bean.Share
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class HDImageShareHelper(private val context: Context, private val share: Share) :
    CustomTarget<File>(),
    OnCompressListener {
    /**
     * Filled asynchronously. It stays empty if the download or either compression fails, because
     * the error callbacks do nothing.
     */
    val bundle: Bundle = bundleOf()

    init {
        //下载图片
        Glide.with(context).downloadOnly().load(share.playBillUrl).into(this)
    }

    /**
     * 返回下载图片缓存地址
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // 文件压缩
        Luban.with(context)
            .setCompressListener(this)
            .ignoreBy(10000)
            .setTargetDir(context.cacheDir.absolutePath)
            .load(resource)
            .launch()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onStart() {}
    override fun onError(e: Throwable?) {}

    override fun onSuccess(file: File?) {
        val authority = context.packageName + ".fileprovider"
        // For example, a poster URL ending in /poster/abc.jpg gives abc.jpg; a URL with no path
        // segment falls back to the fixed name.
        val fileName = Uri.parse(share.playBillUrl).lastPathSegment ?: "default_image.jpg"

        // 通过fileProvider授权微信读取分享图片
        val cacheDir = context.cacheDir
        val imagePath = File(cacheDir, "share/weixin/")
        imagePath.mkdirs()
        val imageFile = File(imagePath, fileName)
        // The authority must match a FileProvider declared for a path covering cache/share/weixin;
        // otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, authority, imageFile, "DisplayName")
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // overwrite is true, so sharing a poster with the same file name replaces the earlier
        // copy. A null file copies nothing, although the URI has already been granted.
        file?.copyTo(imageFile, true)
        //压缩图片分享缩率图
        Luban.with(context)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) {
                    bundle.putAll(
                        bundleOf(
                            "title" to share.mainTitle,
                            "description" to share.desc,
                            "thumbData" to file?.readBytes(),
                            "imagePath" to uri.toString(),
                        )
                    )
                }

                override fun onError(e: Throwable?) {}
            })
            .ignoreBy(32)
            .setTargetDir(context.cacheDir.absolutePath)
            .load(file)
            .launch()
    }
}
