/*
 * Holds the app's navigation routes as compile-time string constants in one singleton, so screens,
 * dialogs and web pages are addressed by a shared name instead of scattered literals. A caller
 * passes one of these strings to the navigation host, and a destination is reached only when the
 * requested string and the registered string match exactly, case included. A new route needs a
 * value that differs from every other value here.
 */
package com.obvitra.house.navigation

// 路由常量定义
object nav_routes {
    /**
     * Every value in this object repeats its constant's name exactly, so a route string seen at
     * runtime maps back to one constant, and no two constants here share a value.
     */
    const val market_district_detail = "market_district_detail"
    const val market_street_detail = "market_street_detail"
    // 街道页
    const val StreetDetailFragment = "StreetDetailFragment"
    const val community_list = "community_list"
    const val community_on_sale_house_list = "community_on_sale_house_list"
    const val SoulFragment = "SoulFragment"
    const val StreetSearchFragment = "StreetSearchFragment"
    const val state_house_list = "state_house_list"

    // 底部导航栏路由
    const val home = "home"
    const val mall = "mall"
    const val profile = "profile"


    /**
     * As const val, each route is inlined into its callers at compile time, so after changing a
     * value every caller must be recompiled to pick up the new string.
     */
    const val center_1228_dialog = "center_1228_dialog"
    const val enterprise_dialog = "enterprise_dialog"
    const val enterprise = "enterprise"
    const val h_1228_my_order = "h_1228_my_order"
    const val h_1228_dialog = "h_1228_dialog"
    const val h_1228_h_state_dialog = "h_1228_h_state_dialog"
    // 房源展示
    const val h_property_list_fragment = "h_property_list_fragment"
    // 房源详情
    const val search_detail = "search_detail"
    
    const val popularity_list = "popularity_list"
    const val qa_list = "qa_list"
    const val qa_publish = "qa_publish"
    const val qa_topic = "qa_topic"

    // 合同列表
    const val contract_list = "contract_list"
    /**
     * This is a separate destination from contract_list; the two strings differ only by the
     * suffix.
     */
    const val contract_list_real = "contract_list_real"
    const val download_list = "download_list"
    const val contract_download_dialog = "contract_download_dialog"
    const val contract_email_dialog = "contract_email_dialog"
    const val poster_share_dialog = "poster_share_dialog"
    const val share_dialog = "share_dialog"
    const val h5_activity = "h5_activity"

    // PDF 预览
    const val pdf_preview = "pdf_preview"
    /**
     * This route is distinct from pdf_preview and is not an alias of it.
     */
    const val pdf_viewer = "pdf_viewer"
    
    // New house detail screen
    const val FirstHandHouseDetailScreen = "FirstHandHouseDetailScreen"

    const val h_home_fragment = "h_home_fragment"
    const val h_sale_home_fragment = "h_sale_home_fragment"
    const val h_form_sale_fragment = "h_form_sale_fragment"
    const val h_form_rent_fragment = "h_form_rent_fragment"
    const val h_form_manager_fragment = "h_form_manager_fragment"

    // web
    const val web = "web"


    /**
     * From here on each constant is named like a class and its value copies that name.
     */
    const val AnXinPeiGouFragment = "AnXinPeiGouFragment"
    const val CouponFragment = "CouponFragment"
    const val DingPanHouseListFragment = "DingPanHouseListFragment"

    const val DongTaiFragment = "DongTaiFragment"

    const val FirstHandHouseFragment = "FirstHandHouseFragment"
    const val HuXingLieBiaoFragment = "HuXingLieBiaoFragment"
    const val HuXingXiangQingFragment = "HuXingXiangQingFragment"
    const val LouDongXiangQingFragment = "LouDongXiangQingFragment"
    const val LouPanXiangCeFragment = "LouPanXiangCeFragment"
    const val SubscribeFormFragment = "SubscribeFormFragment"

    const val SubscribeFragment = "SubscribeFragment"
    const val TuiFangFragment = "TuiFangFragment"
    const val TuiFangListFragment = "TuiFangListFragment"
    const val TuiFangSearchFragment = "TuiFangSearchFragment"
    const val XiangMuXinXiFragment = "XiangMuXinXiFragment"
    const val XinFangH5Dialog = "XinFangH5Dialog"
    const val XinFangYiXiangFragment = "XinFangYiXiangFragment"
}
