/*
 * Opens the Matisse media picker from an Activity for images only, videos only or a mix of both,
 * then reads the picked items back. Each launcher sets up a portrait, three-column grid with Glide
 * thumbnails at half scale and starts the picker with forResult(requestCode). The caller then
 * handles onActivityResult for that code and passes the returned Intent to obtainResult or
 * obtainPathResult. The image and mixed modes allow camera capture under the authority packageName
 * + ".fileprovider", which must match a FileProvider the app declares.
 */
package com.obvitra.media.matisse

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.R
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * Matisse图片选择配置
 * @param maxSelectable Int 最大图片数
 * @param requestCode Int
 */
fun Activity.forImageResult(maxSelectable: Int, requestCode: Int) {
    // GifSizeFilter gets 320 by 320 and 5 * K * K bytes. maxOriginalSize(Integer.MAX_VALUE) puts
    // no practical cap on the original size, and capture goes to the "matisse_dir" folder through
    // the app's FileProvider.
    Matisse.from(this)
        .choose(MimeType.ofImage(), false)
        .showSingleMediaType(true)
        .theme(R.style.Matisse_Zhihu)
        .countable(true)
        .maxSelectable(maxSelectable)
        .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
        .capture(true)
        .originalEnable(true)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(Integer.MAX_VALUE)
        .captureStrategy(CaptureStrategy(true, "$packageName.fileprovider", "matisse_dir"))
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .spanCount(3)
        .gridExpectedSize(0)
        .thumbnailScale(0.5f)
        .imageEngine(GlideImageEngine())
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Matisse视频选择配置
 * @param maxSelectable Int 最大视频数
 * @param requestCode Int
 */
fun Activity.forVideoResult(maxSelectable: Int, requestCode: Int) {
    // Video mode turns off camera capture and the original toggle, so it sets no capture strategy
    // and no GIF filter.
    Matisse.from(this)
        .choose(MimeType.ofVideo(), false)
        .showSingleMediaType(true)
        .theme(R.style.Matisse_Zhihu)
        .countable(true)
        .maxSelectable(maxSelectable)
        .capture(false)
        .originalEnable(false)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(Integer.MAX_VALUE)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .spanCount(3)
        .gridExpectedSize(0)
        .thumbnailScale(0.5f)
        .imageEngine(GlideImageEngine())
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Matisse图片视频选择配置
 * @param maxImageSelectable Int 最大图片数
 * @param maxVideoSelectable Int 最大视频数
 * @param requestCode Int
 */
fun Activity.forResult(maxImageSelectable: Int, maxVideoSelectable: Int, requestCode: Int) {
    // The true flag on choose keeps each selection to one media type, and
    // maxSelectablePerMediaType gives separate limits for images and videos. maxSelectable(1)
    // comes before those per-type limits in the chain.
    Matisse.from(this)
        .choose(MimeType.ofAll(), true)
        .showSingleMediaType(false)
        .theme(R.style.Matisse_Zhihu)
        .countable(true)
        .maxSelectable(1)
        .maxSelectablePerMediaType(maxImageSelectable, maxVideoSelectable)
        .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
        .capture(true)
        .originalEnable(true)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(Integer.MAX_VALUE)
        .captureStrategy(CaptureStrategy(true, "$packageName.fileprovider", "matisse_dir"))
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .spanCount(3)
        .gridExpectedSize(0)
        .thumbnailScale(0.5f)
        .imageEngine(GlideImageEngine())
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Reads the content Uris of the picked items from the result Intent that the picker delivered for
 * the request code.
 */
fun Activity.obtainResult(data: Intent): MutableList<Uri> {
    return Matisse.obtainResult(data)
}

/**
 * Same selection as obtainResult, but returned as file path strings.
 */
fun Activity.obtainPathResult(data: Intent): MutableList<String> {
    return Matisse.obtainPathResult(data)
}
