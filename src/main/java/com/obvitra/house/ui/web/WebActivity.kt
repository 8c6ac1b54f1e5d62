package com.obvitra.house.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.blankj.utilcode.util.AppUtils
import com.obvitra.house.applyLightTheme
import com.obvitra.house.data.repository.old.UserHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class WebActivity : Hilt_WebActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    private val webView: WebView by lazy {
        WebView(this).apply {
            /**
             * JsCallAndroid: 供JavaScript调用的该对象的方法,
             * 即window.JsCallAndroid.popBackStack()，js可直接调用该方法
             */
            addJavascriptInterface(object {
                @Suppress("UNUSED")
                @JavascriptInterface
                fun popBackStack() {
                    runOnUiThread { finish() }
                }
            }, "JsCallAndroid")

            with(settings) {
                javaScriptEnabled = true
                val userAgent = userAgentString + " Obvitra/012003/${AppUtils.getAppVersionName()} fshapptoken/${UserHelper.getAuthorization()}"
                userAgentString = userAgent
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLightTheme(window)
        val url = (intent.dataString ?: intent.extras?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")?.dataString ?: "").let(Uri::decode)
        setContentView(webView, ViewGroup.LayoutParams(-1, -1))

        ViewCompat.setOnApplyWindowInsetsListener(webView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = systemBars.bottom
            }.also(v::setLayoutParams)
            insets
        }

        if (savedInstanceState == null) {
            webView.loadUrl(url)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, data: Uri) {
            val intent = Intent(context, WebActivity::class.java)
                .setDataAndNormalize(data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
