/*
 * Fragment counterparts of the Activity launchers, starting the Matisse picker from a Fragment so
 * the result arrives in the fragment's result callback under requestCode. The three presets build
 * the same chains as the Activity versions: images only with camera capture and a GIF filter,
 * videos only without capture, or both with separate per-type limits. Results are read with
 * obtainResult for Uris or obtainPathResult for paths, given the Intent received for that request
 * code.
 */
package com.calteza.matisse

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri

import androidx.fragment.app.Fragment

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * Image picker for up to maxSelectable items, with camera capture and original-size selection on.
 */
fun Fragment.forImageResult(
    maxSelectable: Int,
    requestCode: Int
) {
    // The FileProvider authority is built from the host activity's package name at call time. If
    // the fragment is detached, activity is null and the template yields "null.fileprovider", so
    // call this only while the fragment is attached.
    Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Zhihu)
            .countable(true)
            .maxSelectable(maxSelectable)
            .addFilter(
                    GifSizeFilter(
                            320, 320,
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
                            "${activity?.packageName}.fileprovider",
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
 * Video variant: capture and original-size are off, and neither a capture strategy nor the GIF
 * filter is set, so the host activity's package name is not read here.
 */
fun Fragment.forVideoResult(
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
 * Mixed picker: choose gets true as its second argument, and the per-type caps maxImageSelectable
 * and maxVideoSelectable are passed next to maxSelectable(1). Capture uses the same
 * activity-derived authority as forImageResult, so the same attach requirement applies.
 */
fun Fragment.forResult(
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
                            320, 320,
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
                            "${activity?.packageName}.fileprovider",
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
 * Delegates to Matisse.obtainResult, returning the picked items as content Uris.
 */
fun Fragment.obtainResult(data: Intent): List<Uri> {
    return Matisse.obtainResult(data)
}

/**
 * Delegates to Matisse.obtainPathResult, returning the picked items as file path strings.
 */
fun Fragment.obtainPathResult(data: Intent): List<String> {
    return Matisse.obtainPathResult(data)
}
