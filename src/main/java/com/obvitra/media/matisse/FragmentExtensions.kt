/*
 * Fragment versions of the Matisse launchers and result readers, with the same three modes and
 * settings as the Activity versions. Starting from the Fragment means the result comes back to the
 * Fragment's onActivityResult with the given request code, and the returned Intent then goes to
 * obtainResult or obtainPathResult. The capture authority uses requireContext(), which throws
 * IllegalStateException if the Fragment is not attached. So the image and mixed launchers must
 * only be called while the Fragment is attached.
 */
package com.obvitra.media.matisse

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.fragment.app.Fragment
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
fun Fragment.forImageResult(maxSelectable: Int, requestCode: Int) {
    // requireContext() supplies the package name for the FileProvider authority. The GIF filter
    // gets 320 by 320 and 5 * K * K bytes, the same as the Activity version.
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
        .captureStrategy(CaptureStrategy(true, "${requireContext().packageName}.fileprovider", "matisse_dir"))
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
fun Fragment.forVideoResult(maxSelectable: Int, requestCode: Int) {
    // Video mode has no capture and no original toggle, so it never calls requireContext() and
    // also works before the Fragment has a FileProvider authority to build.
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
fun Fragment.forResult(maxImageSelectable: Int, maxVideoSelectable: Int, requestCode: Int) {
    // Mixed mode keeps a selection to a single media type and applies separate image and video
    // limits after maxSelectable(1).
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
        .captureStrategy(CaptureStrategy(true, "${requireContext().packageName}.fileprovider", "matisse_dir"))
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
 * Returns the content Uris from the picker's result Intent for this Fragment's request.
 */
fun Fragment.obtainResult(data: Intent): MutableList<Uri> {
    return Matisse.obtainResult(data)
}

/**
 * Returns the same selection as file path strings.
 */
fun Fragment.obtainPathResult(data: Intent): MutableList<String> {
    return Matisse.obtainPathResult(data)
}
