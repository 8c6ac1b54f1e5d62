/*
 * Exposes native navigation, login, sharing, payment and device calls to page JavaScript through
 * @JavascriptInterface methods, and configures the WebView's settings when constructed. These
 * methods are called on a WebView background thread, so the ones that touch navigation or
 * fragments post their work to the UI thread, while lookups like getToken or getSysinfo return
 * strings directly. Navigation goes through the NavController found from the WebView, and fragment
 * work goes through the enclosing WebFragment. Shared state is small: shareTrack, set by
 * getPageModuleAndUnit and read back through module, unit and id, and the last phone number passed
 * to makePhoneCall. Login-gated methods open the login flow and then return early or return an
 * empty string.
 */
package com.obvitra.house.ui.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.util.HDGalleryHelper
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.obvitra.house.ui.web.share.WebShareHelper
import com.obvitra.house.wxapi.share.ShareDialog
import com.obvitra.house.wxapi.share.WXImageObjectSharer
import com.tencent.mm.opensdk.modelmsg.SendAuth
import jetpack.aac.remote_data_source.bean.Share
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 提供给网页调用的 JS 接口，同时配置 WebView
 */
class AJSBridge(
    private val webView: WebView
) : JsInterfaceImpl(webView) {

    /**
     * Runs once at construction, so pages see the user agent suffix computed at that moment,
     * including the authorization value held then.
     */
    init {
        with(webView.settings) {
            allowContentAccess = true
            allowFileAccess = true
            // File URLs may not reach other files or cross-origin content, while plain file and
            // content access stay enabled.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            blockNetworkLoads = false
            blockNetworkImage = false
            // Every load goes to the network and ignores the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            // Concatenates onto the current agent, so a second bridge built on the same WebView
            // appends the suffix again.
            userAgentString += OPERATE_CLIENT
            useWideViewPort = true
            loadWithOverviewMode = true
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许,5.0+默认禁止)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * Looked up on each access; findNavController throws if no NavController is found above the
     * WebView.
     */
    private val navController: NavController get() = webView.findNavController()

    @Deprecated(message = "")
    @JavascriptInterface
    fun sendWebTrackData(json: String) {
        // Malformed input makes JSONArray throw JSONException out of this method.
        Track.startTracks(JSONArray(json))
    }

    /**
     * Holds the last module, unit and id payload from the page. Until getPageModuleAndUnit runs it
     * is null, so module and unit are empty strings and id is null.
     */
    private var shareTrack: JSONObject? = null

    val module: String get() = shareTrack?.optString("module").orEmpty()

    val unit: String get() = shareTrack?.optString("unit").orEmpty()

    /**
     * Unlike module and unit, this is null when no payload is stored; when a payload lacks the
     * key, optString gives an empty string.
     */
    val id: String? get() = shareTrack?.optString("id")

    @JavascriptInterface
    @Deprecated(message = "")
    fun getPageModuleAndUnit(json: String) {
        // Replaces the stored payload wholesale; malformed JSON throws and keeps the previous
        // value.
        shareTrack = JSONObject(json)
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun onPayDoneClicked() {
        // 返回上一页，并根据支付前页面的地址打开对应页面
        val encoded_url = navController.previousBackStackEntry
            ?.arguments?.getString("encoded_url")
        // The encoded_url argument is read from the previous entry before anything is popped. If
        // it is absent, url is empty and the else branch runs.
        val url = encoded_url?.let { Uri.decode(it) } ?: ""
        webView.post {
            navController.popBackStack()
            // popBackStack returns a non-null Boolean, so a matching URL always pops one more
            // entry and then opens the page. For example, a URL containing "rentHouse/members"
            // pops twice and then opens the member center. Any other URL opens the enterprise rent
            // list after the single pop.
            when {
                url.contains("rentHouse/personal") ->
                    navController.popBackStack()?.also {
                        WebRouter.start1228Rent(navController)
                    }
                url.contains("rentHouse/members") ->
                    navController.popBackStack()?.also {
                        WebRouter.start1228MemberCenter(navController)
                    }
                else -> WebRouter.startEnterpriseRentList(navController)
            }
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun toSellHouse() {
        webView.post {
            HHomeFragment.navigate(navController)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun toHouseCenter() {
        // findFragment throws if the WebView is not inside a WebFragment; a host activity that is
        // not MainActivity is skipped.
        webView.post {
            (webView.findFragment<WebFragment>()
                .activity as? MainActivity)?.selectHouse()
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun onSharePoster(
        title: String?,
        description: String?,
        thumbUrl: String?,
        webpageUrl: String?,
        path: String?,
        poster: String?
    ) {
        webView.post {
            val share = Share(
                title = title,
                description = description,
                thumbUrl = thumbUrl,
                webpageUrl = webpageUrl,
                path = path,
                poster = poster
            )
            // The share and both sharer helpers are stored on the fragment before ShareDialog is
            // opened, so they are in place when the dialog shows.
            webView.findFragment<WebFragment>().apply {
                jsShare = share
                jsWebShareHelper = WebShareHelper(webView.context, "", share)
                jsWXImageObjectSharer = WXImageObjectSharer(webView.context, share)
            }
            ShareDialog.navigate(navController, 3)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun bindingWechat() {
        // Builds an OpenSDK auth request with the user-info scope and the package name as state,
        // and sends it straight from the calling thread.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = webView.context.packageName
        IWXAPIInitializer.getWxApi().sendReq(req)
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun bindingAlipay() {
        webView.post {
            (webView.findFragment<WebFragment>()
                .getAliAuthInfo())
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun goPrepage() {
        // Steps back through the page's own history first, and pops the native back stack only
        // when the WebView has no history left.
        webView.post {
            if (webView.canGoBack()) webView.goBack()
            else navController.popBackStack()
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getAppStatusBarHeight(): Int {
        // dp=状态栏高度(px)/屏幕密度
        val scale = webView.context.resources.displayMetrics.density
        // Converts px to dp by dividing by density and truncating. For example, 72 px at density
        // 2.75 gives 26.18, which is returned as 26.
        return (BarUtils.getStatusBarHeight() / scale).toInt()
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getToken(): String {
        // A logged-out user is sent to login and the page receives an empty string instead of the
        // token JSON.
        if (!UserHelper.isLogged) {
            LoginHelper.login(navController)
            return ""
        }
        // TOKEN is rebuilt on each read as {"token": authorization}.
        return TOKEN
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun goLogin() {
        // Clears stored user data before opening login; needLoginAndRefresh opens login without
        // clearing it.
        UserHelper.clear()
        LoginHelper.login(navController)
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun needLoginAndRefresh() {
        LoginHelper.login(navController)
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun goHome() {
        webView.post {
            // Pops down to the graph's start destination and keeps that destination, because
            // inclusive is false.
            navController.popBackStack(
                navController.graph.findStartDestination().id,
                false
            )
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun savePosterPath(url: String?) {
        // A null URL is ignored; otherwise a new HDGalleryHelper downloads from the URL.
        if (null == url) return
        HDGalleryHelper().download(webView.context, url)
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getUserinfo(): String {
        if (!UserHelper.isLogged) {
            LoginHelper.login(navController)
            return ""
        }
        return USER_INFO
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getUserInfoNoLogin(): String {
        // Returns the same user JSON as getUserinfo but without the login check.
        return USER_INFO
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getIsPartner(): String {
        // Returns the user JSON, the same string as getUserInfoNoLogin.
        return USER_INFO
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getSysinfo(): String {
        return SYS_INFO
    }

    /**
     * Last number passed to makePhoneCall; the call-state listener compares incoming numbers
     * against it.
     */
    private var phone = ""

    @JavascriptInterface
    @Deprecated(message = "")
    fun makePhoneCall(phone: String) {
        // phone is stored even when the host is not MainActivity and nothing is launched. After
        // CALL_PHONE is granted through permissionHelper, ACTION_DIAL opens the dialer with the
        // number filled in.
        this.phone = phone
        val activity = webView.findFragment<WebFragment>().activity
        (activity as? MainActivity)?.let {
            it.permissionHelper.tryLaunch(Manifest.permission.CALL_PHONE) {
                val intent = Intent(Intent.ACTION_DIAL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("tel:" + phone))
                it.startActivity(intent)
            }
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun chatIM(json: String) {
        // A logged-out user goes to login; otherwise the JSON is parsed, and a JSONException is
        // printed rather than thrown.
        if (!UserHelper.isLogged) {
            LoginHelper.login(navController)
            return
        }
        try {
            with(JSONObject(json)) {
                val id = optString("id")
                val name = optString("name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getPaySerial(
        serial: String,
        serviceId: String,
        id: String
    ) {
        // The login check runs on the calling thread before anything is posted. The arguments
        // reach PaymentFragment in the order serviceId, id, serial, which is not the JS parameter
        // order.
        if (!UserHelper.isLogged) {
            LoginHelper.login(navController)
            return
        }
        webView.post {
            PaymentFragment.navigate(navController, serviceId, id, serial)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun envelopeSharing(
        title: String?,
        description: String?,
        thumbUrl: String?,
        webpageUrl: String?,
        path: String?
    ) {
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun goService() {
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun goCommunity(id: String) {
        webView.post {
            // Opens the community detail for the given id on the UI thread.
            CommunityDetailFragment.navigate(navController, id)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun information(id: String) {
        webView.post {
            WebRouter.startNewsDetail(navController, id)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun houseDetail(id: String, origin: String) {
        webView.post {
            // id and origin are passed to HouseDetailFragment unchanged.
            HouseDetailFragment.navigate(navController, id, origin)
        }
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun onShare(
        title: String?,
        description: String?,
        thumbUrl: String?,
        webpageUrl: String?,
        path: String?
    ) {
    }

    @JavascriptInterface
    @Deprecated(message = "")
    fun getIsCollected(favorite: String) {
    }

    private fun initPhoneStateListener(context: Context) {
        // Registers for call-state changes through TelephonyManager. When the state returns to
        // idle, the reported number is compared with the stored phone.
        context.getSystemService<TelephonyManager>()?.apply {
            listen(object : PhoneStateListener() {
                override fun onCallStateChanged(
                    state: Int,
                    incomingNumber: String?
                ) {
                    super.onCallStateChanged(state, incomingNumber)
                    when (state) {
                        TelephonyManager.CALL_STATE_IDLE ->
                            if (null != incomingNumber && incomingNumber == phone) {
                            }
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    /**
     * Collects which of CALL_PHONE and READ_CALL_LOG are still denied. If none are denied, the
     * call is placed directly with ACTION_CALL. Otherwise only the missing permissions are
     * requested, with request code 100, and no call is placed.
     */
    private fun requestPermissions(activity: Activity, phone: String) {
        val needRequestPermissions = mutableListOf<String>()
        //判断当前Activity是否已经获得了该权限
        val array = arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG
        )
        array.forEach {
            if (PackageManager.PERMISSION_DENIED ==
                ContextCompat.checkSelfPermission(activity, it)
            ) {
                //如果没有授予该权限，就去提示用户请求
                needRequestPermissions.add(it)
            }
        }
        val permissions = needRequestPermissions.toTypedArray()
        if (permissions.isEmpty()) {
            activity.startActivity(
                Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
            )
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 100)
        }
    }

    companion object {
        /**
         * These getters are re-evaluated on every access, so the token, user info and system info
         * reflect the login state at the moment a page calls.
         */
        private val VERSION_NAME: String get() = AppUtils.getAppVersionName()

        private val AUTHORIZATION: String get() = UserHelper.authorization

        private val TOKEN: String
            get() = JSONObject().put("token", AUTHORIZATION).toString()

        /**
         * The leading space separates the suffix from the existing agent string; it has the form "
         * Obvitra/012003/<version> fshapptoken/<authorization>".
         */
        private val OPERATE_CLIENT: String
            get() = " Obvitra/012003/" + VERSION_NAME + " fshapptoken/" + AUTHORIZATION

        private val USER_INFO: String get() = UserHelper.userJson

        /**
         * Repeats the operate type and embeds the same client string that is appended to the user
         * agent.
         */
        private val SYS_INFO: String
            get() = JSONObject()
                .put("operateType", "012003")
                .put("operateClient", OPERATE_CLIENT)
                .toString()

    }

}
