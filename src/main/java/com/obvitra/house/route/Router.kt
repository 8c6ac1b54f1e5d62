package com.obvitra.house.route

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.center.CenterBottomSheetDialog
import com.obvitra.house.ui.community.CommunityListFragment
import com.obvitra.house.ui.contract.ContractFragment
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment
import com.obvitra.house.ui.home.qualification.QualificationFragment
import com.obvitra.house.ui.home.recommend.TuiFangFormFragment
import com.obvitra.house.ui.house.HouseListFragment
import com.obvitra.house.ui.house.firsthand.XinFangFragment
import com.obvitra.house.ui.house.state.StateHouseFragment
import com.obvitra.house.ui.map.MapFragment
import com.obvitra.house.ui.market.street.StreetSearchFragment
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.order.Order1228Fragment
import com.obvitra.house.ui.news.NewsFragment
import com.obvitra.house.ui.pan.DingPanHouseListFragment
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.service.MyServicesFragment
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.house.util.MarketUtils
import com.obvitra.house.util.SchemeUtils
import jetpack.aac.remote_data_source.getH5BaseUrl

/**
 * Stateless singleton; every call works only on the NavController or Context it is given.
 */
object Router {
    /**
     * Each handled branch returns on its own, so only codes left unmatched by the when block reach
     * the upgrade dialog at the end.
     */
    fun navigate(navController: NavController, action: String?, query: String?) {
        // A null action or query ends quietly, with no fallback dialog.
        if (action == null) return
        if (query == null) return
        //直接跳转
        if (query.startsWith("alipayqr://")) {
            // The scheme is checked on the query, not the action, so these prefixes win over every
            // action code.
            SchemeUtils.startMiniProgram(navController.context, query)
            return
        }
        if (query.startsWith("weixin://")) {
            SchemeUtils.startMiniProgram(navController.context, query)
            return
        }

        //只能内部解析跳转
        if (action == "009092") {
            val type = Uri.parse(query).getQueryParameter("type")
            if (type != null && (type.startsWith("alipayqr://") || type.startsWith("weixin://"))) {
                SchemeUtils.startMiniProgram(navController.context, type)
            }
            return
        }

        //暂不支持的
        if (action == "009011") {
            // Returning here keeps this known but unsupported code from showing the upgrade
            // dialog.
            return
        }

        if (action == "009009" || action == "009083") {
            // These codes give WebFragment the whole query unparsed, before the key/value split
            // below.
            WebFragment.navigate(navController, query)
            return
        }

        // Takes the text after "=" in the first segment that begins with "id=", e.g. "id=5&x=1"
        // gives "5". A segment such as "uid=3" does not match.
        val id = query.split("&").firstOrNull { it.startsWith("id=") }?.split("=")?.getOrNull(1)
        // Each "&" segment is split on "=". A key with no value maps to null, e.g. "type=1&status"
        // gives {type=1, status=null}. A repeated key keeps its last value, and text after a
        // second "=" is lost.
        val params = query.split("&").associate {
            val keyValue = it.split("=")
            keyValue.getOrNull(0) to keyValue.getOrNull(1)
        }
        // Any action not listed here falls through to the upgrade dialog.
        when (action) {
            //首页
            "009001" -> {
                // Walks the baseContext chain of ContextWrapper from the NavController's context
                // until it finds an Activity; the sequence stops once a non-wrapper gives null.
                generateSequence(navController.context) {
                    if (it is ContextWrapper) it.baseContext else null
                }.firstOrNull { it is Activity }?.let {
                    (it as MainActivity?)?.let {
                        it.selectHouse()
                    }
                }
                return
            }
            //确权
            "009002" -> {
                // A guest is sent to the login flow instead, and this target is not opened
                // afterwards.
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                    return
                }
                // This shadows the id parsed from the query, so the form always opens for the
                // current user.
                val id = UserHelper.getUserId()
                HFormSaleFragment.navigate(navController, id, "110000")
                return
            }
            //房贷计算器
            "009003" -> {
                WebRouter.startMortgageCalculation(navController)
                return
            }
            //首付计算器
            "009013" -> {
                WebRouter.startDownPayment(navController)
                return
            }
            //购房资金计算器
            "009014" -> {
                WebRouter.startPurchaseTools(navController)
                return
            }
            //资格计算器列表
            "009015" -> {
                WebRouter.startQualificationInquiry(navController)
                return
            }
            //新闻
            "009016" -> {
                NewsFragment.navigate(navController)
                return
            }
            //帖子详情
            "009018" -> {
                // comment_id takes priority; id is used only when comment_id is absent.
                ReplyDetailFragment.navigate(
                    navController,
                    commentId = params["comment_id"] ?: params["id"],
                )
                return
            }
            //预约
            "009019" -> {
                // Either value is null when its key is missing from the query.
                BookingFragment.navigate(navController, params["type"], params["status"])
                return
            }
            //楼盘详情
            "009020" -> {
                // This uses params["id"], the last id value, while the branches built on the id
                // variable use the first; they differ only when id repeats.
                HPropertyListFragment.navigate(navController, params["id"])
                return
            }
            //广场
            "009021" -> {
                SquareFragment.navigate(navController)
                return
            }
            //商品收藏
            "009022" -> {
                WebRouter.startMallDetail(navController, id)
                return
            }
            //问题/回复详情
            "009023" -> {
                SquareDetailFragment.navigate(navController, id = params["id"], type = params["type"])
                return
            }
            //新闻收藏
            "009024" -> {
                WebRouter.startNewsDetail(navController, id)
                return
            }
            //我的服务
            "009025" -> {
                MyServicesFragment.navigate(navController)
                return
            }
            //tab 我的-我的订单
            "009026" -> {
                WebRouter.startOrderDetail(navController, id = id)
                return
            }
            //装修计算器
            "009027" -> {
                WebRouter.startDownPayment(navController)
                return
            }
            //税费计算器
            "009028" -> {
                WebRouter.startMortgageTaxCalculation(navController)
                return
            }
            //流转中商品
            "009040" -> {
                StateHouseFragment.navigate(navController, params["state"])
                return
            }
            //新版资质筛查
            "009050" -> {
                QualificationFragment.navigate(navController, params["apply_id"])
                return
            }
            //看房日历
            "009052" -> {
                // A missing city_id falls back to the fixed code written here.
                MapFragment.navigate(navController, params["city_id"] ?: "11000")
                return
            }
            //我的提问
            "009076" -> {
                QAListFragment.navigateToMyQA(navController)
                return
            }
            //二手/爽约房源
            "009081" -> {
                HouseListFragment.navigate(navController)
                return
            }
            //用户中心弹窗
            "009061" -> {
                CenterBottomSheetDialog.navigate(navController)
                return
            }
            //我的租房订单
            "009062" -> {
                Order1228Fragment.navigate(navController)
                return
            }
            //租房开通会员中心
            "009063" -> {
                WebRouter.start1228MemberCenter(navController)
                return
            }
            //小区圈子
            "009073" -> {
                CommunityListFragment.navigate(navController)
                return
            }
            //找房问答
            "009074" -> {
                QAListFragment.navigateToQA(navController)
                return
            }
            //合同工作台
            "009086" -> {
                ContractFragment.navigate(navController)
                return
            }
            //客服咨询
            "009087" -> {
                SobotChatFragment.navigate(navController)
                return
            }
            //新房列表
            "009088" -> {
                XinFangFragment.navigate(navController)
                return
            }
            //安心陪勾
            "009089" -> {
                AnXinPeiGouFragment.navigate(navController, title = params["title"])
                return
            }
            //订盘项目房源列表
            "009095" ->{
                // id is preferred over startingID, and a non-numeric value becomes null, e.g.
                // "startingID=42" gives 42L and "id=abc" gives null.
                DingPanHouseListFragment.navigate(navController,(params["id"] ?: params["startingID"])?.toLongOrNull())
                return
            }
            //订盘项目列表
            "009096" ->{
                WebRouter.navigateToDingPanList(navController)
                return
            }
            //推房表单
            "009097" ->{
                TuiFangFormFragment.navigate(navController)
                return
            }
            "009098"->{
                StreetSearchFragment.navigate(navController)
                return
            }
        }
        //跳转异常或者不支持降级策略
        AlertDialog.Builder(navController.context)
            .setTitle("App升级")
            .setMessage("仅最新版App支持此功能，是否升级App")
            .setNegativeButton("否") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("是") { dialog, _ ->
                dialog.dismiss()
                val url = Uri.parse(getH5BaseUrl(navController.context))
                    .buildUpon()
                    .path(WebPaths.PATH_DOWNLOAD)
                    .toString()
                MarketUtils.openAppStore(navController.context)
            }
            .create().show()
    }

    /**
     * Maps a subset of navigate's codes to a route name. Most names come from string resources,
     * three are literal strings, and any other code gives null, including many that navigate
     * handles.
     */
    fun route(context: Context, action: String): String? {
        // with(resources) makes each getString read from the resources of the context that was
        // passed in.
        return with(context.resources) {
            when (action) {
                //首页
                "009001" -> getString(R.string.route_house_index)
                //确权
                "009002" -> getString(R.string.route_user_house_publish_index)
                //新闻
                "009016" -> getString(R.string.route_news_index)
                //帖子详情
                "009018" -> getString(R.string.route_square_reply_detail)
                //预约
                "009019" -> getString(R.string.route_user_house_booking)
                //楼盘详情
                "009020" -> "h_property_list_fragment"
                //广场
                "009021" -> getString(R.string.route_square_index)
                //问题/回复详情
                "009023" -> getString(R.string.route_square_detail)
                //我的服务
                "009025" -> getString(R.string.route_user_order_list)
                //流转中商品
                "009040" -> getString(R.string.route_home_state_house_list)
                //新版资质筛查
                "009050" -> getString(R.string.route_qualification)
                // 看房日历
                "009052" -> getString(R.string.route_map_house_index)
                //用户中心弹窗
                "009061" -> "center_1228_dialog"
                //我的租房订单
                "009062" -> "h_1228_my_order"
                else -> null
            }
        }
    }
}
