/*
 * Prepares a poster image for sharing with WeChat. Creating the object starts a Glide download of
 * poster; the file is compressed by Luban and copied into cache/share/weixin under a name taken
 * from the URL. Then block receives a FileProvider content URI that WeChat has been granted
 * permission to read. The instance serves as both the Glide target and the Luban listener.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class WXImageObjectDownloader(
    private val context: Context,
    private val poster: String?,
    private val block: (String) -> Unit
) : CustomTarget<File>(), OnCompressListener {

    init {
        Glide.with(context)
            .downloadOnly()
            .load(poster)
            .into(this)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // ignoreBy(10000) leaves any image of 10000 KB or less uncompressed, so most posters are
        // only copied.
        Luban.with(context)
            .setCompressListener(this)
            .ignoreBy(10000)
            .setTargetDir(context.getCacheDir().absolutePath)
            .load(resource)
            .launch()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onStart() {
    }

    override fun onSuccess(file: File?) {
        val authority = context.packageName + ".fileprovider"
        val uri = Uri.parse(poster)
        // For a URL path ending in /img/poster.png the name is poster.png. File(it).name strips
        // any directory part from the decoded segment. An absent or empty segment, ".", or ".."
        // falls back to default_image.jpg.
        val fileName = uri.lastPathSegment
            ?.let { File(it).name }
            ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: "default_image.jpg"
        val folder = File(context.cacheDir, "share/weixin/")
        folder.mkdirs()
        val target = File(folder, fileName)
        // The authority must match the app's FileProvider declaration, and share/weixin must be
        // within its configured paths or this throws; the fourth argument is the display name the
        // provider reports.
        val targetUri = FileProvider.getUriForFile(context, authority, target, "DisplayName")
        // WeChat needs read access to the shared image
        context.grantUriPermission("com.tencent.mm", targetUri, FLAG_GRANT_READ_URI_PERMISSION)
        // overwrite = true replaces a file with the same name left by an earlier share.
        file?.copyTo(target, overwrite = true)
        block(targetUri.toString())
    }

    override fun onError(e: Throwable?) {
    }
}
