/*
 * Suspends until Glide has downloaded the URL to a local file. It resumes with that file, or
 * throws a plain Exception when the load fails or is cleared first.
 */
package com.obvitra.house.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.downloadFile(thumbUrl: String): File {
    return suspendCancellableCoroutine { cont ->
        Glide.with(this)
            .downloadOnly()
            .load(thumbUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    cont.resume(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Clearing can come after the file was already delivered; the isActive check
                    // avoids resuming the continuation a second time, which would throw.
                    if (cont.isActive) cont.resumeWithException(Exception())
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    cont.resumeWithException(Exception())
                }
            })
    }
}
