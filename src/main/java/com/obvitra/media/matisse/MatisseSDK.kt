/*
 * Forwards a picker result Intent to Matisse.obtainResult and returns the URIs of the chosen
 * items.
 */
package com.obvitra.media.matisse

import android.content.Intent
import android.net.Uri
import com.zhihu.matisse.Matisse

/**
 * The picked media of a picker result, for callers outside an Activity or Fragment extension.
 */
object MatisseSDK {
    fun obtainResult(data: Intent): MutableList<Uri> = Matisse.obtainResult(data)
}
