/*
 * Hosts a WebView that shows pages under the app's h5 base URL, attaches a JavaScript bridge and
 * web client to it, and pushes account-binding results back into the page. Other screens reach it
 * through navigate, which rebuilds a link on the base URL and passes it URL-encoded as a route
 * argument that onViewStateRestored decodes and loads. The private savedState bundle is shared by
 * the restore, save and destroy callbacks so that WebView history and scroll offset survive both
 * view teardown and state saving. Auth codes arrive by broadcast from sendBroadcast or from the
 * AuthTask flow, are exchanged through the view model, and the result is passed to a page
 * JavaScript function.
 */
package com.obvitra.house.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.alipay.sdk.app.AuthTask
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.WebViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.Executors

import jetpack.aac.remote_data_source.h5BaseUrl
import jetpack.aac.remote_data_source.bean.Share

@AndroidEntryPoint(Fragment::class)
class WebFragmentCopy : Hilt_WebFragmentCopy() {
    private val viewModel: WebViewModel by viewModels()
    private val navController: NavController get() = this.findNavController()
    /**
     * requireView throws outside the interval between onCreateView and onDestroyView, so root and
     * webView are only usable while the view exists.
     */
    private val root get() = requireView() as WebScreen
    private val webView get() = root.webView
    /**
     * Lives with the fragment instance rather than the view, so state saved in onDestroyView is
     * still there when a new view is restored.
     */
    private val savedState = Bundle()
    var jsShare: Share? = null

    companion object {
        private const val INTERFACE_NAME = "JsCallAndroid"
        /**
         * The class name serves as the broadcast action, pairing sendBroadcast with the receiver's
         * filter.
         */
        private val ACTION = WebFragmentCopy::class.java.name
        fun navigate(navController: NavController, url: String) {
            val uri = Uri.parse(url)
            val baseUri = Uri.parse(navController.context.h5BaseUrl)
            // Only the scheme and authority come from the base URL; for example, a link with path
            // /a/b, query c=1 and fragment top keeps those three parts unchanged.
            val h5Uri = baseUri.buildUpon().encodedPath(uri.encodedPath).encodedQuery(uri.encodedQuery)
                .encodedFragment(uri.encodedFragment).toString()
            // Encoding keeps the slashes of the full URL inside a single route segment;
            // onViewStateRestored decodes the encoded_url argument.
            navController.navigate("web/${Uri.encode(h5Uri)}", getNavOptions())
        }

        fun sendBroadcast(context: Context, intent: Intent) {
            // setPackage limits delivery to this app, which matches the not-exported registration
            // of the receiver.
            context.sendBroadcast(intent.setAction(ACTION).setPackage(context.packageName))
        }
    }

    private val wxAuthReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            // A missing intent or extra drops the broadcast without any callback to the page.
            val code = intent.getStringExtra("SEND_AUTH_RESP_CODE") ?: return
            getWxInfoFromWy(code)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebScreen(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Registered per view and unregistered in onDestroyView, so codes are handled only
            // while a view exists.
            ContextCompat.registerReceiver(it, wxAuthReceiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        webView.webViewClient = FSHWebViewClient()
        webView.addJavascriptInterface(AJSBridge(webView), INTERFACE_NAME)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // restoreState reads the WebView keys that saveState wrote into savedState.
            savedState.putAll(savedInstanceState)
            webView.restoreState(savedState)
        }
        // With no URL argument the method returns early, which also skips the scroll restore
        // below.
        val url = arguments?.getString("encoded_url")?.let { Uri.decode(it) } ?: return
        webView.loadUrl(url)
        // Restore the saved scroll position once the page has had time to load
        view?.postDelayed({
            // getInt yields 0 when no offset was saved, so a fresh load stays at the top; removing
            // the key keeps a later restore from reusing an old offset.
            val scrollY = savedState.getInt("scrollY")

            savedState.remove("scrollY")
            webView.scrollTo(0, scrollY)
        }, 300)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the view is already gone, the snapshot taken in onDestroyView is passed on instead.
        if (view == null) { outState.putAll(savedState); return }
        outState.putInt("scrollY", webView.scrollY)
        savedState.putAll(outState)
        webView.saveState(savedState)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snapshot must be taken before destroy, after which the WebView can no longer be
        // used.
        savedState.putInt("scrollY", webView.scrollY)
        webView.saveState(savedState)
        webView.destroy()
        context?.unregisterReceiver(wxAuthReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this feature the chrome client cannot be read back, and the result is not
        // forwarded.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_CHROME_CLIENT)) {
            (WebViewCompat.getWebChromeClient(webView) as? FSHWebChromeClient)?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun getWxInfoFromWy(code: String) {
        viewModel.getWxInfoFromWy(code).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                // Runs only on success; a failed result leaves the page without a callback.
                webView.evaluateJavascript("javascript:onBindWx(\"${data}\")", null)
            }
        }
    }

    private fun getAliInfoFromH5(code: String) {
        viewModel.getAliInfoFromH5(code).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                webView.evaluateJavascript("javascript:onBindAli(\"${data}\")", null)
            }
        }
    }

    fun getAliAuthInfo() {
        viewModel.getAliAuthInfo().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val authInfo = result.getOrNull()
                // AuthTask is run on a separate executor thread rather than the main thread.
                val thread = Executors.newSingleThreadExecutor()
                thread.submit {
                    val task = AuthTask(activity)
                    val auth = task.authV2(authInfo, true)
                    if (auth["resultStatus"] == "9000") {
                        // For example, a result of a=1&auth_code=XYZ&b=2 yields XYZ, and a result
                        // with no auth_code pair yields an empty string.
                        val authResult = auth["result"]
                        // Pull the value of the "auth_code" pair out of the "&"-separated result
                        val code = authResult?.split("&")?.firstOrNull { it.contains("auth_code") }
                            ?.split("=")?.getOrNull(1) ?: ""
                        // Posting returns to the main thread for the LiveData observe call; if the
                        // view is gone, nothing is posted.
                        view?.post { getAliInfoFromH5(code) }
                    }
                }
            }
        }
    }
}
