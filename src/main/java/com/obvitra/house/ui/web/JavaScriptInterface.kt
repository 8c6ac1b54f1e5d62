/*
 * Exposes native app actions to JavaScript running in a WebView: the constructor configures the
 * WebView's settings and user agent, and each @JavascriptInterface method is a call the page can
 * make. Most calls come in on a background thread, so anything touching views or navigation is
 * posted to the WebView's UI thread before it reaches the NavController or the enclosing
 * WebFragment. The page can store tracking context with getPageModuleAndUnit, which share click
 * handlers read later. Identity calls ask the user to log in and return an empty string when no
 * user is logged in.
 */
package com.obvitra.house.ui.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.web.share.WebShareHelper
import com.obvitra.house.util.HDGalleryHelper
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.obvitra.house.wxapi.share.ShareDialog
import com.obvitra.house.wxapi.share.ShareDialogOld
import com.obvitra.house.wxapi.share.WXImageObjectSharer
import com.sobot.chat.api.model.ConsultingContent
import com.tencent.mm.opensdk.modelmsg.SendAuth

import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.old.UserHelper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one WebView for its whole life; the NavController and the WebFragment are looked up from
 * that view on each call, so the view must still be attached when a call arrives.
 */
class JavaScriptInterface(private val webView: WebView) {
    /**
     * Last tracking JSON sent by the page; it stays null until getPageModuleAndUnit runs, and
     * until then module and unit read as empty strings.
     */
    private var shareTrack: JSONObject? = null
    private var phone = ""

