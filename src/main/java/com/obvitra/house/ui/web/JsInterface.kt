/*
 * Declares the native operations a host offers: reading values (authorization, system info, status
 * bar height), generic message and action channels, saving an image, and navigation and sharing
 * calls. Every argument is a plain string, so structured payloads arrive as JSON text, which is
 * why getSystemInfo, navigateToOnlineService and track declare JSONException for Java callers.
 */
package com.obvitra.house.ui.web

import org.json.JSONException

interface JsInterface {

    fun getAuthorization(): String

    @Throws(JSONException::class)
    fun getSystemInfo(): String

    fun getStatusBarHeight(): Int

    fun invokeNativeMethod(action: String, obj: String)

    /**
     * Takes one raw string; any structure inside data is for the implementer and the sender to
     * agree on.
     */
    fun postMessage(data: String)

    fun save2Album(imageUrl: String)

    fun popBackStack()

    /**
     * 打开登录页
     */
    fun navigateToLogin()

    /**
     * 打开推荐页
     */
    fun navigateToHome()

    /**
     * 打开房源页
     */
    fun navigateToHouse()

    /**
     * 打开卖房页面
     */
    fun navigateToSellHouse()

    /**
     * 打开我的档案
     */
    fun navigateToMyFile()

    /**
     * 打开微信小程序
     */
    fun navigateToWeiXinApp()

    /**
     * 打开支付宝小程序
     */
    fun navigateToZhiFuBaoApp()

    @Throws(JSONException::class)
    fun navigateToOnlineService(information: String)

    /**
     * 打开sobot在线咨询
     */
    fun navigateToSobotChat()

    /**
     * 打开认领房源
     *
     * @param serviceId 房源serviceId
     * @param serial    应用系列编码
     * @param type      认领类型
     */
    fun navigateToPayment(serviceId: String, serial: String, type: String)

    /**
     * 打开房源详情
     *
     * @param houseId 房源id
     * @param origin  来源
     */
    fun navigateToHouseDetail(houseId: String, origin: String)

    /**
     * 友情链接，打开h5页面
     *
     * @param url 跳转的地址
     */
    fun navigateToFriendlyLink(url: String)

    /**
     * 新闻详情
     *
     * @param newsId 新闻的id
     */
    fun navigateToNewsDetail(newsId: String)

    /**
     * 行政区详情
     *
     * @param districtId   行政区id
     * @param districtName 行政区名称
     */
    fun navigateToDistrictDetail(districtId: String, districtName: String)

    /**
     * 板块详情
     *
     * @param streetId   板块id
     * @param streetName 板块名称
     */
    fun navigateToStreetDetail(streetId: String, streetName: String)

    /**
     * 小区详情
     *
     * @param communityId 小区id
     */
    fun navigateToCommunityDetail(communityId: String)

    /**
     * 跳转到banner
     *
     * @param towardType 跳转类型
     * @param towardUrl  跳转地址
     */
    fun navigateToBanner(towardType: String?, towardUrl: String?)

    /**
     * 跳转到第三方浏览器
     *
     * @param url 跳转到指定第三方浏览器链接
     */
    fun navigateToBrowser(url: String)

    /**
     * 跳转到窗口
     *
     * @param url 跳转到指定h5页面
     */
    fun navigateToWindow(url: String)

    /**
     * 跳转到第三方拨打电话app
     *
     * @param phone 所需要拨打电话号码
     */
    fun navigateToCallPhoneApp(phone: String)

    /**
     * The four sendWX methods differ in the content kind and destination their names give: image
     * or webpage to Timeline, and image or mini program to Session. All take a title, a
     * description and a thumbnail URL, and the mini program variant also needs a path and a
     * webpageUrl.
     */
    fun sendWXImageObjectToTimeline(
        imageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    )

    fun sendWXWebpageObjectToTimeline(
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    )

    fun sendWXImageObjectToSession(
        imageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    )

    fun sendWXMiniProgramObjectToSession(
        path: String,
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    )

    @Throws(JSONException::class)
    fun track(json: String)
}
