/*
 * Builds addresses for the app's H5 web pages and opens them in a WebFragment through a
 * NavController. Every address starts from the base URL returned by getH5BaseUrl. Its path is
 * replaced by a fixed page path and, for some pages, a query string is added. The public start and
 * navigate methods each pass one path and an optional query to the private navigateTo, which
 * encodes the query and hands the final string to WebFragment.navigate. The privacy and user
 * agreement addresses are also exposed as strings and Uris for callers that need them without
 * navigating.
 */
package com.obvitra.house.route

import android.net.Uri
import androidx.navigation.NavController
import com.blankj.utilcode.util.Utils
import com.obvitra.house.ui.web.WebFragment

object WebRouter {

    /**
     * A new builder is made on each read, so calling path on it in one method never changes the
     * address seen by the next. The base URL is looked up with the application context from Utils,
     * so no NavController is needed here.
     */
    val h5BaseUrl: Uri.Builder
        get() = run {
            val context = Utils.getApp()
            Uri.parse(jetpack.aac.remote_data_source.getH5BaseUrl(context)).buildUpon()
        }

    /**
     * Same address as privacyAgree, returned as a string. path replaces whatever path the base URL
     * had, so only its scheme, host and query are kept.
     */
    fun getAppPrivacyOne(): String = run {
        h5BaseUrl.path("/pagesCategory/pages/agreement/privacy").toString()
    }

    /**
     * Same address as userAgree, returned as a string.
     */
    fun getAppPrivacyTwo(): String = run {
        h5BaseUrl.path("/pagesCategory/pages/agreement/userservice").toString()
    }

    /**
     * Uri form of the address from getAppPrivacyOne; userAgree below matches getAppPrivacyTwo the
     * same way.
     */
    val privacyAgree: Uri
        get() = h5BaseUrl.path("/pagesCategory/pages/agreement/privacy").build()
    val userAgree: Uri
        get() = h5BaseUrl.path("/pagesCategory/pages/agreement/userservice").build()

    /**
     * The base URL is read with the NavController's context. Uri.encode leaves = and & alone, so a
     * query like "id=7&title=资讯详情" keeps its separators while the Chinese title is
     * percent-encoded. encodedQuery then stores that text without encoding it again. Any query
     * from the base URL is replaced, and a null query leaves the address with none.
     */
    private fun navigateTo(navController: NavController, path: String, query: String? = null) {
        val uri = Uri.parse(jetpack.aac.remote_data_source.getH5BaseUrl(navController.context))
            .buildUpon().path(path).encodedQuery(query?.let { Uri.encode(it, "=&") })
            .toString()
        WebFragment.navigate(navController, uri, false)
    }

    // 注册协议
    fun startRegistrationAgreement(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/agreement/userservice")
    }

    // 隐私政策
    fun startPrivacyPolicy(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/agreement/privacy")
    }

    // 关于我们
    fun startAboutUs(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/about/us")
    }

    // 芝麻信用
    fun startSesame(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/about/sesame")
    }

    // 合作细则
    fun startPartnerRule(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/about/partnerRule")
    }

    // 分享规则
    fun startShareRule(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/partnerscenter/shareRule")
    }

    // 购房计算
    fun startPurchaseTools(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/calculate/list")
    }

    // 房贷计算
    fun startMortgageCalculation(navController: NavController, houseTotalPrice: String? = null) {
        navigateTo(navController, "/pagesCategory/pages/calculate/index", "houseTotalPrice=$houseTotalPrice")
    }

    // 税费计算
    fun startMortgageTaxCalculation(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/calculate/taxation")
    }

    // 首付计算
    fun startDownPayment(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/calculate/downpayments")
    }

    // 资质查询
    fun startQualificationInquiry(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/calculate/qualifications")
    }

    // 资讯详情
    fun startNewsDetail(navController: NavController, id: String?) {
        // A null id ends the call without opening anything. The other methods that take a nullable
        // id or phone number use the same guard.
        id ?: return
        navigateTo(navController, "/pagesCategory/pages/xinwen/detail", "id=$id&title=资讯详情")
    }

    // 商城详情
    fun startMallDetail(navController: NavController, id: String?) {
        id ?: return
        navigateTo(navController, "/pagesCategory/pages/mall/detail", "id=$id")
    }

    // 安心陪购
    fun startAnXinPeiGou(navController: NavController) {
        // The id and shareId values are fixed here, not supplied by the caller.
        navigateTo(navController, "/pagesCategoryA/pages/accompany/accompany", "id=183&shareId=183")
    }