    init {
        webView.settings.run {
            allowContentAccess = true
            allowFileAccess = true
            // Pages loaded from file URLs can still read local files through allowFileAccess, but
            // they cannot read other file URLs or make cross-origin requests.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            blockNetworkLoads = false
            blockNetworkImage = false
            cacheMode = WebSettings.LOAD_DEFAULT

            databaseEnabled = true
            // DOM storage has to be on for the page's localStorage and sessionStorage.
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)

            // The suffix is built once, so it keeps the authorization that was current when the
            // constructor ran, even if the user logs in or out later; it has the form "
            // HouseApp/012003/<version> fshapptoken/<authorization>".
            userAgentString = "$userAgentString$operateClient"
            // Together with loadWithOverviewMode, the page's viewport meta tag is honored, and
            // pages without one are zoomed out to fit the screen width.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    /**
     * Looked up again on every access, so it always resolves through the NavHost that currently
     * holds the WebView.
     */
    private val navController: NavController
        get() = webView.findNavController()

    @JavascriptInterface
    fun sendWebTrackData(json: String) {
        Track.startTracks(JSONArray(json))
    }

    @JavascriptInterface
    fun getPageModuleAndUnit(json: String) {
        shareTrack = JSONObject(json)
    }
    /**
     * optString returns "" for a missing key, so a tracking object without "module" behaves the
     * same as no object.
     */
    val module get() = shareTrack?.optString("module") ?: ""
    val unit get() = shareTrack?.optString("unit") ?: ""
    /**
     * Unlike module and unit, this is null until the page sends tracking data.
     */
    val id get() = shareTrack?.optString("id")

    @JavascriptInterface
    fun onPayDoneClicked() {
        // Navigation has to run on the main thread, and post moves this call there from the
        // JavaScript bridge thread.
        webView.post {
            navController.popBackStack()
        }
    }

    @JavascriptInterface
    fun toSellHouse() {
        webView.post {
            HHomeFragment.navigate(navController)
        }
    }

    @JavascriptInterface
    fun toHouseCenter() {
        webView.post {
            (webView.findFragment<WebFragment>().activity as? MainActivity)?.selectHouse()
        }
    }

    /**
     * Both dialog buttons share the same WebShareHelper; the first sends to a chat session and
     * tracks channel "1", the second posts to the timeline and tracks channel "2".
     */
    @JavascriptInterface
    fun onShare(title: String?, description: String?, thumbUrl: String?, webpageUrl: String?, path: String?) {
        webView.post {
            val share = Share(title, description, thumbUrl, webpageUrl, path)
            // The dialog is attached to the WebFragment's child fragment manager, so it belongs to
            // that fragment.
            val parentFragmentManager = webView.findFragment<WebFragment>().childFragmentManager
            val helper = WebShareHelper(webView.context, "", share)
            ShareDialogOld(View.OnClickListener {
                helper.shareToSession()
                Track.app_share_cata(module, unit, helper.share?.title, helper.share?.webpageUrl, helper.shareId, "1")
            }, View.OnClickListener {
                helper.shareToTimeline()
                Track.app_share_cata(module, unit, helper.share?.title, helper.share?.webpageUrl, helper.shareId, "2")
            }).show(parentFragmentManager, null)
        }
    }

    /**
     * The share data and both sharers are stored on the WebFragment before navigating, so the
     * ShareDialog destination must be able to read them from there.
     */
    @JavascriptInterface
    fun onSharePoster(title: String?, description: String?, thumbUrl: String?, webpageUrl: String?, path: String?, poster: String?) {
        webView.post {
            val share = Share(title, description, thumbUrl, webpageUrl, path, poster = poster)
            val fragment0 = webView.findFragment<WebFragment>()
            fragment0.jsShare = share
            fragment0.jsWebShareHelper = WebShareHelper(webView.context, "", share)
            fragment0.jsWXImageObjectSharer = WXImageObjectSharer(webView.context, share)
            ShareDialog.navigate(navController, 3)
        }
    }

    @JavascriptInterface
    fun envelopeSharing(title: String?, description: String?, thumbUrl: String?, webpageUrl: String?, path: String?) {
        val share = Share(title, description, thumbUrl, webpageUrl, path)
        WebShareHelper(webView.context, "", share)
            .shareToSessionEnvelope()
    }

    @JavascriptInterface
    fun bindingWechat() {
        SendAuth.Req().also {
            it.scope = "snsapi_userinfo"
            // The WeChat SDK sends the state back unchanged in its response, so the callback can
            // check that it came from this app's request.
            it.state = webView.context.packageName
        }.let { req ->
            IWXAPIInitializer.wxApi.sendReq(req)
        }
    }

    @JavascriptInterface
    fun bindingAlipay() {
        webView.post {
            webView.findFragment<WebFragment>().getAliAuthInfo()
        }
    }

    // Opens the customer service chat with a goods card built from the current page
    @JavascriptInterface
    fun goService() {
        webView.post {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@post
            }
            val fragment = webView.findFragment<WebFragment>()
            // The page id comes first from a deep-link intent stored in the fragment's arguments,
            // then from the activity's launch intent, and finally falls back to an empty string.
            val deepLink = fragment.arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString
                    ?: fragment.activity?.intent?.dataString ?: ""
            // The link is decoded before parsing, so an encoded link such as "...%3Fid%3D42" still
            // gives id "42"; a link without id gives "" and the card URL ends in "id=".
            val id = Uri.parse(Uri.decode(deepLink)).getQueryParameter("id") ?: ""
            val goods = ConsultingContent().also {
                it.sobotGoodsTitle = fragment.webShareHelper?.share?.title
                it.sobotGoodsImgUrl = fragment.webShareHelper?.share?.thumbUrl
                // The builder percent-encodes the query, and Uri.decode turns it back so the card
                // URL carries the id in plain form.
                it.sobotGoodsFromUrl = Uri.decode(Uri.Builder()
                        .scheme("https")
                        .authority("wap.house-mall.example")
                        .path("/pages/mall/detail")
                        .query("id=$id")
                        .build().toString())
                it.sobotGoodsDescribe = fragment.webShareHelper?.share?.description
                it.sobotGoodsLable = null
                it.isAutoSend = false
            }
            SobotChatFragment.navigate(navController, goods)
        }
    }

    @JavascriptInterface
    fun getIsCollected(favorite: String) {
        webView.post {
            // Only the exact string "1" marks the page as favorited; any other value clears the
            // mark.
            webView.findFragment<WebFragment>().selectFavorite(favorite == "1")
        }
    }

