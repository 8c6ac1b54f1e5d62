/*
 * Builds a popup view in which a rounded, transparent card holds a WebView sized to a fixed aspect
 * ratio, with a 24dp close icon centered below it. The outer class only wraps the inner layout in
 * the card and forwards loadUrl to it, while the close icon calls the onCloseClick callback passed
 * in through both constructors.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class XinFangH5DialogScreen(context: Context, onCloseClick: () -> Unit) : RelativeLayout(context) {

    private val xinFangH5Layout = XinFangH5Layout(context, onCloseClick)

    init {
        // Keeps a reference to the outer layout, because inside the apply block below "this" is
        // the card.
        val firstHandScreen = this
        MaterialCardView(context).apply {
            addView(xinFangH5Layout, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            // Rounds the card's corners to 16dp; the card and its background are transparent, so
            // only the WebView and icon are drawn.
            radius = dpToPx(16f)
            strokeWidth = 0
            cardElevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            firstHandScreen.addView(this, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    fun loadUrl(url: String) {
        xinFangH5Layout.loadUrl(url)
    }

    private class XinFangH5Layout(context: Context, onCloseClick: () -> Unit) : ConstraintLayout(context) {

        private val webView: WebView
        private val ivClose: ImageView

        init {
            // Generated ids let the constraints below refer to each view; ivClose gets its id
            // before the WebView's params read it.
            webView = WebView(context).apply {
                id = View.generateViewId()
                settings.apply {
                    allowContentAccess = true
                    allowFileAccess = true
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    blockNetworkLoads = false
                    blockNetworkImage = false
                    // Every page load goes to the network and ignores the cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    databaseEnabled = true
                    domStorageEnabled = true
                    @SuppressLint("SetJavaScriptEnabled")
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    setGeolocationEnabled(true)
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
            ivClose = ImageView(context).apply {
                setBackgroundResource(R.drawable.ic_fhd_detail_h5_x)
                setOnClickListener {
                    onCloseClick()
                }
                id = View.generateViewId()
            }
            // A 0x0 size means the constraints decide the size: width fills the parent and height
            // comes from the ratio.
            this.addView(webView, LayoutParams(0, 0).apply {
                // "H," makes height follow width: height = width * 610 / 343, so a 686px-wide view
                // is 1220px tall.
                dimensionRatio = "H,343:610"
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToTop = ivClose.id
            })
            // The icon sits under the WebView and above the parent's bottom, centered
            // horizontally, with a 16dp gap between them.
            val ivCloseParams = LayoutParams(dpToPxInt(24f), dpToPxInt(24f))
            ivCloseParams.apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToBottom = webView.id
                bottomToBottom = LayoutParams.PARENT_ID
                // The qualified receiver makes dpToPxInt resolve against the layout, not the
                // LayoutParams that apply makes the receiver.
                topMargin = this@XinFangH5Layout.dpToPxInt(16f)
            }
            this.addView(ivClose, ivCloseParams)
        }

        fun loadUrl(url: String) {
            webView.loadUrl(url)
        }
    }

}