    // 订单详情
    fun startOrderDetail(navController: NavController, id: String?) {
        id ?: return
        navigateTo(navController, "/pagesCategory/pages/my/servicedetail", "id=$id")
    }

    // 我的钱包
    fun startMyWallet(navController: NavController) {
        navigateTo(navController, "/pagesCategory/pages/my/walletdetails")
    }

    //  找租房
    fun start1228Rent(navController: NavController) {
        navigateTo(navController, "/pages/rentHouse/personal")
    }

    // 公开拓客卡
    fun start1228BuyHouseCard(navController: NavController) {
        navigateTo(navController, "/pages/houseSelection/requirementsForm")
    }

    // 买房页面
    fun start1228BuyHouse(navController: NavController) {
        navigateTo(navController, "/pages/houseSelection/customizedLast")
    }

    // 支付成功页面
    fun start1228PaySuccess(navController: NavController, payPrice:String? = "",payType:String? = "") {
        // payPrice and payType default to empty strings, which gives "payPrice=&payType=" when
        // both are omitted.
        navigateTo(navController, "/pages/rentHouse/succeedPayment","payPrice=$payPrice&payType=$payType")
    }

    // 找租房详情
    fun start1228RentDetail(navController: NavController, id: String?){
        id ?: return
        navigateTo(navController, "/pages/rentHouse/particulars","id=$id&showSave=show&showShare=1")
    }

    // 会员中心
    fun start1228MemberCenter(navController: NavController){
        navigateTo(navController, "/pagesCategory/pages/my/dredge")
    }

    //  VIP
    @Deprecated("")
    fun start1228Vip(navController: NavController){
        navigateTo(navController, "/pages/rentHouse/members")
    }

    //  租房平台
    fun start1228Market(navController: NavController){
        navigateTo(navController, "/pages/rentHouse/market")
    }

    // 企业绑定
    fun startEnterpriseBinding(navController: NavController){
        navigateTo(navController, "/pages/rentHouse/bindingEnterprise")
    }

    // N+1
    fun startEnterpriseRentList(navController: NavController){
        // Only this page sends isShowNav=hide in its query.
        navigateTo(navController, "/pages/rentHouse/enterpriseRentList","isShowNav=hide")
    }

    // 上线页面
    fun start1228OnRent(navController: NavController,id:String,name:String,type:String,parentId:String){
        // All four values are non-null and go into the query unchanged apart from the encoding in
        // navigateTo.
        navigateTo(navController, "/pagesCategoryA/pages/search/searchRent","id=$id&name=$name&type=$type&parentId=$parentId")
    }

    fun startPropertyDetail(navController: NavController, id: String?){
        id ?: return
        navigateTo(navController,"/pages/property/propertyDetails","id=$id")
    }

    // 办证流程
    fun startQualificationProcess(navController: NavController){
        navigateTo(navController,"/pages/qualifications/technological")
    }

    // 找租房租房协议
    fun startRentProtocol(navController: NavController){
        navigateTo(navController,"/pages/rentHouse/rentProtocol/rentProtocol")
    }

    // 服务专员
    fun startServiceShopping(navController: NavController, phoneNumber: String?){
        phoneNumber ?: return
        navigateTo(navController,"/pagesCategory/pages/shopping/shopping","phone=$phoneNumber")
    }
    // 体验陪购
    fun startTiYanAnXinPeiGou(navController: NavController){
        navigateTo(navController,"/pagesCategory/pages/experience")
    }
    // 小区报告
    fun startXiaoQuBaoGao(navController: NavController,communityId:String){
        // Opens the same page as navigateToCommunityReport, but takes a non-null id and so needs
        // no guard.
        navigateTo(navController,"/pages/community/report/report","id=$communityId")
    }

    // 订盘的跳转
    fun navigateToDingPanList(navController: NavController) {
        navigateTo(navController,"/pages/pan/ding_pan_list")
    }

    // 小区看报告的跳转
    fun navigateToCommunityReport(navController:NavController,
        id: String?) {
        id ?: return
        navigateTo(navController, "/pages/community/report/report", "id=$id")
    }

    // 商圈看报告的跳转
    fun navigateToStreetReport(navController: NavController, id: String?, name: String?) {
        // Both id and name must be non-null. If either is missing, nothing opens.
        id ?: return
        name ?: return
        navigateTo(navController, "/pages/community/report/ShoppingDistrict", "id=$id&name=$name")
    }
}
