package com.obvitra.house.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils

/**
 * The app's page in the device's app store, and web pages in the browser.
 */
object MarketUtils {
    /**
     * Opens this app's store page (market://details?id=…); without a store app, a toast says so.
     */
    fun openAppStore(context: Context) {
        val uri = Uri.parse("market://details?id=${context.packageName}")
        start(context, Intent(Intent.ACTION_VIEW, uri), "未找到应用市场")
    }

    fun openWebPage(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), "未找到浏览器")
    }

    private fun start(context: Context, intent: Intent, failure: String) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(failure)
        }
    }
}
