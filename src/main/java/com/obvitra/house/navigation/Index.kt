/*
 * Builds the app's whole navigation graph in Kotlin and installs it on a NavController.
 * setupNavGraph wraps the controller's navigator provider in a DynamicNavGraphBuilder, lets
 * createNavGraph fill it, builds it and sets it as the controller's graph, so it has to run before
 * any navigate call by route. createNavGraph adds nested graphs for home, mall, house and profile,
 * the publishing graph that property1228 fills, and top-level fragments, dialogs and activities
 * keyed by route strings or resource ids. Calls without a receiver go through the dynamic-feature
 * builder, and calls on navGraphBuilder use the plain fragment, dialog and activity builders.
 */
package com.obvitra.house.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.fragment
import androidx.navigation.dynamicfeatures.navigation
import androidx.navigation.fragment.dialog
// By star: the plain NavGraphBuilder.fragment (for navGraphBuilder.fragment) then ranks below the
// dynamic one imported by name, which the builder's own fragment<...>(route) calls resolve to.
import androidx.navigation.fragment.*

import com.obvitra.house.R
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
import com.obvitra.house.ui.center.CenterBottomSheetDialog
import com.obvitra.house.ui.community.CommunityListFragment
import com.obvitra.house.ui.community.popularity.PopularityListFragment
import com.obvitra.house.ui.community.sale.CommunityOnSaleHouseFragment
import com.obvitra.house.ui.contract.ContractFragment
import com.obvitra.house.ui.contract.PdfFragment
import com.obvitra.house.ui.file.MyFilesFragment
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment
import com.obvitra.house.ui.home.recommend.TuiFangFormFragment
import com.obvitra.house.ui.home.recommend.TuiFangListFragment
import com.obvitra.house.ui.home.recommend.TuiFangSearchFragment
import com.obvitra.house.ui.home.soul.SoulFragment
import com.obvitra.house.ui.home.subcribe.SubscribeFragment
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment
import com.obvitra.house.ui.house.HouseListFragment
import com.obvitra.house.ui.house.firsthand.XinFangFragment
import com.obvitra.house.ui.house.firsthand.detail.DongTaiFragment
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.HuXingListFragment
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumFragment
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiFragment
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5Dialog
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangFragment
import com.obvitra.house.ui.house.state.StateHouseFragment
import com.obvitra.house.ui.login.PhoneNumberAuthFragment
import com.obvitra.house.ui.market.district.DistrictDetailFragment
import com.obvitra.house.ui.market.street.StreetDetailFragment
import com.obvitra.house.ui.market.street.StreetSearchFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.contract.ContractDownloadDialog
import com.obvitra.house.ui.my.contract.ContractEmailDialog
import com.obvitra.house.ui.my.contract.ContractsFragment
import com.obvitra.house.ui.my.coupon.CouponFragment
import com.obvitra.house.ui.my.enterprise.EnterpriseBindingDialog
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment
import com.obvitra.house.ui.my.house.publish.HousePublishDetail2Fragment
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.ui.my.order.Order1228Fragment
import com.obvitra.house.ui.pan.DingPanHouseListFragment
import com.obvitra.house.ui.publish.H1228Dialog
import com.obvitra.house.ui.publish.HFormManagerFragment
import com.obvitra.house.ui.publish.HFormRentFragment
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.publish.HSaleHomeFragment
import com.obvitra.house.ui.publish.HStateDialog
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.qa.publish.QAPublishFragment
import com.obvitra.house.ui.qa.publish.QATopicFragment
import com.obvitra.house.ui.search.SearchFragment
import com.obvitra.house.ui.service.Progress328Fragment
import com.obvitra.house.ui.web.H5Activity
import com.obvitra.house.ui.web.WebActivity
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.house.wxapi.share.PosterShareDialog
import com.obvitra.house.wxapi.share.ShareDialog

/**
 * Returns the same graph instance it assigns to the controller. Assigning it opens the start
 * chain: "main" starts at the nested graph "home", which starts at "home/index".
 */
