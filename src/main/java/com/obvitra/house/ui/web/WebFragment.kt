/*
 * Hosts an H5 page in a WebView and links it to native login, WeChat and Alipay binding, and
 * sharing. The WebView is built once from the "encoded_url" argument, given the app's clients and
 * a JS bridge, and its state, pause, resume and destroy follow the fragment's lifecycle. WeChat
 * codes arrive by an in-app broadcast and Alipay codes from an AuthTask on a worker thread. Both
 * are exchanged through WebViewModel, and the resulting JSON goes back to the page through
 * onBindWx or onBindAli. Fragment results from the login and share dialogs reload the page or
 * share through the sharers kept in jsShare, jsWebShareHelper and jsWXImageObjectSharer.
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
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.alipay.sdk.app.AuthTask
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.WebViewModel
import com.obvitra.house.ui.web.share.WebShareHelper
import com.obvitra.house.wxapi.share.PosterShareDialog
import com.obvitra.house.wxapi.share.ShareDialog
import com.obvitra.house.wxapi.share.WXImageObjectSharer
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.remote_data_source.getDebuggable
import jetpack.aac.remote_data_source.getH5BaseUrl

@AndroidEntryPoint(Fragment::class)
class WebFragment : Hilt_WebFragment() {
    private val viewModel by viewModels<WebViewModel>()

    /**
     * Built on first access of webScreen or webView, which must come after attach because of
     * requireContext. Without an "encoded_url" argument the WebScreen gets no clients or bridge
     * and loads nothing.
     */
    private val webScreen by lazy {
        WebScreen(requireContext()).apply {
            arguments?.getString("encoded_url")?.let(Uri::decode)?.let { url ->
                webView.run {
                    webViewClient = FSHWebViewClient()
                    webChromeClient = FSHWebChromeClient(this@WebFragment)
                    // Inside run, this is the WebView, so the bridge gets the WebView; the page
                    // reaches it under the name in INTERFACE_NAME.
                    addJavascriptInterface(AJSBridge(this), INTERFACE_NAME)
                    loadUrl(url)
                }
            }
        }
    }

    private val webView: WebView
        get() = webScreen.webView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lazy value makes every view creation return the same WebScreen, so the loaded page
        // survives view recreation.
        return webScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // NOT_EXPORTED limits the receiver to this app's broadcasts; it stays registered per
            // view and is removed in onDestroyView.
            ContextCompat.registerReceiver(
                it,
                wxAuthReceiver,
                IntentFilter(ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // A login started from this page (PhoneNumberAuthFragment) reports back: the page loads
        // again for the logged-in user.
        setFragmentResultListener(requestKey) { _, _ ->
            webView.reload()
        }
        // The page's onSharePoster opened ShareDialog (and it may open PosterShareDialog): the
        // target picked there is shared through the sharers set with jsShare.
        setFragmentResultListener(ShareDialog.requestKey) { _, result ->
            when (result.getString("text")) {
                "微信" -> jsWebShareHelper?.shareToSession()
                "朋友圈" -> jsWebShareHelper?.shareToTimeline()
                "生成图片" -> jsShare?.poster?.let { PosterShareDialog.navigate(navController, it) }
            }
        }
        // Results of the poster dialog go to the image sharer set by the page.
        setFragmentResultListener(PosterShareDialog.requestKey) { _, result ->
            when (result.getString("text")) {
                "微信" -> jsWXImageObjectSharer?.shareToSession()
                "朋友圈" -> jsWXImageObjectSharer?.shareToTimeline()
                "保存本地" -> jsWXImageObjectSharer?.savePoster(requireContext())
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The saved state is null on first creation, so the WebView is restored only after a save.
        savedInstanceState?.run(webView::restoreState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The WebView pauses and resumes together with the fragment.
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(wxAuthReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed here and not in onDestroyView because it is reused across view
        // recreations.
        webView.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The result is forwarded to the FSHWebChromeClient only where the WebView library can
            // return its installed client; otherwise it is dropped.
            WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_CHROME_CLIENT) ->
                WebViewCompat.getWebChromeClient(webView) as? FSHWebChromeClient
            else -> null
        }?.onActivityResult(requestCode, resultCode, data)
    }

    // Receives the WeChat auth code sent through sendBroadcast
    private val wxAuthReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // A broadcast without the SEND_AUTH_RESP_CODE extra is ignored.
            intent.getStringExtra("SEND_AUTH_RESP_CODE")?.let(::getWxInfoFromWy) ?: return
        }
    }

    private val navController get() = findNavController()

    /**
     * The observer is bound to viewLifecycleOwner, so this needs a live view. A failed result
     * reaches the page with nothing. A value abc produces the script javascript:onBindWx("abc").
     */
    private fun getWxInfoFromWy(code: String) = viewModel.getWxInfoFromWy(code).observe(viewLifecycleOwner) {
        when {
            it.isSuccess -> {
                val wxInfoAsJson = it.getOrNull()
                val method = "onBindWx"
                val script = "javascript:${method}(\"$wxInfoAsJson\")"
                webView.evaluateJavascript(script, null)
            }
        }
    }

    private fun getAliInfoFromH5(code: String) {
        // Mirrors getWxInfoFromWy: a successful exchange calls onBindAli on the page with the
        // result as one quoted string argument.
        viewModel.getAliInfoFromH5(code).observe(viewLifecycleOwner) {
            when {
                it.isSuccess -> {
                    val aliInfoAsJson = it.getOrNull()
                    val method = "onBindAli"
                    val script = "javascript:${method}(\"$aliInfoAsJson\")"
                    webView.evaluateJavascript(script, null)
                }
            }
        }
    }

    /**
     * Three steps: fetch the auth info string, run AuthTask.authV2 off the main thread because it
     * blocks, then hand the auth code to getAliInfoFromH5.
     */
    fun getAliAuthInfo() {
        viewModel.getAliAuthInfo().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val authInfoAsJson = it.getOrNull()
                val executorService = Executors.newSingleThreadExecutor()
                executorService.submit(Runnable {
                    val result = AuthTask(activity).authV2(authInfoAsJson, true)
                    val resultStatus = result.get("resultStatus")
                    val resultData = result.get("result")
                    val memo = result.get("memo")
                    // Only a resultStatus of "9000" goes on; any other status, and the memo, are
                    // ignored.
                    if (resultStatus == "9000") {
                        // Pick the value of the "auth_code=..." pair from the result
                        val authCode = resultData?.split("&")?.firstOrNull {
                            it.contains("auth_code")
                        }?.split("=")?.getOrNull(1) ?: ""
                        // This posts back to the main thread for the LiveData observe and the
                        // WebView; if the view is gone, nothing runs.
                        view?.post {
                            getAliInfoFromH5(authCode)
                        }
                    }
                })
            }
        }
    }

    /**
     * This is the page's last share data; its poster feeds PosterShareDialog when that target is
     * picked.
     */
    var jsShare: Share? = null

    /** The mini program (session) and webpage (timeline) sharer of jsShare. */
    var jsWebShareHelper: WebShareHelper? = null

    /** The poster sharer of jsShare (image to session/timeline, or saved to the gallery). */
    var jsWXImageObjectSharer: WXImageObjectSharer? = null

    /** The share the page gave last (its title, picture and text make the goods card of goService). */
    val webShareHelper: WebShareHelper?
        get() = jsWebShareHelper

    companion object {

        /** The key of the fragment result that tells this page a login has been done. */
        val requestKey: String = WebFragment::class.java.name

        fun navigate(
            navController: NavController,
            input: String,
            rebase: Boolean = true,
        ) {
            // The string is parsed as-is; the Uri overload does the rebasing and encoding.
            Uri.parse(input).let {
                navigate(navController, it, rebase)
            }
        }

        fun navigate(
            navController: NavController,
            input: Uri,
            rebase: Boolean,
        ) {
            // Rebasing keeps the input's path, query and fragment but takes the scheme and
            // authority of the H5 base URL. A link on any host thus opens on the configured H5
            // host.
            val link = when {
                !rebase -> input
                else -> Uri.parse(getH5BaseUrl(navController.context)).run {
                    input.buildUpon().scheme(scheme).encodedAuthority(encodedAuthority).build()
                }
            }
            // In debuggable builds only, this prints the raw, rebased, encoded and decoded forms
            // for comparison.
            if (getDebuggable(navController.context)) {
                println("WebFragment==$input")
                println("WebFragment==$link")
                println("WebFragment==${input == link}")
                println("WebFragment==${Uri.encode(input.toString())}")
                println("WebFragment==${Uri.encode(link.toString())}")
                println("WebFragment==${Uri.decode(input.toString())}")
                println("WebFragment==${Uri.decode(link.toString())}")
                println("WebFragment==\n")
            }
            // The whole link is Uri.encode'd into one route segment so its slashes and query don't
            // split the route; the fragment decodes "encoded_url" again with Uri.decode.
            navController.navigate("web/${Uri.encode(link.toString())}", getNavOptions())
        }

        /**
         * This action shares the class name with requestKey but is used only for the WeChat auth
         * broadcast.
         */
        private val ACTION = WebFragment::class.java.name

        fun sendBroadcast(context: Context, intent: Intent) {
            // Setting the action makes wxAuthReceiver match the broadcast, and setting the package
            // keeps it inside the app. The caller puts the SEND_AUTH_RESP_CODE extra on the
            // intent.
            context.sendBroadcast(intent.setAction(ACTION).setPackage(context.packageName))
        }

        /**
         * The page calls the bridge under this global name.
         */
        private const val INTERFACE_NAME = "JsCallAndroid"
    }
}
