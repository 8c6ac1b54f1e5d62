/*
 * Hosts one in-app web page. H5Activity builds an H5Screen, a vertical layout with a white app bar
 * (centered-title toolbar plus thin progress bar) above a full-size WebView, and loads the decoded
 * url extra on first creation. The screen's clients copy the page title into the toolbar and load
 * progress into the bar, and pass certain request URLs to SchemeUtils.startMiniProgram. The
 * activity forwards its lifecycle, saved state and back presses to that one WebView, so web
 * history survives recreation and back steps through pages before closing. The navigate helper in
 * the companion encodes the url into a navigation route.
 */
package com.obvitra.house.ui.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController

import com.obvitra.house.R
import com.obvitra.house.applyLightTheme
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.util.SchemeUtils
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class H5Activity : Hilt_H5Activity() {

    private lateinit var webView: WebView

    private lateinit var h5Screen: H5Screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLightTheme(window)
        // The toolbar's navigation icon calls onBackPressed, so the on-screen arrow and the system
        // back key share the same history-first logic.
        h5Screen = H5Screen(this) { onBackPressed() }
        webView = h5Screen.webView
        setContentView(h5Screen, ViewGroup.LayoutParams(-1, -1))
        // Only a fresh start loads the url; after recreation the page and its history come back
        // through restoreState in onRestoreInstanceState, and loading here would replace them.
        if (savedInstanceState == null) {
            // The extra is percent-decoded, mirroring Uri.encode in navigate; a missing extra
            // leaves the WebView empty.
            val url = intent.extras?.getString("url")?.let { Uri.decode(it) }
            if (url != null) {
                webView.loadUrl(url)
            }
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

    /**
     * Walks back through web history first: after visiting pages A then B, a press returns to A,
     * and only a press with no history left closes the activity.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private class H5Screen(context: Context, onBack: () -> Unit) : LinearLayout(context) {
        val webView: WebView


        init {
            val toolbar = MaterialToolbar(context).apply {
                isTitleCentered = true
                setNavigationIcon(R.drawable.ic_hd_b_arrow)
                setNavigationOnClickListener { onBack() }
            }
            val progressBar = LinearProgressIndicator(context).apply {
                trackThickness = dpToPxInt(2f)
                setIndicatorColor(Color.parseColor("#256DBE"))
            }
            val appBar = AppBarLayout(context).apply {
                addView(toolbar, AppBarLayout.LayoutParams(-1, -2))
                addView(progressBar, AppBarLayout.LayoutParams(-1, -2))
                orientation = VERTICAL
                elevation = 0f
                setBackgroundColor(Color.WHITE)
            }

            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
            }

            // A wide viewport with overview mode fits desktop-width pages to the screen; file:
            // URLs may not read other files or origins, and http content inside https pages
            // follows the compatibility-mode rules.
            webView.settings.apply {
                allowContentAccess = true
                allowFileAccess = true
                @Suppress("DEPRECATION")
                allowFileAccessFromFileURLs = false
                @Suppress("DEPRECATION")
                allowUniversalAccessFromFileURLs = false
                blockNetworkLoads = false
                blockNetworkImage = false
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setGeolocationEnabled(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                useWideViewPort = true
                loadWithOverviewMode = true
            }

            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (title != null) {
                        toolbar.title = title
                    }
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Updates are posted to the progress bar's queue; at 100 the bar is set to
                    // GONE, and any lower value shows it again, so the next navigation makes it
                    // reappear.
                    progressBar.post {
                        progressBar.setProgressCompat(newProgress, false)
                        progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                    }
                }
            }

            webView.webViewClient = object : WebViewClient() {

                // WebView calls this off the UI thread for every resource request, and it only
                // observes. The scheme check runs first, so an alipayqr URL is passed whole. A URL
                // whose path is exactly /pages/accommodation passes only its type query value, so
                // ...?type=abc passes "abc", and a missing type does nothing. Either way super's
                // result is returned, so the request itself still loads normally.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    if (view != null && request != null) {
                        if (request.url.scheme == "alipayqr") {
                            SchemeUtils.startMiniProgram(view.context, request.url.toString())
                        } else if (request.url.path == "/pages/accommodation") {
                            request.url.getQueryParameter("type")?.let {
                                SchemeUtils.startMiniProgram(view.context, it)
                            }
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }
            }

            addView(appBar, LayoutParams(-1, -2))
            addView(webView, LayoutParams(-1, -1))
            orientation = VERTICAL


            // Insets are read on the WebView but applied as the app bar's top padding (status bar
            // height) and this layout's bottom padding (navigation bar height); windowInsets is
            // returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(webView) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBar.updatePadding(top = insets.top)
                updatePadding(bottom = insets.bottom)
                windowInsets
            }
        }


    }

    companion object {


        /**
         * Percent-encodes the url so characters such as / ? & stay inside one route argument
         * instead of splitting the route.
         */
        fun navigate(navController: NavController, url: String) {
            return navController.navigate(
                "h5_activity/${Uri.encode(url)}",
                getNavOptions()
            )
        }
    }
}
