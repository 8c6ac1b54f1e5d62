/*
 * Turns an image URL into share data through compress, giving each use a byte cap: 128 KiB for
 * mini program thumbs, 64 KiB by default for other thumbs, 25 MiB for full images. Thumb functions
 * return the compressed file's bytes, and imagePath returns a content URI string for a cached
 * copy. Any exception yields an empty array or empty string.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.obvitra.house.util.compress
import java.io.File
import kotlin.io.copyTo
import kotlin.io.readBytes

suspend fun Context.miniProgramThumbData(thumbUrl: String): ByteArray {
    return try {
        // 128 * 1024 = 131072 bytes.
        val thumb = compress(thumbUrl, 128 * 1024)
        thumb.readBytes()
    } catch (e: Exception) {
        byteArrayOf()
    }
}

suspend fun Context.thumbData(
    thumbUrl: String,
    upperLimit: Int = 64 * 1024,
): ByteArray {
    return try {
        val thumb = compress(thumbUrl, upperLimit)
        thumb.readBytes()
    } catch (e: Exception) {
        byteArrayOf()
    }
}

suspend fun Context.imagePath(
    imageUrl: String,
): String {
    return try {
        // 25 * 1024 * 1024 = 26214400 bytes.
        val image = compress(imageUrl, 25 * 1024 * 1024)
        getUriForFile(this, imageUrl, image)
    } catch (e: Exception) {
        return ""
    }
}

// Copies the image into the shared cache folder and grants WeChat read access to it
private fun getUriForFile(
    context: Context,
    imageUrl: String,
    image: File?,
): String {
    val authority = context.packageName + ".fileprovider"
    // For ".../a/b.jpg" the name is "b.jpg"; a URL with no path falls back to default_image.jpg.
    val lastSegment = Uri.parse(imageUrl).lastPathSegment ?: "default_image.jpg"
    val shareDir = File(context.cacheDir, "share/weixin/")
    shareDir.mkdirs()
    val galleryFile = File(shareDir, lastSegment)
    // FileProvider throws if no provider is registered under this authority covering the folder,
    // which imagePath turns into an empty string.
    val uri = FileProvider.getUriForFile(context, authority, galleryFile, "DisplayName")
    context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // Overwrite is on, so two URLs ending in the same name share one cached file.
    image?.copyTo(galleryFile, true)
    return uri.toString()

}
