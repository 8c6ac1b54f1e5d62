/*
 * Bridges a web page to native features: the page calls the annotated methods, which run on a
 * WebView background thread rather than the main thread. WeChat share calls start coroutines in
 * the hosting WebFragment's view lifecycle scope. Navigation calls pack their arguments into a
 * Message bundle and post it to a main-looper Handler, whose callback `navigate` switches on the
 * `What` code to drive the NavController, MainActivity or other apps. `webFragment`,
 * `navController` and `mainActivity` are looked up from the WebView on every access, so the
 * WebView must sit inside a WebFragment under a navigation host whenever the page calls in.
 */
package com.obvitra.house.ui.web

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.navOptions
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.file.MyFilesFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.market.district.DistrictDetailFragment
import com.obvitra.house.ui.market.street.StreetDetailFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.util.HDGalleryHelper
import com.obvitra.house.util.MarketUtils
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.obvitra.house.wxapi.share.imagePath
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.sendWXImageObjectToSession
import com.obvitra.house.wxapi.share.sendWXImageObjectToTimeline
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import com.obvitra.house.wxapi.share.thumbData
import com.sobot.chat.api.model.ConsultingContent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

open class JsInterfaceImpl(private val webView: WebView) : JsInterface {
    @JavascriptInterface
    override fun postMessage(data: String) {
        // A malformed payload or a missing "what" key throws JSONException, which is caught and
        // printed here, so the call still returns normally to the page.
        try {
            JSONObject(data).getInt("what")
            Array(10) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    override fun sendWXMiniProgramObjectToSession(
        path: String,
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    ) {
        // 根据 path 中的 wxType 参数选择小程序
        val wxType = path.substring(startIndex = path.indexOf('?') + 1)
            .split('&')
            .firstOrNull { it.startsWith("wxType") }
            ?.split('=')
            ?.getOrNull(1)
        // Worked example: path "pages/index?id=3&wxType=rent" gives the query "id=3&wxType=rent",
        // then the part "wxType=rent", then "rent", so RENT_APP_ID is chosen. With no '?', indexOf
        // returns -1 and the whole path is scanned. A missing or different wxType falls back to
        // HOUSE_APP_ID.
        val miniProgramUsername = when (wxType) {
            "rent" -> RENT_APP_ID
            else -> HOUSE_APP_ID
        }
        // The coroutine is tied to the fragment's view lifecycle and is cancelled when the view is
        // destroyed. The thumbnail is fetched inside the coroutine, before the share call.
        webFragment.viewLifecycleOwner.lifecycleScope.launch {
            webView.context.sendWXMiniProgramObjectToSession(
                path = path,
                webpageUrl = webpageUrl,
                title = title,
                description = description,
                thumbData = webView.context.miniProgramThumbData(thumbUrl),
                miniProgramUsername
            )
        }
    }

    @JavascriptInterface
    override fun sendWXWebpageObjectToTimeline(
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    ) {
        // Same flow as the mini program share, but the thumbnail comes from `thumbData` instead of
        // `miniProgramThumbData`.
        webFragment.viewLifecycleOwner.lifecycleScope.launch {
            webView.context.sendWXWebpageObjectToTimeline(
                webpageUrl = webpageUrl,
                title = title,
                description = description,
                thumbData = webView.context.thumbData(thumbUrl)
            )
        }
    }

    @JavascriptInterface
    override fun sendWXImageObjectToSession(
        imageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    ) {
        // imageUrl is turned into a local path by `imagePath` inside the coroutine, and an empty
        // thumbnail array is passed.
        webFragment.viewLifecycleOwner.lifecycleScope.launch {
            webView.context.sendWXImageObjectToSession(
                imagePath = webView.context.imagePath(imageUrl),
                title = title,
                description = description,
                thumbData = byteArrayOf()
            )
        }
    }

    @JavascriptInterface
    override fun sendWXImageObjectToTimeline(
        imageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    ) {
        // Same as the session image share, but the target is the timeline.
        webFragment.viewLifecycleOwner.lifecycleScope.launch {
            webView.context.sendWXImageObjectToTimeline(
                imagePath = webView.context.imagePath(imageUrl),
                title = title,
                description = description,
                thumbData = byteArrayOf()
            )
        }
    }

    @JavascriptInterface
    override fun save2Album(imageUrl: String) {
        // Runs directly on the bridge thread, without the handler hop, and uses a new helper for
        // each call.
        HDGalleryHelper().download(webView.context, imageUrl)
    }

    @JavascriptInterface
    override fun track(json: String) {
        // The string must be a JSON array. Unlike in postMessage, a JSONException here is not
        // caught.
        Track.startTracks(JSONArray(json))
    }

    @JavascriptInterface
    override fun getStatusBarHeight(): Int {
        // Converts the status bar height from pixels to dp. For example, 72 px at density 3.0
        // gives 24, and 75 px at density 2.75 gives 27.27, which toInt truncates to 27.
        val density = webView.context.resources.displayMetrics.density
        val barUtils = BarUtils.getStatusBarHeight()
        return (barUtils / density).toInt()
    }

    @JavascriptInterface
    override fun getAuthorization(): String {
        // Read fresh through the getter on each call, so it follows the current login state.
        return AUTHORIZATION
    }

    @JavascriptInterface
    override fun getSystemInfo(): String {
        // Returns a JSON string shaped like {"operateType":"012003","operateClient":"
        // Obvitra/012003/<version> fshapptoken/<token>"}, rebuilt on each call.
        return SYS_INFO
    }

    @JavascriptInterface
    override fun navigateToWeiXinApp() {
        // Navigation calls never touch the UI from the bridge thread. They post a code to the
        // main-looper handler, and `navigate` does the work there.
        handler.sendEmptyMessage(What.WEI_XIN_APP)
    }

    @JavascriptInterface
    override fun navigateToZhiFuBaoApp() {
        handler.sendEmptyMessage(What.ZHI_FU_BAO_APP)
    }

    @JavascriptInterface
    override fun navigateToCallPhoneApp(phone: String) {
        // Message.obtain takes a message from the shared pool. Each bundle key set here must match
        // the key that `navigate` reads back for the same code.
        val message = Message.obtain()
        message.what = What.CALL_PHONE
        message.data = bundleOf("phone" to phone)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToHome() {
        handler.sendEmptyMessage(What.HOME)
    }

    @JavascriptInterface
    override fun navigateToHouse() {
        handler.sendEmptyMessage(What.HOUSE)
    }

    @JavascriptInterface
    override fun navigateToHouseDetail(houseId: String, origin: String) {
        // Read back in `navigate` under "id" and "origin".
        val message = Message.obtain()
        message.what = What.HOUSE_DETAIL
        message.data = bundleOf("id" to houseId, "origin" to origin)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToCommunityDetail(communityId: String) {
        val message = Message.obtain()
        message.what = What.COMMUNITY_DETAIL
        message.data = bundleOf("id" to communityId)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToNewsDetail(newsId: String) {
        val message = Message.obtain()
        message.what = What.NEWS_DETAIL
        message.data = bundleOf("id" to newsId)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToDistrictDetail(districtId: String, districtName: String) {
        val message = Message.obtain()
        // If a value reads back as null, `navigate` substitutes an empty string before opening the
        // district page.
        message.what = What.DISTRICT_MARKET
        message.data = bundleOf("id" to districtId, "name" to districtName)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToStreetDetail(streetId: String, streetName: String) {
        val message = Message.obtain()
        message.what = What.STREET_MARKET
        message.data = bundleOf("id" to streetId, "name" to streetName)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToMyFile() {
        handler.sendEmptyMessage(What.MY_DOWNLOADS)
    }

    @JavascriptInterface
    override fun navigateToPayment(serviceId: String, serial: String, type: String) {
        val message = Message.obtain()
        message.what = What.PAYMENT
        // All three values are read back as nullable strings and passed on unchanged to
        // PaymentFragment.
        message.data = bundleOf("serviceId" to serviceId, "serial" to serial, "type" to type)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToSellHouse() {
        handler.sendEmptyMessage(What.SELL_HOUSE)
    }

    @JavascriptInterface
    override fun navigateToSobotChat() {
        handler.sendEmptyMessage(What.SOBOT_CHAT)
    }

    @JavascriptInterface
    override fun navigateToOnlineService(information: String) {
        // Every field is required. getJSONObject, getString or getBoolean throw JSONException on a
        // missing key or a wrong type, and that happens before any message is posted, so nothing
        // navigates.
        val jsonObject = JSONObject(information).getJSONObject("consultingContent")
        val consultingContent = ConsultingContent()
        consultingContent.sobotGoodsTitle = jsonObject.getString("sobotGoodsTitle")
        consultingContent.sobotGoodsImgUrl = jsonObject.getString("sobotGoodsImgUrl")
        consultingContent.sobotGoodsFromUrl = jsonObject.getString("sobotGoodsFromUrl")
        consultingContent.sobotGoodsLable = jsonObject.getString("sobotGoodsLable")
        consultingContent.sobotGoodsDescribe = jsonObject.getString("sobotGoodsDescribe")
        consultingContent.isAutoSend = jsonObject.getBoolean("isAutoSend")
        consultingContent.isEveryTimeAutoSend = jsonObject.getBoolean("isEveryTimeAutoSend")
        val message = Message.obtain()
        // Shares the SOBOT_CHAT code with navigateToSobotChat. The ConsultingContent goes into the
        // bundle as a Serializable, and its presence is what `navigate` uses to tell the two calls
        // apart.
        message.what = What.SOBOT_CHAT
        message.data = bundleOf("consulting_content" to consultingContent)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToLogin() {
        handler.sendEmptyMessage(What.LOGIN)
    }

    @JavascriptInterface
    override fun navigateToWindow(url: String) {
        val message = Message.obtain()
        message.what = What.WINDOW
        message.data = bundleOf("url" to url)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToBrowser(url: String) {
        val message = Message.obtain()
        message.what = What.BROWSER
        message.data = bundleOf("url" to url)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToFriendlyLink(url: String) {
        val message = Message.obtain()
        message.what = What.FRIENDLY_LINK
        message.data = bundleOf("url" to url)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun navigateToBanner(towardType: String?, towardUrl: String?) {
        val message = Message.obtain()
        message.what = What.BANNER
        // Both values may be null, and bundleOf stores nulls as they are.
        message.data = bundleOf("towardType" to towardType, "towardUrl" to towardUrl)
        handler.sendMessage(message)
    }

    @JavascriptInterface
    override fun popBackStack() {
        handler.sendEmptyMessage(What.POP_BACK_STACK)
    }

    @JavascriptInterface
    override fun invokeNativeMethod(action: String, obj: String) {
        // Called directly on the bridge thread with the application context rather than the
        // activity.
        webView.context.applicationContext.invokeNativeMethod(action, obj)
    }

    /**
     * These getters run on every access, so each value reflects the current app version and token.
     */
    private val VERSION_NAME get() = AppUtils.getAppVersionName()

    /**
     * Begins with a space and embeds the current authorization token after "fshapptoken/".
     */
    private val OPERATE_CLIENT
        get() = " Obvitra/012003/" +
                VERSION_NAME +
                " fshapptoken/" + AUTHORIZATION

    private val SYS_INFO
        get() = JSONObject().put("operateType", "012003")
            .put("operateClient", OPERATE_CLIENT).toString()

    private val AUTHORIZATION
        get() = UserHelper.getAuthorization()

    /**
     * Codes carried in Message.what and matched in `navigate`. They must stay distinct, and a code
     * with no branch there is silently ignored.
     */
    private object What {
        const val HOME = 1

        const val HOUSE = 4

        const val HOUSE_DETAIL = 5

        const val COMMUNITY_DETAIL = 6

        const val NEWS_DETAIL = 7

        const val PAYMENT = 8

        const val SELL_HOUSE = 9

        const val SOBOT_CHAT = 10

        const val LOGIN = 11

        const val WEI_XIN_APP = 12

        const val ZHI_FU_BAO_APP = 13

        const val CALL_PHONE = 14

        const val WINDOW = 15

        const val DISTRICT_MARKET = 16

        const val STREET_MARKET = 17

        const val MY_DOWNLOADS = 18

        const val BROWSER = 19

        const val FRIENDLY_LINK = 20

        const val BANNER = 21

        const val POP_BACK_STACK = -1
    }

    /**
     * findNavController throws IllegalStateException if the WebView has no NavController in its
     * hierarchy.
     */
    private val navController: NavController get() = webView.findNavController()

    private val webFragment: WebFragment get() = webView.findFragment()

    /**
     * Null when the host is not a MainActivity, and then the HOUSE, HOME and CALL_PHONE branches
     * do nothing.
     */
    private val mainActivity get() = webFragment.activity as? MainActivity

    companion object {
        private const val RENT_APP_ID = "YOUR_RENT_MINI_PROGRAM_USERNAME"
        private const val HOUSE_APP_ID = "YOUR_HOUSE_MINI_PROGRAM_USERNAME"
    }

    /**
     * Runs on the main thread as the handler callback, and reads back the bundle keys written by
     * the bridge methods.
     */
    private fun navigate(message: Message) {
        val data = message.data
        when (message.what) {
            What.HOUSE -> {
                mainActivity?.selectHouse()
            }
            What.HOUSE_DETAIL -> {
                val id = data.getString("id")
                val origin = data.getString("origin")
                HouseDetailFragment.navigate(navController, id, origin)
            }
            What.COMMUNITY_DETAIL -> {
                val id = data.getString("id")
                CommunityDetailFragment.navigate(navController, id)
            }
            What.NEWS_DETAIL -> {
                val id = data.getString("id")
                WebRouter.startNewsDetail(navController, id)
            }
            What.PAYMENT -> {
                val serviceId = data.getString("serviceId")
                val serial = data.getString("serial")
                val type = data.getString("type")
                PaymentFragment.navigate(navController, serviceId, serial, type)
            }
            What.SELL_HOUSE -> {
                HHomeFragment.navigate(navController)
            }
            What.SOBOT_CHAT -> {
                // An explicit ConsultingContent from navigateToOnlineService takes priority.
                // Otherwise the product id is taken from the fragment's "encoded_url" argument.
                // For example, a value ending in "%3Fid%3D42" decodes to "...?id=42", which gives
                // id "42" and a goods URL under WebRouter.h5BaseUrl.
                val serializable = data.getSerializable("consulting_content")
                if (serializable is ConsultingContent) {
                    SobotChatFragment.navigate(navController, serializable)
                    // Without this return, the fallback below would open the chat a second time.
                    return
                }
                webFragment.arguments?.getString("encoded_url")?.let {
                    Uri.decode(it)
                }?.let {
                    Uri.parse(it).getQueryParameter("id")
                }?.let { id ->
                        val consultingContent = ConsultingContent()
                        consultingContent.sobotGoodsFromUrl =
                            "${WebRouter.h5BaseUrl}/pagesCategory/pages/mall/detail?id=$id"
                        consultingContent.sobotGoodsLable = null
                        consultingContent.isAutoSend = false
                        SobotChatFragment.navigate(navController, consultingContent)
                } ?: SobotChatFragment.navigate(navController, null)
            }
            What.LOGIN -> {
                LoginHelper.login(navController)
            }
            What.WEI_XIN_APP -> {
                // Sends a WeChat OAuth request with scope "snsapi_userinfo" and the package name
                // as the state. Any reply arrives through WeChat's callback, not here.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = webView.context.packageName
                val iwxApi = IWXAPIInitializer.wxApi
                iwxApi.sendReq(req)
            }
            What.ZHI_FU_BAO_APP -> {
                // The Alipay authorization flow is left entirely to the fragment.
                webFragment.getAliAuthInfo()
            }
            What.CALL_PHONE -> {
                val phone = data.getString("phone")
                mainActivity?.apply {
                    // The dial intent starts only once the permission helper allows CALL_PHONE.
                    // ACTION_DIAL opens the dialer with the number filled in.
                    permissionHelper.tryLaunch(Manifest.permission.CALL_PHONE) {
                        val intent = Intent(Intent.ACTION_DIAL)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("tel:$phone"))
                        startActivity(intent)
                    }
                }
            }
            What.WINDOW -> {
                val url = data.getString("url")
                // The whole URL is percent-encoded into one path segment, so its slashes and query
                // cannot break the "web/" route. For example, "a/b?c=1" becomes
                // "web/a%2Fb%3Fc%3D1".
                val uri = "web/" + Uri.encode(url)
                navController.navigate(uri, navOptions)
            }
            What.DISTRICT_MARKET -> {
                // Empty strings stand in for missing values, because the detail screens receive
                // non-null strings here.
                val id = data.getString("id") ?: ""
                val name = data.getString("name") ?: ""
                DistrictDetailFragment.navigate(navController, id, name)
            }
            What.STREET_MARKET -> {
                val id = data.getString("id") ?: ""
                val name = data.getString("name") ?: ""
                StreetDetailFragment.navigate(navController, id, name)
            }
            What.MY_DOWNLOADS -> {
                MyFilesFragment.navigate(navController)
            }
            What.POP_BACK_STACK -> {
                // Pops the top destination of the shared NavController, which can be the
                // WebFragment itself.
                navController.popBackStack()
            }
            What.HOME -> {
                mainActivity?.selectHome()
            }
            What.BROWSER -> {
                val browserUrl = data.getString("url")
                // Opens an external page only when a URL was stored.
                browserUrl?.let { MarketUtils.openWebPage(navController.context, it) }
            }
            What.FRIENDLY_LINK -> {
                data.getString("url")?.let {
                    // Opens the link through H5Activity instead of the in-app "web/" route that
                    // WINDOW uses.
                    H5Activity.navigate(navController, it)
                }
            }
            What.BANNER -> {
                val towardType = data.getString("towardType")
                val towardUrl = data.getString("towardUrl")
                // Both values may be null, and Router receives them unchanged.
                Router.navigate(navController, towardType, towardUrl)
            }
        }
    }

    /**
     * The callback returns true, which marks the message as handled, so Handler.handleMessage is
     * never called. Because the handler uses the main looper, every `navigate` call runs on the UI
     * thread in the order the page posted them.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        navigate(message = it)
        true
    }
}