    @JavascriptInterface
    fun goPrepage() {
        webView.post {
            // Goes back through the WebView's own history first, and leaves the fragment only when
            // that history is empty.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                navController.popBackStack()
            }
        }
    }

    /**
     * Converts pixels to density-independent units, which is what CSS expects: 72 px at density
     * 3.0 gives 24, and the fraction is cut off, so 73 px at 2.75 gives 26.
     */
    @JavascriptInterface
    fun getAppStatusBarHeight(): Int = (BarUtils.getStatusBarHeight() / webView.context.resources.displayMetrics.density).toInt()

    @JavascriptInterface
    fun getToken(): String {
        // Returns JSON of the form {"token": authorization} to a logged-in user; otherwise it
        // starts login and hands the page an empty string.
        return if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            ""
        } else {
            token
        }
    }

    @JavascriptInterface
    fun goLogin() {
        LoginHelper.login(navController)
    }

    @JavascriptInterface
    fun needLoginAndRefresh() {
        LoginHelper.login(navController)
    }

    @JavascriptInterface
    fun goHome() {
        webView.post {
            // Passing false keeps the start destination itself on the back stack and pops
            // everything above it.
            navController.popBackStack(navController.graph.findStartDestination().id, false)
        }
    }

    @JavascriptInterface
    fun savePosterPath(url: String?) {
        // A null URL from the page is ignored without any error.
        url ?: return
        HDGalleryHelper()
            .download(webView.context, url)
    }

    @JavascriptInterface
    fun getUserinfo(): String {
        return if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            ""
        } else {
            userInfo
        }
    }

    /**
     * Returns the stored user JSON without asking anyone to log in, so the page gets whatever
     * UserHelper holds right now.
     */
    @JavascriptInterface
    fun getUserInfoNoLogin(): String = userInfo

    @JavascriptInterface
    fun getIsPartner(): String = userInfo

    @JavascriptInterface
    fun getSysinfo(): String = sysInfo

    @JavascriptInterface
    fun makePhoneCall(phone: String) {
        // Stores the last requested number in the shared phone field; the dial intent below uses
        // the argument directly.
        this.phone = phone
        (webView.findFragment<WebFragment>().activity as? MainActivity)?.also { activity ->
            activity.permissionHelper.tryLaunch(Manifest.permission.CALL_PHONE) {
                // ACTION_DIAL opens the dialer with the number filled in, and NEW_TASK lets the
                // dialer start as its own task.
                val intent = Intent(Intent.ACTION_DIAL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("tel:$phone"))
                activity.startActivity(intent)
            }
        }
    }

    private fun initPhoneStateListener(context: Context) {
        ContextCompat.getSystemService(context, TelephonyManager::class.java)
                ?.listen(object : PhoneStateListener() {
                    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                        super.onCallStateChanged(state, phoneNumber)
                        // Checks for the idle state after a call to the requested number
                        if (state == TelephonyManager.CALL_STATE_IDLE && phoneNumber != null) {
                            if (phoneNumber == phone) {
                            }
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE)
    }

    @JavascriptInterface
    fun chatIM(json: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        val `object`: JSONObject
        try {
            `object` = JSONObject(json)
            val userId = `object`.optString("id")
            val userName = `object`.optString("name")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getPaySerial(serial: String, serviceId: String, id: String) {
        // The login check runs on the calling thread, and only the navigation is posted to the UI
        // thread.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        webView.post {
            // The arguments are passed in a different order than the page sends them: serviceId,
            // then id, then serial.
            PaymentFragment.navigate(navController, serviceId, id, serial)
        }
    }

    @JavascriptInterface
    fun goCommunity(id: String) {
        webView.post {
            CommunityDetailFragment.navigate(navController, id)
        }
    }

    @JavascriptInterface
    fun information(id: String) {
        webView.post {
            WebRouter.startNewsDetail(navController, id)
        }
    }

    @JavascriptInterface
    fun houseDetail(id: String, origin: String) {
        webView.post {
            HouseDetailFragment.navigate(navController, id, origin)
        }
    }

    private fun requestPermissions(activity: Activity, phone: String) {
        val needPermissions = arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)
        val dials = ArrayList<String>()
        for (per in needPermissions) {
            if (-1 == ContextCompat.checkSelfPermission(activity, per)) {
                dials.add(per)
            }
        }
        if (dials.isEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        } else {
            ActivityCompat.requestPermissions(activity, dials.toTypedArray(), 100)
        }
    }

    /**
     * These are getters rather than stored values, so each call reads the current version,
     * authorization and user JSON again.
     */
    companion object {
        private val versionName get() = AppUtils.getAppVersionName()
        private val authorization get() = UserHelper.authorization
        private val token get() = JSONObject().put("token",  authorization).toString()
        private val operateClient get() = " HouseApp/012003/$versionName fshapptoken/$authorization"
        private val userInfo get() = UserHelper.userJson
        /**
         * Has the same "operateType" and "operateClient" values that the user agent suffix uses.
         */
        private val sysInfo get() = JSONObject()
                .put("operateType", "012003")
                .put("operateClient", operateClient)
                .toString()
    }
}
