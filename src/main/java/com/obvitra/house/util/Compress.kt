/*
 * Shrinks an image at a URL to fit a byte limit. The file is downloaded, compressed once by Luban
 * into the cache directory, and then re-encoded as JPEG at falling quality until it fits or
 * quality runs out. Each re-encode overwrites the Luban output in place. The returned file can
 * still exceed the limit when even quality 0 is too large.
 */
package com.obvitra.house.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

suspend fun Context.compress(thumbUrl: String, upperLimit: Int): File {
    return compress(downloadFile(thumbUrl), upperLimit)
}

private suspend fun Context.compress(file: File, upperLimit: Int): File {
    // Coarse compression
    var result = compressByLuban(file, upperLimit)

    // While not reach the upper limit, fine compression
    var quality = 60
    // Luban may still exceed the limit, so JPEG quality steps down from 50 by 10 per pass until
    // the file fits or quality reaches zero.
    while (result.length() > upperLimit && quality > 0) {
        val options = BitmapFactory.Options()
        // Decoding must happen before the stream below is opened, because opening it truncates
        // this same file.
        val bitmap = BitmapFactory.decodeFile(result.absolutePath, options)
        FileOutputStream(result).use { fos ->
            quality = (quality - 10).coerceIn(0, 100)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            // Each pass decodes a fresh bitmap, so freeing it here keeps at most one in memory; at
            // most six passes run, at quality 50 down to 0.
            bitmap.recycle()
        }
    }

    return result
}

private suspend fun Context.compressByLuban(file: File, upperLimit: Int): File {
    return suspendCancellableCoroutine { cont ->
        Luban.with(this)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(compressed: File?) {
                    compressed ?: return
                    cont.resume(compressed)
                }

                override fun onError(e: Throwable?) {
                    e ?: return
                    cont.resumeWithException(e)
                }
            })
            .setFocusAlpha(false)
            .setTargetDir(cacheDir.absolutePath)
            .ignoreBy(upperLimit shr 10)
            .load(file)
            .launch()
    }
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}
