/*
 * Opens the Matisse picker from an Activity in one of three presets (images only, videos only, or
 * both) and reads the picked items back. Each launcher builds a single Matisse chain and ends with
 * forResult(requestCode), so the picks come back through the activity's result callback under that
 * code. The caller then passes that result Intent to obtainResult for content Uris or to
 * obtainPathResult for file paths. All presets share the theme, a 3-column grid, a 0.5 thumbnail
 * scale, portrait lock and Glide loading; they differ in media types, camera capture and
 * original-size support.
 */
package com.calteza.matisse

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * Image picker allowing up to maxSelectable items, with camera capture on. Photos taken are
 * written through the FileProvider authority "<package>.fileprovider" into "matisse_dir", so that
 * authority must match the provider the app declares.
 */
fun Activity.forImageResult(
    maxSelectable: Int,
    requestCode: Int
) {
    Matisse.from(this)
        .choose(MimeType.ofImage(), false)
        .showSingleMediaType(true)
        .theme(R.style.Matisse_Zhihu)
        .countable(true)
        .maxSelectable(maxSelectable)
        .addFilter(
            GifSizeFilter(
                320,
                320,
                5 * Filter.K * Filter.K
            )
        )
        .capture(true)
        .originalEnable(true)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(Integer.MAX_VALUE)
        .captureStrategy(
            CaptureStrategy(
                true,
                "$packageName.fileprovider",
                "matisse_dir"
            )
        )
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .spanCount(3)
        .gridExpectedSize(0)
        .thumbnailScale(0.5f)
        .imageEngine(
            GlideImageEngine()
        )
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Video variant: capture and original-size toggling are off, so no capture strategy is set, and
 * the GIF filter is not added either.
 */
fun Activity.forVideoResult(
    maxSelectable: Int,
    requestCode: Int
) {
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
        .imageEngine(
            GlideImageEngine()
        )
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Mixed picker: choose gets true as its second argument instead of false. The per-type limits
 * maxImageSelectable and maxVideoSelectable are passed alongside maxSelectable(1).
 */
fun Activity.forResult(
    maxImageSelectable: Int,
    maxVideoSelectable: Int,
    requestCode: Int
) {
    Matisse.from(this)
        .choose(MimeType.ofAll(), true)
        .showSingleMediaType(false)
        .theme(R.style.Matisse_Zhihu)
        .countable(true)
        .maxSelectable(1)
        .maxSelectablePerMediaType(
            maxImageSelectable,
            maxVideoSelectable
        )
        .addFilter(
            GifSizeFilter(
                320,
                320,
                5 * Filter.K * Filter.K
            )
        )
        .capture(true)
        .originalEnable(true)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(Integer.MAX_VALUE)
        .captureStrategy(
            CaptureStrategy(
                true,
                "$packageName.fileprovider",
                "matisse_dir"
            )
        )
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .spanCount(3)
        .gridExpectedSize(0)
        .thumbnailScale(0.5f)
        .imageEngine(
            GlideImageEngine()
        )
        .setOnSelectedListener(null)
        .setOnCheckedListener(null)
        .showPreview(true)
        .forResult(requestCode)
}

/**
 * Returns the content Uris the picker stored in data; pass the Intent delivered for the request
 * code used to launch it.
 */
fun Activity.obtainResult(data: Intent): List<Uri> {
    return Matisse.obtainResult(data)
}

fun Activity.obtainPathResult(data: Intent): List<String> {
    return Matisse.obtainPathResult(data)
}
