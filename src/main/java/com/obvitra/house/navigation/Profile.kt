/*
 * Builds the profile part of a route-based navigation graph. profile() adds one destination per
 * screen to the receiving DynamicNavGraphBuilder, pairing a route pattern with a fragment class,
 * and nests two sub-graphs whose children come from user() and settings(). A navigate() call with
 * a route string is matched against these patterns, and each {name} placeholder fills an entry in
 * the destination's arguments. Every builder fetches its navigator from the graph's provider, so
 * those navigators must be registered before this runs.
 */
package com.obvitra.house.navigation

import androidx.navigation.NavType
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.get
import com.obvitra.house.R
import com.obvitra.house.ui.my.MyFragment
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment
import com.obvitra.house.ui.my.fans.FansFragment
import com.obvitra.house.ui.my.favorite.FavoriteFragment
import com.obvitra.house.ui.my.follows.FollowsFragment
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment
import com.obvitra.house.ui.my.house.MyHouseFragment
import com.obvitra.house.ui.my.house.edit.HouseEditImageCategoryFragment
import com.obvitra.house.ui.my.house.publish.HousePublishDetail3Fragment
import com.obvitra.house.ui.my.house.publish.Step1Fragment
import com.obvitra.house.ui.my.house.publish.Step2Fragment
import com.obvitra.house.ui.my.house.publish.Step3Fragment
import com.obvitra.house.ui.my.house.publish.category.HousePublishCategoryFragment
import com.obvitra.house.ui.my.order.pay.PaySuccessFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.my.partner.AddFragment
import com.obvitra.house.ui.my.partner.PartnerFragment
import com.obvitra.house.ui.my.qrcode.QrCodeFragment
import com.obvitra.house.ui.my.settings.LogOffDialog
import com.obvitra.house.ui.my.settings.LogoutDialog
import com.obvitra.house.ui.my.settings.SettingsFragment
import com.obvitra.house.ui.my.settings.account.AccountFragment
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment
import com.obvitra.house.ui.my.settings.feedback.FeedbackFragment
import com.obvitra.house.ui.my.settings.nodisturb.NoDisturbFragment
import com.obvitra.house.ui.my.user.PersonalDataFragment
import com.obvitra.house.ui.my.user.nickname.NicknameFragment
import com.obvitra.house.ui.my.user.profile.ProfileFragment
import com.obvitra.house.ui.service.MyServicesFragment
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.ui.square.publish.SquarePublishFragment

/**
 * Call inside a navigation graph DSL block so that provider and destination() refer to that graph.
 * Each destination's id is derived from its route, so adding a second destination with an
 * identical route would replace the first.
 */
fun DynamicNavGraphBuilder.profile() {
    // provider[...] looks the navigator up by class and throws IllegalStateException if the host
    // never registered it. Only the class name is stored; the fragment is created from that name
    // when navigated to.
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/index",
            MyFragment::class.java.name
        ).apply {
            label = "我的"
        }
    )
    // Placeholders with no argument() block, such as uid here, get no declared type, nullability
    // or default.
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/qrcode?uid={uid}",
            QrCodeFragment::class.java.name
        ).apply {
            label = "我的二维码"
        }
    )
    // The first string is the nested graph's start destination and "user" is the graph's own
    // route. navigate("user") therefore opens the user() child whose route is
    // "user/data?uid={uid}". The two strings must match exactly.
    destination(
        DynamicNavGraphBuilder(provider, "user/data?uid={uid}", "user")
            .apply { user() }
    )
    // The same pattern applies here: "settings" opens the settings() child whose route is
    // "settings/index".
    destination(
        DynamicNavGraphBuilder(provider, "settings/index", "settings")
            .apply {
                settings()
            }
    )
    //用户主页
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/homepage?uid={uid}&uip={uip}",
            HomepageFragment::class.java.name
        ).apply {
            label = "用户主页"
        }
    )
    //    关注列表
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/follow/list?uip={uip}",
            FollowsFragment::class.java.name
        ).apply {
            label = "我的关注"
        }
    )
//    粉丝列表
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/fans/list?uip={uip}",
            FansFragment::class.java.name
        ).apply {
            label = "我的粉丝"
        }
    )
//    收藏列表
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/favorite/list?uid={uid}",
            FavoriteFragment::class.java.name
        ).apply {
            label = "我的收藏"
        }
    )
