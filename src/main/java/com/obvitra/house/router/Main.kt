/*
 * Builds the app's navigation graph in code with the dynamic-features Kotlin DSL instead of an XML
 * resource. createGraph is the one public entry: it adds four top-level fragments and one dialog
 * to a root graph, then calls five private builder extensions that each append one nested graph of
 * related screens. Fragment destinations are given by class-name string, while dialog destinations
 * come from small private extensions at the end that take the dialog type as a type argument.
 * Destinations are matched by their route strings, and each label block stores display text on its
 * destination.
 */
package com.obvitra.house.router

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.createGraph
import androidx.navigation.dynamicfeatures.fragment.fragment
import androidx.navigation.dynamicfeatures.navigation
import androidx.navigation.fragment.dialog

import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.app.ad.AdDialog
import com.obvitra.house.ui.app.http202.Http202Dialog
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.intention.Intention2Fragment
import com.obvitra.house.ui.app.intention.Intention3Fragment
import com.obvitra.house.ui.app.launching.LaunchingFragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.app.privacy.PrivacyPolicyDialog
import com.obvitra.house.ui.app.update.UpdateCheckDialog
import com.obvitra.house.ui.home.CenterDialog
import com.obvitra.house.ui.home.NewHomeFragment
import com.obvitra.house.ui.home.square.publish.SquarePublishFragment
import com.obvitra.house.ui.house.HouseFragment
import com.obvitra.house.ui.house.card.HouseCard1Fragment
import com.obvitra.house.ui.house.card.HouseCard2Fragment
import com.obvitra.house.ui.house.card.HouseCard3Fragment
import com.obvitra.house.ui.community.detail.CommunityDetailFragmentOld
import com.obvitra.house.ui.house.community.house.CommunityHousesOnSaleFragment
import com.obvitra.house.ui.house.detail.HDGalleryFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFromNetworkFragment
import com.obvitra.house.ui.house.detail.HouseDetailFromPlatformFragment
import com.obvitra.house.ui.house.map.MapFragment
import com.obvitra.house.ui.house.map.QueryFragment
import com.obvitra.house.ui.house.map.poi.PoiSearchFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.house.search.detail.SearchDetailFragment
import com.obvitra.house.ui.login.PhoneNumberAuthFragment
import com.obvitra.house.ui.login.VerifyCodeLoginFragment
import com.obvitra.house.ui.mall.list.MallFragment
import com.obvitra.house.ui.my.NewMyFragment
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.fans.FansFragment
import com.obvitra.house.ui.my.favorite.FavoriteFragment
import com.obvitra.house.ui.my.follows.FollowsFragment
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment
import com.obvitra.house.ui.my.homepage.UserHomePageFragment
import com.obvitra.house.ui.my.order.OrderListFragment
import com.obvitra.house.ui.my.order.pay.PaySuccessFragment
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.my.partner.AddFragment
import com.obvitra.house.ui.my.partner.PartnerFragment
import com.obvitra.house.ui.my.qrcode.QrCodeFragment
import com.obvitra.house.ui.my.settings.LogoutDialog
import com.obvitra.house.ui.my.settings.SettingsFragment
import com.obvitra.house.ui.my.settings.account.AccountFragment
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment
import com.obvitra.house.ui.my.settings.feedback.FeedbackFragment
import com.obvitra.house.ui.my.settings.nodisturb.NoDisturbFragment
import com.obvitra.house.ui.my.user.PersonalDataFragment
import com.obvitra.house.ui.my.user.nickname.NicknameFragment
import com.obvitra.house.ui.my.user.profile.ProfileFragment
import com.obvitra.house.ui.web.WebFragment

/**
 * Uses the controller only for its navigator provider and returns the built NavGraph without
 * assigning it, so the caller must set it as the controller's graph for navigation to use it; the
 * start route matches the first fragment in the block, so a fresh back stack opens on
 * NewHomeFragment.
 */
