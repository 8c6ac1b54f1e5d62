/*
 * Turns a thumbnail URL into compressed image bytes delivered to block. One object is both the
 * Glide target and the Luban listener, so the download in init leads to onResourceReady, which
 * starts compression, whose onSuccess reads the file and calls block. Failures at any step are
 * silent and block is not called.
 */
package com.obvitra.house.wxapi.share

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ThumbDataDownloader(private val context: Context, private val thumbUrl: String?, private val block: (ByteArray)->Unit) : CustomTarget<File>(), OnCompressListener {

    /**
     * Constructing the object is enough to start the work; no separate start call exists.
     */
    init {
        Glide.with(context)
            .downloadOnly()
            .load(thumbUrl)
            .into(this)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        Luban.with(context)
            .setCompressListener(this)
            .ignoreBy(32)
            .setTargetDir(context.getCacheDir().absolutePath)
            .load(resource)
            .launch()
    }

    override fun onStart() {
    }

    override fun onSuccess(file: File?) {
        // A null result file returns early, so block only ever sees real bytes.
        val data = file?.readBytes() ?: return
        block.invoke(data)
    }

    override fun onError(e: Throwable?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