fun NavController.setupNavGraph(): NavGraph {
    // Each destination builder below looks up its navigator by class in this provider, which
    // throws if it is missing. The controller must therefore already carry the dynamic fragment,
    // dialog and activity navigators, as a dynamic nav host sets up.
    val navGraphProvider = navigatorProvider

    // startDestination names a nested graph route, not a screen, so the real first screen is that
    // graph's own start.
    return DynamicNavGraphBuilder(navGraphProvider, startDestination = "home", route = "main")
        .apply {
            // All destinations must be added inside apply, before build(); the built graph is not
            // changed afterwards here.
            createNavGraph()
        }
        .build()
        .also { graph = it }
}

/**
 * Every route string in this graph becomes the id of its destination, so each one here must
 * differ. Path placeholders such as {id} fill one segment each, and query placeholders come after
 * "?".
 */
fun DynamicNavGraphBuilder.createNavGraph() {
    // 首页
    navigation(route = "home", startDestination = "home/index") {
        // Each nested graph's startDestination must be a route defined inside its own block, so
        // home() has to register "home/index".
        home()
    }

    // 商城
    navigation(route = "mall", startDestination = "mall/index") {
        // Same rule as home: mall() must define "mall/index".
        mall()
    }

    // Non-dynamic destinations are registered through the plain NavGraphBuilder extensions
    val navGraphBuilder: NavGraphBuilder = this

    // A dialog destination is shown over the current screen, which stays below it on the back
    // stack.
    navGraphBuilder.dialog<CenterBottomSheetDialog>("center_1228_dialog")

    navigation(route = "house", startDestination = "house/index") {
        // house() must define "house/index", the start route given above.
        house()
    }

    // The graph route is "profile" but its start is "user/index", so profile() has to register
    // that route, not "profile/index".
    navigation(route = "profile", startDestination = "user/index") {
        profile()
    }

    // This copy of HHomeFragment is a separate destination from "h_home_fragment". Opening
    // "h_1228_nav" shows the page without entering the h_1228_graph nested graph.
    fragment<HHomeFragment>("h_1228_nav") {
        label = "发布资产"
    }

    // The query key is "key" but the placeholder is "value", so the argument is named value. For
    // example, "house_center?key=abc" gives the argument value = "abc".
    fragment<HouseListFragment>(
        route = "house_center?key={value}"
    ) {
        label = "二手房"
    }

    fragment<LaunchingFragment>("launching") {
        label = "启动页"
    }

    fragment<OnboardingFragment>("onboarding") {
        label = "引导页"
    }

    // Each intention page is registered twice: by route here and by resource id below. The two
    // registrations are distinct destinations, so both navigate(route) and navigate(id) reach the
    // page.
    fragment<Intention1Fragment>("house/intention/1") {
        label = "购房意向"
    }

    fragment<Intention2Fragment>("house/intention/2") {
        label = "购房意向"
    }

    fragment<Intention3Fragment>("house/intention/3") {
        label = "购房意向"
    }

    fragment<Intention1Fragment>(R.id.intention1_fragment) {
        label = "购房意向"
    }

    fragment<Intention2Fragment>(R.id.intention2_fragment) {
        label = "购房意向"
    }

    fragment<Intention3Fragment>(R.id.intention3_fragment) {
        label = "购房意向"
    }

    // The whole URL has to fit the single encoded_url segment. Its '/' and '?' must be
    // percent-encoded, or the route gains extra segments and no longer matches.
    fragment<WebFragment>(
        route = "web/{encoded_url}"
    )

    fragment<SobotChatFragment>("customer/service/sobot") {
        label = "在线客服"
    }

    // The same chat screen as "customer/service/sobot", reachable by resource id instead.
    fragment<SobotChatFragment>(
        R.id.zc_chat_fragment
    ) {
        label = "在线客服"
    }

    // PhoneNumberAuthFragment.navigate opens this by its deep link (R.string.route_login_phone_number_auth)
    // with the operator's token in the query.
    fragment<PhoneNumberAuthFragment>("login/phone_number_auth?token={token}") {
        label = "一键登录"
    }

    // None of these dialog routes declare arguments, so they open with no bundle values from the
    // route.
    navGraphBuilder.dialog<Http202Dialog>("http/http202")

    navGraphBuilder.dialog<ContactMeDialog>(
        route = "user/customer/service"
    )

    navGraphBuilder.dialog<PrivacyPolicyDialog>(
        route = "app/privacy/policy",
    )

    navGraphBuilder.dialog<UpdateCheckDialog>(
        route = "app/update/check",
    )

    navGraphBuilder.dialog<AdDialog>(
        route = "app/advertisement"
    )

    // An activity destination starts WebActivity rather than swapping a fragment, and this route
    // passes it no arguments.
    navGraphBuilder.activity("app/web") {
        activityClass = WebActivity::class
    }

    // The start route "h_home_fragment" is defined inside property1228, the graph's own block.
    navigation(route = "h_1228_graph", startDestination = "h_home_fragment") {
        property1228()
    }

    fragment<EnterpriseFragment>(
        route = "enterprise"
    ) {
        label = "绑定企业"
    }

    navGraphBuilder.dialog<EnterpriseBindingDialog>(
        route = "enterprise_dialog"
    )

    // Undeclared placeholders come in as strings. For example, "market_district_detail/12/Haidian"
    // gives id = "12" and name = "Haidian".
    navGraphBuilder.fragment<DistrictDetailFragment>(
        route = "market_district_detail/{id}/{name}",
    )

    // areaId sits in the query, so it is separate from the two required path segments.
    navGraphBuilder.fragment<StreetDetailFragment>(
        route = "market_street_detail/{id}/{name}?areaId={areaId}",
    )

    navGraphBuilder.fragment<MyFilesFragment>(
        route = "download_list?fileType={fileType}",
    )

    navGraphBuilder.fragment<ContractFragment>(
        route = "contract_list_real",
    )

    // This is the PdfFragment imported from the contract package. The one below is a different
    // class, written fully qualified to tell them apart.
    navGraphBuilder.fragment<PdfFragment>(route = "pdf_viewer/{fileName}/{fileUrl}/{partId}")

    navGraphBuilder.fragment<com.obvitra.house.ui.file.PdfFragment>(
        route = "pdf_preview/{url}?title={title}",
    )

    navGraphBuilder.fragment<CommunityOnSaleHouseFragment>(
        route = "community_on_sale_house_list/{id}/{name}",
    )

    navGraphBuilder.fragment<StateHouseFragment>(
        route = "state_house_list/{state}",
    )

    // The url fills one path segment, so it needs the same encoding as the web route above.
    navGraphBuilder.activity(route = "h5_activity/{url}") {
        activityClass = H5Activity::class
    }

    navGraphBuilder.fragment<Progress328Fragment>(
        route = "progress_328/{id}",
    )

    /**
     * 新房
     */
    navGraphBuilder.fragment<XinFangFragment>(
        route = "FirstHandHouseFragment",
    )

    // The new-house detail pages below each take the project id as one path segment, for example
    // "DongTaiFragment/42".
    navGraphBuilder.fragment<XinFangDetailFragment>(
        route = "FirstHandHouseDetailScreen/{id}",
    )

    navGraphBuilder.fragment<LouPanAlbumFragment>(
        route = "LouPanXiangCeFragment/{id}",
    )

    navGraphBuilder.fragment<XiangMuXinXiFragment>(
        route = "XiangMuXinXiFragment/{id}",
    )

    navGraphBuilder.fragment<DongTaiFragment>(
        route = "DongTaiFragment/{id}",
    )

    navGraphBuilder.fragment<LouDongDetailFragment>(
        route = "LouDongXiangQingFragment/{id}",
    )

    navGraphBuilder.fragment<HuXingListFragment>(
        route = "HuXingLieBiaoFragment/{id}",
    )

    // This route needs two segments. For example, "HuXingXiangQingFragment/42/7" gives id = "42"
    // and typeId = "7".
    navGraphBuilder.fragment<HuXingDetailFragment>(
        route = "HuXingXiangQingFragment/{id}/{typeId}",
    )

    navGraphBuilder.fragment<XinFangYiXiangFragment>(
        route = "XinFangYiXiangFragment",
    )

    navGraphBuilder.dialog<XinFangH5Dialog>(route = "XinFangH5Dialog/{id}")

    // Many pages from here on share the pattern "Name?title={title}", which carries the title in
    // the query.
    navGraphBuilder.fragment<AnXinPeiGouFragment>(
        route = "AnXinPeiGouFragment?title={title}",
    )

    navGraphBuilder.fragment<CouponFragment>(
        route = "CouponFragment?title={title}",
    )

    navGraphBuilder.fragment<TuiFangFormFragment>(
        route = "TuiFangFragment?title={title}",
    )

    // Two query values, for example "TuiFangSearchFragment?title=a&selected_index=1", give title =
    // "a" and selected_index = "1" as strings, since no type is declared.
    navGraphBuilder.fragment<TuiFangSearchFragment>(
        route = "TuiFangSearchFragment?title={title}&selected_index={selected_index}",
    )

    navGraphBuilder.fragment<StreetSearchFragment>(
        route = "StreetSearchFragment?title={title}",
    )

    navGraphBuilder.fragment<TuiFangListFragment>(
        route = "TuiFangListFragment/{id}?title={title}",
    )

    navGraphBuilder.fragment<DingPanHouseListFragment>(
        route = "DingPanHouseListFragment/{id}?title={title}",
    )

    navGraphBuilder.fragment<SoulFragment>(
        route = "SoulFragment?title={title}",
    )

    navGraphBuilder.fragment<SubscribeFragment>(
        route = "SubscribeFragment?title={title}",
    )

    navGraphBuilder.fragment<SubscribeFormFragment>(
        route = "SubscribeFormFragment?title={title}",
    )

    // This is a different class from the market StreetDetailFragment above, and its route also
    // differs.
    navGraphBuilder.fragment<com.obvitra.house.ui.street.detail.StreetDetailFragment>(
        route = "StreetDetailFragment/{id}?title={title}",
    )
}

