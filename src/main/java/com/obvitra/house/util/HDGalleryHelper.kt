/*
 * Puts images into the shared picture gallery in three independent ways. download fetches a URL
 * with Glide and saves the bitmap through ImageUtils. insertImage creates a MediaStore row by hand
 * and streams the bitmap into it. scanFile asks the media scanner to index an existing file and
 * logs the outcome.
 */
package com.obvitra.house.util

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.content.ContentValues
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream
import java.io.File

class HDGalleryHelper {
    fun download(context: Context, url: String) {
        // Without write permission the user only sees a toast; no permission request is made.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.showShort("保存失败，需要手动打开存储权限")
            return
        }

        // The load is asynchronous and this method returns at once. Only onResourceReady is
        // overridden, so a failed load shows no message.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val uri = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG)
                // A null URI means the save failed, and no toast is shown.
                if (uri != null) {
                    ToastUtils.showShort("保存成功")
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })
    }

    fun insertImage(context: Context, fileName: String, bitmap: Bitmap): Uri? {
        // Save image to gallery
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // This absolute path is only recorded in the DATA column; the image bytes are written
        // through the content resolver further down.
        val path: String = File(directory, fileName).absolutePath
        // The bitmap is compressed into memory only to measure its byte count for the SIZE column.
        // The constructor argument is just the buffer's initial capacity.
        val size = ByteArrayOutputStream(3686400).use { baos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.size()
        }

        var uri: Uri? = null
        val contentResolver = context.contentResolver
        val values = ContentValues()
        // The MediaStore date columns are filled with seconds since the epoch, so milliseconds are
        // divided by 1000.
        val time = (System.currentTimeMillis() / 1000).toInt()
        values.put(MediaStore.Images.Media.DATA, path)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time)
        values.put(MediaStore.Images.ImageColumns.SIZE, size)
        values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.width)
        values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.height)
        // If the insert returns null, nothing is written and null is returned to the caller.
        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            // The use block closes the stream once the bitmap is written, even if compress throws.
            contentResolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
        }

        return uri
    }

    fun scanFile(context: Context, path: String, mimeType: String) {
        // The callback runs after the scan finishes and only prints the scanned path and the
        // resulting URI.
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType)) { p, uri ->
            println("path=$p")
            println("uri=$uri")
        }
    }
}