fun createGraph(navController: NavController) =
  navController.createGraph(
    startDestination = "h_home_fragment",
    route = "h_1228_graph"
  ) {
    // The fragment class is named by a string, and the dynamic-features fragment navigator creates
    // that class when the route is navigated to; for example, navigate("h_mall_fragment") shows
    // MallFragment.
    fragment(
      route = "h_home_fragment",
      fragmentClassName = NewHomeFragment::class.java.name
    ) {
      // label is kept on the destination as title text; the navigation UI helpers read it when an
      // app bar is bound to this controller.
      label = "首页"
    }
    fragment(
      route = "h_mall_fragment",
      fragmentClassName = MallFragment::class.java.name
    ) {
      label = "服务"
    }
    // Resolves to the private NavGraphBuilder extension of the same name declared below, not to
    // the CenterDialog constructor, because a callable on the implicit builder receiver wins over
    // a top-level constructor; it registers CenterDialog under route h_center_dialog in the root
    // graph.
    CenterDialog()
    // The route h_house_fragment is separate from the nested graph route h_house_graph, so
    // navigating to one never opens the other; the same holds for h_my_fragment and h_my_graph.
    fragment(
      route = "h_house_fragment",
      fragmentClassName = HouseFragment::class.java.name
    ) {
      label = "二手房"
    }
    fragment(
      route = "h_my_fragment",
      fragmentClassName = NewMyFragment::class.java.name
    ) {
      label = "我的"
    }
    // Each call adds one nested graph as a child of the root. Navigating to a nested graph's
    // route, such as h_house_graph, opens that graph's start destination.
    startGraph()
    houseGraph()
    myGraph()
    settingsGraph()
    profileGraph()
  }

/**
 * navigation() builds the nested graph h_start_graph and adds it to the receiving builder as a
 * side effect, so calling this extension is enough to register it.
 */
private fun DynamicNavGraphBuilder.startGraph() =
  navigation(
    startDestination = "h_home_fragment",
    route = "h_start_graph"
  ) {
    fragment(
      route = "h_home_fragment",
      fragmentClassName = LaunchingFragment::class.java.name
    ) {
      label = "启动页"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = OnboardingFragment::class.java.name
    ) {
      label = "引导页"
    }
    // The three intention fragments carry the same label text, so any title taken from the label
    // does not change across the three screens.
    fragment(
      route = "h_home_fragment",
      fragmentClassName = Intention1Fragment::class.java.name
    ) {
      label = "购房意向"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = Intention2Fragment::class.java.name
    ) {
      label = "购房意向"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = Intention3Fragment::class.java.name
    ) {
      label = "购房意向"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = WebFragment::class.java.name
    ) {
      label = "H5"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = SobotChatFragment::class.java.name
    ) {
      label = "在线客服"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PhoneNumberAuthFragment::class.java.name
    ) {
      label = "一键登录"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = VerifyCodeLoginFragment::class.java.name
    ) {
      label = "手机号登录"
    }
    // Adds five dialog destinations through the private extensions at the end of the file, which
    // take the dialog type as a reified type argument rather than a class-name string.
    Http202()
    ContactMe()
    PrivacyPolicy()
    UpdateCheck()
    Ad()
  }

/**
 * Builds h_house_graph. Two entries below use house/detail routes, and the rest use
 * h_home_fragment.
 */
private fun DynamicNavGraphBuilder.houseGraph() =
  navigation(
    startDestination = "h_home_fragment",
    route = "h_house_graph"
  ) {
    fragment(
      route = "h_home_fragment",
      fragmentClassName = SearchListFragment::class.java.name
    ) {
      label = "搜索页面"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = SearchDetailFragment::class.java.name
    ) {
      label = "搜索详情"
    }
    // As with the intention screens, the three card fragments share one label text.
    fragment(
      route = "h_home_fragment",
      fragmentClassName = HouseCard1Fragment::class.java.name
    ) {
      label = "精准找房"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = HouseCard2Fragment::class.java.name
    ) {
      label = "精准找房"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = HouseCard3Fragment::class.java.name
    ) {
      label = "精准找房"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = MapFragment::class.java.name
    ) {
      label = "地图找房"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = QueryFragment::class.java.name
    ) {
      label = "地图专用搜索"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = HouseDetailFragment::class.java.name
    ) {
      label = "房屋详情"
    }
    // The route has no {argument} placeholder, so the trailing digit is literal text:
    // navigate("house/detail/0") matches only this destination, and a string such as
    // "house/detail/2" matches no destination, so NavController rejects it.
    fragment(
      route = "house/detail/0",
      fragmentClassName = HouseDetailFromPlatformFragment::class.java.name
    ) {
      label = "房屋详情"
    }
    // Paired with the entry above, the last path segment selects the detail fragment, so callers
    // choose the screen by building the string; for example, "house/detail/" + 1 gives
    // HouseDetailFromNetworkFragment.
    fragment(
      route = "house/detail/1",
      fragmentClassName = HouseDetailFromNetworkFragment::class.java.name
    ) {
      label = "房屋详情"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = HDGalleryFragment::class.java.name
    ) {
      label = "客厅"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PoiSearchFragment::class.java.name
    ) {
      label = "周边详情"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = CommunityDetailFragmentOld::class.java.name
    ) {
      label = "小区详情"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = CommunityHousesOnSaleFragment::class.java.name
    ) {
      label = "社区在售房源"
    }
  }