/**
 * 发布资产导航
 */
fun DynamicNavGraphBuilder.property1228() {
    // This registration is the start destination of h_1228_graph.
    fragment<HHomeFragment>(
        route = "h_home_fragment"
    ) {
        label = "我要发布"
    }

    fragment<HSaleHomeFragment>(
        route = "h_sale_home_fragment"
    ) {
        label = "发布房产"
    }

    // uid and city_id are path segments declared non-null, so the route needs both. Only id is
    // nullable, so it is the one that may be left out; for example,
    // "h_form_sale_fragment/u1/c1?id=9".
    fragment<HFormSaleFragment>(
        route = "h_form_sale_fragment/{uid}/{city_id}?id={id}"
    ) {
        label = "发布房源"
        argument("uid") {
            type = NavType.StringType
            nullable = false
        }
        argument("city_id") {
            type = NavType.StringType
            nullable = false
        }
        argument("id") {
            type = NavType.StringType
            nullable = true
        }
    }

    // The rent form takes the same three arguments with the same rules as the sale form.
    fragment<HFormRentFragment>(
        route = "h_form_rent_fragment/{uid}/{city_id}?id={id}"
    ) {
        label = "发布房源"
        argument("uid") {
            type = NavType.StringType
            nullable = false
        }
        argument("city_id") {
            type = NavType.StringType
            nullable = false
        }
        argument("id") {
            type = NavType.StringType
            nullable = true
        }
    }

    // Again the same uid, city_id and id argument shape, so one navigate string pattern serves all
    // three forms.
    fragment<HFormManagerFragment>(
        route = "h_form_manager_fragment/{uid}/{city_id}?id={id}"
    ) {
        label = "发布房源"
        argument("uid") {
            type = NavType.StringType
            nullable = false
        }
        argument("city_id") {
            type = NavType.StringType
            nullable = false
        }
        argument("id") {
            type = NavType.StringType
            nullable = true
        }
    }

    fragment<HousePublishDetail2Fragment>(
        route = "user/house/publish/b?uid={uid}"
    ) {
        label = "联系客服"
    }

    // With nullable true and a null default, "h_property_list_fragment" alone opens the list with
    // id = null.
    fragment<HPropertyListFragment>(
        route = "h_property_list_fragment?id={id}"
    ) {
        label = "我的资产"
        argument("id") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }

    // Non-dynamic destinations are registered through the plain NavGraphBuilder extensions
    val navGraphBuilder: NavGraphBuilder = this

    // Both type and id are non-null path segments, so the dialog opens only with both present, for
    // example "h_1228_dialog/a/5".
    navGraphBuilder.dialog<H1228Dialog>(
        route = "h_1228_dialog/{type}/{id}",
    ) {
        argument("type") {
            type = NavType.StringType
            nullable = false
        }
        argument("id") {
            type = NavType.StringType
            nullable = false
        }
    }

    // index is undeclared, so the dialog receives it as a string, not an int.
    navGraphBuilder.dialog<HStateDialog>(
        route = "h_1228_h_state_dialog/{index}"
    )

    fragment<Order1228Fragment>(
        route = "h_1228_my_order"
    ) {
        label = "我的订单"
    }

    // The argument is an int with default 2. For example, "share_dialog" gives size = 2, and
    // "share_dialog?size=3" gives 3.
    navGraphBuilder.dialog<ShareDialog>(
        route = "share_dialog?size={size}",
    ) {
        argument("size") {
            type = NavType.IntType
            nullable = false
            defaultValue = 2
        }
    }

    // The encoded poster URL fills the one "url" segment (PosterShareDialog.navigate).
    navGraphBuilder.dialog<PosterShareDialog>(
        route = "poster_share_dialog/{url}",
    )

    // Both uid and city_id are query values here, unlike the path segments in the form routes.
    fragment<HouseSearchFragment>(
        route = "user/house/search?uid={uid}&city_id={city_id}"
    ) {
        label = "房源搜索"
    }

    // 社区列表
    fragment<CommunityListFragment>(
        route = "community_list"
    ) {
        label = "社区列表"
    }

    // 人气榜
    fragment<PopularityListFragment>(
        route = "popularity_list?id={id}"
    ) {
        label = "北京小区人气榜"
    }

    // 问答
    fragment<QAListFragment>(
        route = "qa_list?type={type}&id={id}&name={name}"
    ) {
        label = "问答"
        argument("type") {
            nullable = true
            defaultValue = "0"
        }
        argument("id") {
            nullable = true
            defaultValue = null
        }
    }

    // 发布问答
    fragment<QAPublishFragment>(
        route = "qa_publish?id={id}&name={name}"
    ) {
        label = "问答"
        argument("id") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }

    fragment<QATopicFragment>(
        route = "qa_topic"
    ) {
        label = "选择话题"
    }

    // This route differs from the "search_detail?id={id}" route below only in its query keys, so
    // the two get separate ids.
    navGraphBuilder.fragment<SearchFragment>(
        route = "search_detail?keyword={keyword}&category={category}",
    )

    // The search's detail page (its last page the goods), under the route its navigate builds: the
    // keyword goes as id. The id is required, so a search_detail without one opens the search above.
    navGraphBuilder.fragment<com.obvitra.house.ui.search.SearchDetailFragment>(
        route = "search_detail?id={id}",
    ) {
        // type is StringType, and no nullable flag or default is set on the argument.
        argument("id") { type = NavType.StringType }
    }

    // "contract_list" opens ContractsFragment, while "contract_list_real" above opens
    // ContractFragment.
    navGraphBuilder.fragment<ContractsFragment>(
        route = "contract_list",
    )

    // All three values travel in the query, so any '&' or '=' inside subject, attachFile or email
    // has to be encoded.
    navGraphBuilder.dialog<ContractDownloadDialog>(
        route = "contract_download_dialog?subject={subject}&attachFile={attachFile}&email={email}"
    )

    // This route uses the same three query keys as the download dialog, so one set of values can
    // open either.
    navGraphBuilder.dialog<ContractEmailDialog>(
        route = "contract_email_dialog?subject={subject}&attachFile={attachFile}&email={email}"
    )
}