//    浏览历史
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/history/house/list?uid={uid}",
            BrowsedHistoryFragment::class.java.name
        ).apply {
            label = "浏览历史"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "square/publish",
            SquarePublishFragment::class.java.name
        ).apply {
            label = "编辑内容"
        }
    )
    //    我的预约
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/house/booking?type={type}&status={status}",
            BookingFragment::class.java.name
        ).apply {
            label = "看房预约"
            // Nullable with a null default, so "user/house/booking" with no query still matches
            // and type reads null. "user/house/booking?type=a" gives type "a" and status null.
            argument("type") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }

            argument("status") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/house/booking/remark?type={type}&status={status}&position={position}",
            BookingRemarkFragment::class.java.name
        ).apply {
            label = "写看房记录"
            // These arguments are non-nullable with no default, so a route must carry all three,
            // e.g. "user/house/booking/remark?type=a&status=b&position=3".
            argument("type") {
                type = NavType.StringType
                nullable = false
            }

            argument("status") {
                type = NavType.StringType
                nullable = false
            }
            // IntType turns the text "3" into the Int 3, so the fragment reads position as an Int
            // rather than a String.
            argument("position") {
                type = NavType.IntType
                nullable = false
            }
        }
    )
    //我的服务
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/order/list?uid={uid}",
            MyServicesFragment::class.java.name
        ).apply {
            label = "我的服务"
        }
    )
    //订单支付
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/order/payment?uid={uid}&goods_id={goods_id}&order_id={order_id}&is_pre_pay={is_pre_pay}",
            PaymentFragment::class.java.name
        ).apply {
            label = "支付"
        }
    )
    //支付结果
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/order/payment/success/{id}",
            PaySuccessFragment::class.java.name
        ).apply {
            // {id} is a path segment, not a query parameter, so "user/order/payment/success" with
            // no id does not reach this destination, while "user/order/payment/success/42"
            // supplies id as "42".
            label = "支付结果"
        }
    )
    // 我的房源, the screens its buttons open, and its publish steps (the routes their navigate() builds;
    // all arguments optional). Step 3 pops back to step 1 by R.id.step1_fragment, the id step 1 takes.
    for ((route, fragment) in listOf(
        "user/house/list?city_id={city_id}" to MyHouseFragment::class,
        "user/house/publish/index?city_id={city_id}" to HousePublishCategoryFragment::class,
        "user/house/publish/c" to HousePublishDetail3Fragment::class,
        "user/house/edit/image?house_id={house_id}" to HouseEditImageCategoryFragment::class,
        "user/house/publish/1?city_id={city_id}&house_id={house_id}&relate_house_id={relate_house_id}" to Step1Fragment::class,
        "user/house/publish/2?city_id={city_id}&house_id={house_id}" to Step2Fragment::class,
        "user/house/publish/3" to Step3Fragment::class,
    )) addDestination(DynamicFragmentNavigatorDestinationBuilder(provider[DynamicFragmentNavigator::class], route, fragment.java.name).apply {
        // The regex turns each {name} into a nullable String argument with a null default. For
        // example, city_id and house_id in the step 2 route both become such arguments, so
        // "user/house/publish/2" alone still matches and both read null. "user/house/publish/c"
        // has no braces and gets no arguments. build() gives the destination a route-derived id.
        // For Step1Fragment that id is then overwritten while the route stays, so both the route
        // and R.id.step1_fragment reach it. None of these destinations gets a label.
        Regex("\\{(\\w+)\\}").findAll(route).forEach { argument(it.groupValues[1]) { type = NavType.StringType; nullable = true; defaultValue = null } }
    }.build().apply { if (fragment == Step1Fragment::class) id = R.id.step1_fragment })
//合伙人任务
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/partner?uid={uid}",
            PartnerFragment::class.java.name
        ).apply {
            label = "合伙人任务"
        }
    )
    //任务提交
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/partner/add?uid={uid}&type={type}",
            AddFragment::class.java.name
        ).apply {
            label = "任务提交"
        }
    )
}

/**
 * These are the children of the nested graph that profile() routes as "user". The first route must
 * stay equal to the start string given there.
 */
fun DynamicNavGraphBuilder.user() {
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/data?uid={uid}",
            PersonalDataFragment::class.java.name
        ).apply {
            label = "个人资料"
        }
    )
    // Current values travel inside the route, so a nickname containing & or = must be URL-encoded
    // by the caller or query parsing will split it.
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/nickname?uid={uid}&nickname={nickname}",
            NicknameFragment::class.java.name
        ).apply {
            label = "修改昵称"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "user/profile?uid={uid}&profile={profile}",
            ProfileFragment::class.java.name
        ).apply {
            label = "修改简介"
        }
    )
}

/**
 * These are the children of the "settings" nested graph. The first route must stay equal to the
 * start string given in profile().
 */
fun DynamicNavGraphBuilder.settings() {
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "settings/index",
            SettingsFragment::class.java.name
        ).apply {
            label = "设置"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "settings/account?uid={uid}&phone_num={phone_num}&wechat_num={wechat_num}",
            AccountFragment::class.java.name
        ).apply {
            label = "账号管理"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "settings/nodisturb?uid={uid}",
            NoDisturbFragment::class.java.name
        ).apply {
            label = "免打扰设置"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "settings/blacklist?uid={uid}",
            BlacklistFragment::class.java.name
        ).apply {
            label = "黑名单"
        }
    )
    destination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "settings/feedback?uid={uid}",
            FeedbackFragment::class.java.name
        ).apply {
            label = "意见反馈"
        }
    )
    // DialogFragmentNavigator shows LogoutDialog over the current screen rather than replacing it.
    // Its builder takes the class itself, not the class name.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider[DialogFragmentNavigator::class],
            "settings/logout?uid={uid}",
            LogoutDialog::class
        ).apply {
            label = "退出登录"
        }
    )
    // This route has no placeholders, so this dialog receives no arguments from the route.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider[DialogFragmentNavigator::class],
            "settings/log_off",
            LogOffDialog::class
        ).apply {
            label = "注销服务"
        }
    )
}
