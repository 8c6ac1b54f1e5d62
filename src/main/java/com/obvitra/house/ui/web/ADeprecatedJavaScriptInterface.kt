/*
 * Declares the calls a web page's script bridge can make into the app, grouped by the page that
 * uses them: Main navigation and login, Pay binding, Index data getters, Favorites, ShareBase
 * sharing, and HouseList actions. The getters return strings, or an Int for the status bar height,
 * to the page. The other methods take string arguments, some of them JSON text, and return
 * nothing.
 */
package com.obvitra.house.ui.web

/**
 * 已弃用，静默，待删
 */
interface ADeprecatedJavaScriptInterface {
    /* Main */
    fun goLogin()

    fun goHome()

    fun needLoginAndRefresh()

    fun toSellHouse()

    fun savePosterPath(url: String)

    fun makePhoneCall(phone: String)

    /* /Main */

    /* Pay */
    fun onPayDoneClicked()

    fun bindingAlipay()

    fun bindingWechat()
    /* /Pay */

    /* Index */
    fun chatIM(json: String)

    fun information(id: String)

    fun getUserinfo(): String

    fun getToken(): String

    fun getSysinfo(): String

    fun getAppStatusBarHeight(): Int

    /**
     * The argument is JSON text passed as a plain string.
     */
    fun getPageModuleAndUnit(json: String)
    /* /Index */

    /* Favorites */
    fun getUserInfoNoLogin(): String

    fun getIsCollected(favorite: String)

    fun getIsPartner(): String
    /* /Favorites */

    /* ShareBase */
    fun onShare(
        title: String,
        description: String,
        thumbUrl: String,
        webpageUrl: String,
        path: String
    )

    /**
     * Takes the same five share fields as onShare, plus a poster argument.
     */
    fun onSharePoster(
        title: String,
        description: String,
        thumbUrl: String,
        webpageUrl: String,
        path: String,
        poster: String
    )

    /**
     * Uses the same five share fields as onShare.
     */
    fun envelopeSharing(
        title: String,
        description: String,
        thumbUrl: String,
        webpageUrl: String,
        path: String
    )

    fun toHouseCenter()
    /* /ShareBase */

    /* HouseList */
    fun goCommunity(id: String)

    fun getPaySerial(serial: String, serviceId: String, id: String)

    fun houseDetail(id: String, origin: String)

    fun sendWebTrackData(json: String)

    fun goService()

    fun goPrepage()
    /* /HouseList */
}
