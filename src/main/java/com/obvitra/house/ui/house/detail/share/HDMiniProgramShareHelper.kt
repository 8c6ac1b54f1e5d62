/*
 * Gathers the data for sharing a house detail page as a mini-program card. Creating the helper
 * starts a Glide download of share.thumbUrl into itself, and Luban compresses it with a 32 KB skip
 * threshold. onSuccess fills bundle with the title, description, thumbnail bytes, decoded web page
 * URL, mini-program path and ids. The keys webPageUrl, path, title and description are the ones
 * HDCashShareDialog reads from its arguments. bundle stays empty until that callback, and stays
 * empty for good if the download or compression fails.
 */
package com.obvitra.house.ui.house.detail.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvitra.house.ui.web.SharePaths
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.old.UserHelper
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class HDMiniProgramShareHelper(
    private val context: Context,
    private val share: Share,
    private val houseId: String,
    private val origin: String
) : CustomTarget<File>(),
    OnCompressListener {
    /**
     * Read by callers only after onSuccess has run; before then it holds no keys.
     */
    val bundle: Bundle = bundleOf()

    init {
        Glide.with(context).downloadOnly().load(share.thumbUrl).into(this)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        //缩略图压缩
        Luban.with(context)
            .setCompressListener(this)
            .ignoreBy(32)
            .setTargetDir(context.cacheDir.absolutePath)
            .load(resource)
            .launch()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onStart() {}
    override fun onError(e: Throwable?) {}

    override fun onSuccess(file: File?) {
        //分享用户Id
        val userId = UserHelper.getUserId()

        //分享网页链接
        val webPageUrl = Uri.decode(SharePaths.getHouseDetailsShareUri(houseId, origin).toString())

        val path = SharePaths.getHouseDetailsShareUri(houseId, origin)
            .buildUpon()
            .appendQueryParameter("shareUserId", userId)
        //小程序页面路径
        val miniProgramPath = "/pages/index/index?action=009010&houseId=$houseId&origin=$origin&shareUserId=$userId"

        bundle.putAll(
            bundleOf(
                "title" to share.mainTitle,
                "description" to share.desc,
                "thumbData" to file?.readBytes(),
                "webPageUrl" to webPageUrl,
                "path" to miniProgramPath,
                "houseId" to houseId,
                "origin" to origin,
                "shareUserId" to userId,
            )
        )
    }
}
