/*
 * Copies the image at the path resolved from imageUrl into a new MediaStore image entry, and shows
 * a toast on success or on any exception.
 */
package com.obvitra.house.ui.house.detail

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.wxapi.share.imagePath

/**
 * 保存图片到相册
 */
suspend fun saveImageToAlbum(context: Context, imageUrl: String) {
    try {
        val path: String = context.imagePath(imageUrl)

        val contentResolver: ContentResolver = context.contentResolver

        // Inserts an empty image row first to get a writable URI; a null result ends the function
        // without a toast.
        val fragmentUri = contentResolver.run {
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } ?: return

        contentResolver.openInputStream(Uri.parse(path))?.use { inputStream ->
            contentResolver.openOutputStream(fragmentUri)?.use { outputStream ->
                val buffered = inputStream.buffered()
                buffered.copyTo(outputStream)
                outputStream.flush()
                ToastUtils.showShort("保存成功")
            }
        }

    } catch (e: Exception) {
        // Any exception lands here, from path resolution, the insert or the stream copy.
        ToastUtils.showShort("保存失败，图片地址无效")
    }
}
