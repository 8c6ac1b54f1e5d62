package com.obvitra.house.ui.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * The WebChromeClient of the H5 pages in WebFragment: the load progress goes to the WebScreen's
 * progress bar, and a page's <input type="file"> opens the system picker through the fragment,
 * whose onActivityResult hands the answer back here (see WebFragment.onActivityResult).
 */
class FSHWebChromeClient(private val fragment: Fragment) : WebChromeClient() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        (view.parent as? WebScreen)?.setProgress(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A chooser still waiting for its answer is answered with nothing, so the page can ask again.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        return try {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER)
            true
        } catch (e: ActivityNotFoundException) {
            // Returning false tells the WebView the callback will not be used.
            this.filePathCallback = null
            false
        }
    }

    /**
     * Hands the picked files (none when cancelled) to the page that asked; other request codes are
     * not this client's.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) return
        val callback = filePathCallback ?: return
        filePathCallback = null
        callback.onReceiveValue(
            if (resultCode == Activity.RESULT_OK) FileChooserParams.parseResult(resultCode, data) else null
        )
    }

    companion object {
        private const val REQUEST_CODE_FILE_CHOOSER = 128
    }
}