/**
 * Builds h_my_graph with fragment destinations only; unlike the start and settings graphs, it adds
 * no dialog.
 */
private fun DynamicNavGraphBuilder.myGraph() =
  navigation(
    startDestination = "h_home_fragment",
    route = "h_my_graph"
  ) {
    fragment(
      route = "h_home_fragment",
      fragmentClassName = QrCodeFragment::class.java.name
    ) {
      label = "我的二维码"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = UserHomePageFragment::class.java.name
    ) {
      label = "用户主页"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = FollowsFragment::class.java.name
    ) {
      label = "我的关注"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = FansFragment::class.java.name
    ) {
      label = "我的粉丝"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = FavoriteFragment::class.java.name
    ) {
      label = "我的收藏"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = BrowsedHistoryFragment::class.java.name
    ) {
      label = "浏览历史"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = SquarePublishFragment::class.java.name
    ) {
      label = "编辑内容"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = BookingFragment::class.java.name
    ) {
      label = "看房预约"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = BookingRemarkFragment::class.java.name
    ) {
      label = "写看房记录"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = OrderListFragment::class.java.name
    ) {
      label = "我的服务"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PaymentFragment::class.java.name
    ) {
      label = "支付"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PaySuccessFragment::class.java.name
    ) {
      label = "支付结果"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PartnerFragment::class.java.name
    ) {
      label = "合伙人任务"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = AddFragment::class.java.name
    ) {
      label = "任务提交"
    }
  }

/**
 * Builds h_settings_graph, whose only dialog is added last through the Logout extension.
 */
private fun DynamicNavGraphBuilder.settingsGraph() =
  navigation(
    startDestination = "h_home_fragment",
    route = "h_settings_graph"
  ) {
    fragment(
      route = "h_home_fragment",
      fragmentClassName = SettingsFragment::class.java.name
    ) {
      label = "设置"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = AccountFragment::class.java.name
    ) {
      label = "账号管理"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = NoDisturbFragment::class.java.name
    ) {
      label = "免打扰设置"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = BlacklistFragment::class.java.name
    ) {
      label = "黑名单"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = FeedbackFragment::class.java.name
    ) {
      label = "意见反馈"
    }
    // Adds LogoutDialog, the only dialog destination in this file that also sets a label.
    Logout()
  }

/**
 * Builds h_profile_graph, the smallest nested graph, with three fragment destinations and no
 * dialogs.
 */
private fun DynamicNavGraphBuilder.profileGraph() =
  navigation(
    startDestination = "h_home_fragment",
    route = "h_profile_graph"
  ) {
    fragment(
      route = "h_home_fragment",
      fragmentClassName = PersonalDataFragment::class.java.name
    ) {
      label = "个人资料"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = NicknameFragment::class.java.name
    ) {
      label = "修改昵称"
    }
    fragment(
      route = "h_home_fragment",
      fragmentClassName = ProfileFragment::class.java.name
    ) {
      label = "修改简介"
    }
  }

/**
 * Wraps dialog<CenterDialog> so the root graph can add it with one call. dialog() from
 * navigation-fragment builds a DialogFragmentNavigator destination, so the type argument must be a
 * DialogFragment subclass for this to compile.
 */
private fun NavGraphBuilder.CenterDialog() =
  dialog<CenterDialog>(
    route = "h_center_dialog"
  )

/**
 * These dialog extensions take NavGraphBuilder, which DynamicNavGraphBuilder extends, so they can
 * be called inside any nested graph block. The overload without a block leaves the destination's
 * label unset.
 */
private fun NavGraphBuilder.Http202() =
  dialog<Http202Dialog>(
    route = "h_home_fragment"
  )

private fun NavGraphBuilder.ContactMe() =
  dialog<ContactMeDialog>(
    route = "h_home_fragment"
  )

private fun NavGraphBuilder.PrivacyPolicy() =
  dialog<PrivacyPolicyDialog>(
    route = "h_home_fragment"
  )

private fun NavGraphBuilder.UpdateCheck() =
  dialog<UpdateCheckDialog>(
    route = "h_home_fragment"
  )

private fun NavGraphBuilder.Ad() =
  dialog<AdDialog>(
    route = "h_home_fragment"
  )

/**
 * Unlike the other dialog extensions, this one uses the dialog overload that takes a builder
 * block, so it can set a label.
 */
private fun NavGraphBuilder.Logout() =
  dialog<LogoutDialog>(
    route = "h_home_fragment"
  ) {
    // Stored on the dialog destination the same way as the fragment labels; the other dialogs have
    // no label, so reading their label yields null.
    label = "退出登录"
  }
