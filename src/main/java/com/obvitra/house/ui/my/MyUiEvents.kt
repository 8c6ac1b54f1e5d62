/*
 * Turns taps on the personal page into navigation: each handler reads the current entry list from
 * the view model's uiState, looks up the tapped index and matches that entry's text against fixed
 * labels to pick a fragment, dialog or web route. Most handlers first send a logged-out user to
 * login and stop there. The purchase-tool handler never checks login. The other-tools handler lets
 * the contact-support entry through and checks login later inside its dialog. Two entries ask the
 * view model through a callback before choosing where to go.
 */
package com.obvitra.house.ui.my

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.center.CenterBottomSheetDialog
import com.obvitra.house.ui.contract.ContractFragment
import com.obvitra.house.ui.file.MyFilesFragment
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.contract.ContractsFragment
import com.obvitra.house.ui.my.coupon.CouponFragment
import com.obvitra.house.ui.my.enterprise.EnterpriseBindingDialog
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment
import com.obvitra.house.ui.my.favorite.FavoriteFragment
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment
import com.obvitra.house.ui.my.order.Order1228Fragment
import com.obvitra.house.ui.my.partner.PartnerFragment
import com.obvitra.house.ui.my.qrcode.QrCodeFragment
import com.obvitra.house.ui.my.settings.SettingsFragment
import com.obvitra.house.ui.my.user.PersonalDataFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.service.MyServicesFragment
import com.obvitra.house.ui.square.publish.SquarePublishFragment

/**
 * Holds the navigation controller used by every route, the view model whose uiState supplies the
 * entry lists, and the fragment manager that is used only to show the contact dialog.
 */
class MyUiEvents(
    private val navController: NavController,
    private val viewModel: MyViewModel,
    private val fragmentManager: FragmentManager,
) {
    fun onQRCodeClick() {
        QrCodeFragment.navigate(navController)
    }

    fun onSettingsClick() {
        SettingsFragment.navigate(navController)
    }

    /**
     * Nickname and description taps lead to the same personal data screen, behind the same login
     * gate.
     */
    fun onNicknameClick() {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        PersonalDataFragment.navigate(navController)
    }

    fun onVipClick() {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        WebRouter.start1228MemberCenter(navController)
    }

    fun onDescClick() {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        PersonalDataFragment.navigate(navController)
    }

    /**
     * Header entries are pairs whose second element is the label matched below.
     */
    fun onItemClick(index: Int) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // getOrNull keeps an out-of-range index from throwing. Because let is called without a
        // safe call, a null label still reaches the when, matches no branch, and the tap does
        // nothing.
        viewModel.uiState.value.headerUiState.list.getOrNull(index)?.second.let {
            when (it) {
                "我的收藏" -> FavoriteFragment.navigate(navController)
                "浏览记录" -> BrowsedHistoryFragment.navigate(navController)
                "看房预约" -> BookingFragment.navigate(navController)
            }
        }
    }

    fun onChangYongClick(index: Int) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.uiState.value.changYongGongJuUiState.list.getOrNull(index)?.label.let {
            when (it) {
                "我的钱包" -> WebRouter.startMyWallet(navController)
                "我的资产" -> viewModel.has1228PropertyList {
                    // The view model reports through a callback whether the user has property
                    // listings: true opens the listing list, false opens the home screen instead.
                    if (it) {
                        HPropertyListFragment.navigate(navController)
                    } else {
                        HHomeFragment.navigate(navController)
                    }
                }
                "我的服务" -> MyServicesFragment.navigate(navController)
                "我的会员" -> WebRouter.start1228MemberCenter(navController)
                "我的订单" -> Order1228Fragment.navigate(navController)
                "卡券中心" -> CouponFragment.navigate(navController)
                "选房卡" -> CenterBottomSheetDialog.navigate(navController)
                "我的合同" -> ContractFragment.navigate(navController)
                "我的文件" -> MyFilesFragment.navigate(navController)
            }
        }
    }

    /**
     * These mortgage and tax tools are open to everyone, so there is no login check here; each
     * label starts its own web route.
     */
    fun onGouFangClick(index: Int) {
        viewModel.uiState.value.gouFangGongJuUiState.list.getOrNull(index)?.label.let {
            when (it) {
                "贷款成数" -> WebRouter.startDownPayment(navController)
                "税费计算" -> WebRouter.startMortgageTaxCalculation(navController)
                "房贷计算" -> WebRouter.startMortgageCalculation(navController)
                "购房资质" -> WebRouter.startQualificationInquiry(navController)
            }
        }
    }

    fun onQiTaClick(index: Int) {
        viewModel.uiState.value.qiTaGongJuUiState.list.getOrNull(index)?.label.let {
            // 联系客服无需先登录
            if (it != "联系客服" && !UserHelper.isLogged()) {
                // Any label other than contact support sends a logged-out user to login, and
                // return leaves the whole handler.
                LoginHelper.login(navController)
                return
            }
            when (it) {
                "资料下载" -> ContractsFragment.navigate(navController)
                "我的问答" -> QAListFragment.navigateToMyQA(navController)
                "我的钱包" -> WebRouter.startMyWallet(navController)
                "社区合伙人" -> PartnerFragment.navigate(navController)
                "发布内容" -> SquarePublishFragment.navigate(navController)
                "联系客服" -> {
                    // The dialog opens without a login check, so the check is repeated in its
                    // click listener. return@ContactMeDialog leaves only the listener, and a
                    // logged-in user goes on to the chat screen.
                    ContactMeDialog(
                        onClickListener = {
                            if (!UserHelper.isLogged()) {
                                LoginHelper.login(navController)
                                return@ContactMeDialog
                            }
                            SobotChatFragment.navigate(navController)
                        }
                    ).show(fragmentManager, null)
                }
                "我的企业" -> viewModel.getRentCompany {
                    // getRentCompany answers through a callback. A null company means none is
                    // bound yet, so the binding dialog opens; otherwise the enterprise screen
                    // opens.
                    if (it == null) {
                        EnterpriseBindingDialog.navigate(navController)
                    } else {
                        EnterpriseFragment.navigate(navController)
                    }
                }
            }
        }
    }
}
