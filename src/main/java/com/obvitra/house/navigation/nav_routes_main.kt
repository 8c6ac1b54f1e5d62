/*
 * Groups the main module's route strings, where a slash-separated value such as "user/remark"
 * places a sub-page under its parent route "user".
 */
package com.obvitra.house.navigation

// 主模块的嵌套路由
object nav_routes_main {
    const val house = "house"
    const val house_detail = "house/detail"
    const val booking = "booking"
    const val favorite = "favorite"
    const val history = "history"
    const val user = "user"
    const val qrcode = "qrcode"
    const val settings = "settings"
    const val user_remark = "user/remark"
    const val user_nickname = "user/nickname"
    const val settings_logout = "settings/logout"
    const val settings_account = "settings/account"
    const val settings_nodisturb = "settings/nodisturb"
    const val settings_feedback = "settings/feedback"
    const val settings_blacklist = "settings/blacklist"
    /**
     * Same string as nav_routes.web, so both constants name one destination.
     */
    const val web = "web"
}
