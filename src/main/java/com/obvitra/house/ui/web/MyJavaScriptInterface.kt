/*
 * Exposes native calls to JavaScript running in one WebView, so page scripts can read the login
 * token, user data and system info, and can ask the app to log in, share, pay, dial, save images
 * or open native screens. Construction configures the WebView and registers a call-state listener
 * that follows the view's window attachment. JavaScript calls arrive off the UI thread, so
 * anything touching fragments or the NavController is posted to the WebView's queue, while plain
 * getters return at once. Most navigating calls first check UserHelper.isLogged() and send the
 * user to login when it is false.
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
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.blankj.utilcode.util.AppUtils
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.web.share.WebShareHelper
import com.obvitra.house.util.HDGalleryHelper
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.obvitra.house.wxapi.share.ShareDialogOld
import com.sobot.chat.api.model.ConsultingContent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.old.UserHelper
import org.json.JSONException
import org.json.JSONObject

class MyJavaScriptInterface(private val webView: WebView) {

    companion object {
        /**
         * Companion values are computed getters, so each read reflects the current authorization
         * and user data rather than a value fixed when the class loads.
         */
        private val VERSION_NAME: String get() = AppUtils.getAppVersionName()
        private val AUTHORIZATION get() = UserHelper.authorization
        /**
         * Produces a JSON string with a single "token" key holding the current authorization.
         */
        private val TOKEN get() = JSONObject().put("token", AUTHORIZATION).toString()
        /**
         * The leading space lets this be appended straight onto the default user agent in init,
         * carrying the app version and the authorization.
         */
        private val OPERATE_CLIENT get() = " HouseApp/012003/$VERSION_NAME fshapptoken/$AUTHORIZATION"
        private val USER_INFO get() = UserHelper.userJson
        /**
         * JSON holding operateType and operateClient, returned unchanged by getSysinfo.
         */
        private val SYS_INFO
            get() = JSONObject()
                .put("operateType", "012003")
                .put("operateClient", OPERATE_CLIENT).toString()
    }

    /**
     * Holds the last number passed to makePhoneCall, which the call-state listener reads.
     */
    private var phone: String = ""

    /**
     * Registers the listener at once, unregisters it when the WebView leaves its window and
     * registers it again on reattach, so the telephony service holds it only while the view is
     * attached; without a TelephonyManager nothing is registered.
     */
    private fun initPhoneStateListener(context: Context) {
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java) ?: return
        val listener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                if (state == TelephonyManager.CALL_STATE_IDLE && phoneNumber != null) {
                    phoneNumber == phone
                }
            }
        }
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
            }

            override fun onViewDetachedFromWindow(v: View) {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE)
            }
        })
    }

    // 请求拨号权限
    private fun requestPermissions(activity: Activity, phone: String) {
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        // Keeps only permissions not yet granted; with none left the dial screen opens with the
        // number, otherwise request code 100 is sent and this call does not open the dialer.
        val denied = permissions.filter { PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(activity, it) }.toTypedArray()
        if (denied.isEmpty()) {
            // 执行拨号操作...
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        } else {
            // 申请拨号权限...
            ActivityCompat.requestPermissions(activity, denied, 100)
        }
    }

    init {
        //设置WebView属性，能够执行Javascript脚本
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // Set once at construction, so the user agent keeps the authorization present then; a
            // later login does not update it.
            userAgentString = "${userAgentString}${OPERATE_CLIENT}"
            domStorageEnabled = true
            allowFileAccess = true
        }
        // The WebView's own context is used for the telephony lookup.
        initPhoneStateListener(webView.context)
    }

    /**
     * Looked up from the WebView's view hierarchy on every access; callers read it inside
     * webView.post blocks.
     */
    private val navController: NavController get() = webView.findNavController()

    // H5分享前端
    @JavascriptInterface
    fun onShare(
        title: String?,
        description: String?,
        thumbUrl: String?,
        webpageUrl: String?,
        path: String?
    ) {
        // Posted because showing the dialog needs the hosting WebFragment's child fragment
        // manager; both buttons share through the same helper, to a session or to the timeline.
        webView.post {
            val uuid = ""
            val fragment = webView.findFragment<WebFragment>()
            val share = Share(title, description, thumbUrl, webpageUrl, path)
            val helper = WebShareHelper(
                webView.context, uuid, share
            )
            val sessionListener = View.OnClickListener { helper.shareToSession() }
            val timelineListener = View.OnClickListener { helper.shareToTimeline() }
            val dialog = ShareDialogOld(sessionListener, timelineListener)
            dialog.show(
                fragment.childFragmentManager, null
            )
        }
    }

    //红包分享
    @JavascriptInterface
    fun envelopeSharing(
        title: String?,
        description: String?,
        thumbUrl: String?,
        webpageUrl: String?,
        path: String?
    ) {
        // Unlike onShare, shares straight to a session with no dialog, on the calling thread.
        val og = Share(title, description, thumbUrl, webpageUrl, path)
        WebShareHelper(webView.context, "", og).shareToSessionEnvelope()
    }

    @JavascriptInterface
    fun bindingWechat() {
        // Authorization request with the user-info scope, its state set to the app's package name.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = webView.context.packageName
        IWXAPIInitializer.wxApi.sendReq(req)
    }

    @JavascriptInterface
    fun bindingAlipay() {
        webView.post {
            val fragment = webView.findFragment<WebFragment>()
            // Hands the work to the hosting fragment on the UI thread.
            fragment.getAliAuthInfo()
        }
    }

    @JavascriptInterface
    fun goService() {
        webView.post {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@post
            }
            val fragment = webView.findFragment<WebFragment>()
            // The product id comes from the page's launching link: first the deep-link intent
            // Navigation stores in the fragment arguments, then the activity's intent data, else
            // an empty string. Decoding before parsing means a link ending in %3Fid%3D42 still
            // yields id 42; with no id the query becomes "id=".
            val uri = fragment.arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")?.dataString
                ?: fragment.activity?.intent?.dataString ?: ""
            val id = Uri.parse(Uri.decode(uri)).getQueryParameter("id") ?: ""
            val content = ConsultingContent().apply {
                sobotGoodsTitle = fragment.webShareHelper?.share?.title//商品标题
                sobotGoodsImgUrl = fragment.webShareHelper?.share?.thumbUrl//商品图片地址
                // The built link is decoded again so its query appears as written.
                sobotGoodsFromUrl = Uri.decode(Uri.Builder()
                    .scheme("https")
                    .authority("wap.house-app.example")
                    .path("/pages/mall/detail")
                    .query("id=$id")
                    .build()
                    .toString())//商品地址
                sobotGoodsDescribe = fragment.webShareHelper?.share?.description//商品介绍(选填)
                sobotGoodsLable = null//商品Lab(选填)
                isAutoSend = false//是否立即发送链接消息到聊天界面
            }
            // Opens the chat screen with this product card, which is not sent automatically.
            SobotChatFragment.navigate(navController, content)
        }
    }

    @JavascriptInterface
    fun getToken(): String {
        // Returns synchronously to JavaScript: the token JSON when logged in, otherwise an empty
        // string while login is posted to the UI thread.
        if (!UserHelper.isLogged()) {
            webView.post { LoginHelper.login(navController) }
            return ""
        }
        return TOKEN
    }

    @JavascriptInterface
    fun goLogin() {
        webView.post { LoginHelper.login(navController) }
    }

    @JavascriptInterface
    fun needLoginAndRefresh() {
        webView.post { LoginHelper.login(navController) }
    }

    @JavascriptInterface
    fun goHome() {
        webView.post { navController.navigateUp() }
    }

    //保存海报
    @JavascriptInterface
    fun savePosterPath(url: String?) {
        // A null url ends the call without downloading.
        url ?: return
        HDGalleryHelper().download(webView.context, url)
    }

    @JavascriptInterface
    fun getUserinfo(): String {
        // Same pattern as getToken; getUserInfoNoLogin and getIsPartner below return the same user
        // JSON with no login check.
        if (!UserHelper.isLogged()) {
            webView.post { LoginHelper.login(navController) }
            return ""
        }
        return USER_INFO
    }

    @JavascriptInterface
    fun getUserInfoNoLogin(): String {
        return USER_INFO
    }

    @JavascriptInterface
    fun getIsPartner(): String {
        return USER_INFO
    }

    @JavascriptInterface
    fun getSysinfo(): String {
        return SYS_INFO
    }


    /**
     * 拨打电话
     */
    @JavascriptInterface
    fun makePhoneCall(phone: String) {
        webView.post {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@post
            }
            // Stored before dialing so the call-state listener can read it.
            this.phone = phone
            val fragment = webView.findFragment<WebFragment>()
            // The hosting fragment's activity is used for both the permission check and the dial
            // intent.
            requestPermissions(fragment.requireActivity(), phone)
        }
    }

    /**
     * 跳转到客服聊天
     */
    @JavascriptInterface
    fun chatIM(json: String) {
        // The login check runs on the calling thread; only the login redirect is posted.
        if (!UserHelper.isLogged()) {
            webView.post { LoginHelper.login(navController) }
            return
        }
        try {
            val jsonObject = JSONObject(json)
            jsonObject.optString("id") //购买的拍卖id
            jsonObject.optString("name") //购买的拍卖标题
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getPaySerial(serial: String, serviceId: String, id: String) {
        webView.post {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@post
            }
            // Arguments go on in the order serviceId, id, serial, not the order the JavaScript
            // call passes them.
            PaymentFragment.navigate(navController, serviceId, id, serial)
        }
    }

    @JavascriptInterface
    fun goCommunity(id: String) {
        // These three navigation calls have no login check and pass their ids through unchanged.
        webView.post { CommunityDetailFragment.navigate(navController, id) }
    }

    @JavascriptInterface
    fun information(id: String) {
        webView.post { WebRouter.startNewsDetail(navController, id) }
    }

    @JavascriptInterface
    fun houseDetail(id: String, origin: String) {
        webView.post { HouseDetailFragment.navigate(navController, id, origin) }
    }

}
