package com.obvitra.house.ui.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvitra.house.util.SchemeUtils

/**
 * The WebViewClient of the H5 pages in WebFragment: web links load in the page itself; a link to
 * an app's scheme (tel:, weixin://, alipays://, alipayqr://, ...) is handed to the app that takes
 * it (SchemeUtils says so when none does). The WebScreen's progress bar shows while a page loads.
 */
class FSHWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (request.url.scheme) {
            "http", "https", "about", "data", "file", "javascript", null -> false
            else -> {
                SchemeUtils.startMiniProgram(view.context, request.url.toString())
                true
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (view.parent as? WebScreen)?.setProgress(0)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        (view.parent as? WebScreen)?.setProgress(100)
    }
}
