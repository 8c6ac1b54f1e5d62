/*
 * Turns user actions on the house detail screen into navigation, view-model updates, dialogs and
 * tracking calls. It is built from a NavController, the screen's child FragmentManager and a
 * HouseDetailViewModel. Click handlers either navigate directly or read a snapshot of
 * viewModel.uiState at click time to build a ConsultingContent card for the Sobot chat. Selection
 * and scroll handlers only write values back to the view model. The right-hand bottom button
 * requires login and chooses its flow from origin.
 */
package com.obvitra.house.ui.house.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.community.popularity.PopularityListFragment
import com.obvitra.house.ui.house.map.poi.PoiSearchFragment
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.obvitra.house.util.PromiseDialog
import com.sobot.chat.api.model.ConsultingContent
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

class HouseDetailUiEvents(
    private val navController: NavController,
    private val childFragmentManager: FragmentManager,
    private val viewModel: HouseDetailViewModel,
) {
    /**
     * Read once when the object is built, so every handler uses these two values even if the view
     * model's fields change later.
     */
    private val houseId = viewModel.houseId
    private val origin = viewModel.origin

    // 返回按钮点击
    fun onBackClick() {
        navController.popBackStack()
    }

    // 房源收藏收藏按钮点击
    fun onFavoriteClick() {
        // The tracking call is made before the view model handles the favorite toggle.
        Track.app_house_cata(houseId = houseId, opType = "3")
        viewModel.onFavoriteClick()
    }

    // HD轮播图滑动
    fun onMediaPageSelected(position: Int) {
        viewModel.selectedMediaIndex = position
    }

    // 房源图片、视频点击
    fun onMediaClick(list: List<Triple<String, String, String>>, position: Int) {
        // In each triple, first is a type label compared against "视频", and third is the URL passed
        // to the video player.
        val triple = list[position]
        if (triple.first == "视频") {
            ExoPlayerHelper.start(context = navController.context, videoUrl = triple.third)
        } else {
            // The gallery index is position minus the total number of videos, e.g. list [video,
            // image, image] with position 2 opens gallery index 1.
            if (list.any { it.first == "视频" }) {
                // 图库不含视频，下标需减去视频数量
                val videos = list.filter { it.first == "视频" }
                HDGalleryFragment.navigate(
                    navController,
                    houseId,
                    position - videos.size
                )
            } else {
                HDGalleryFragment.navigate(navController, houseId, position)
            }
        }
    }

    // Banner点击
    fun onBannerClick(info: BannerInfo) {
        // One fixed towordType opens the chat with a house card; every other banner goes to Router
        // with its type and URL.
        if (info.towordType == "009087") {
            navigateToSobotWithHouse()
        } else {
            Router.navigate(navController, info.towordType, info.towordUrl)
        }
    }

    private fun navigateToSobotWithHouse() {
        val content = ConsultingContent()
        // The card's source URL is a deep link to the house detail route with the same id and
        // origin.
        content.sobotGoodsFromUrl =
            "android-app://androidx.navigation/house/detail?id=$houseId&origin=$origin"
        content.sobotGoodsTitle = "房源分析报告"
        // Image and description come from the current uiState value, so they reflect whatever has
        // loaded by the time of the click.
        content.sobotGoodsImgUrl =
            viewModel.uiState.value.hdMediaUiState.sobotGoodsImgUrl
        content.sobotGoodsDescribe =
            viewModel.uiState.value.hdOverviewUiState.title
        content.sobotGoodsLable = null
        // The house and community cards are sent automatically, while the card built by
        // toConsultingContent is not.
        content.isAutoSend = true
        SobotChatFragment.navigate(navController, content)
    }

    fun navigateToSobotWithCommunity() {
        // Same card layout as the house version, but it links to the community detail route and
        // uses community name and image.
        val communityId = viewModel.uiState.value.hdCommunityUiState.communityId
        val content = ConsultingContent()
        content.sobotGoodsFromUrl =
            "android-app://androidx.navigation/community/detail?id=$communityId"
        content.sobotGoodsTitle = "小区分析报告"
        content.sobotGoodsImgUrl =
            viewModel.uiState.value.hdCommunityUiState.sobotGoodsImgUrl
        content.sobotGoodsDescribe =
            viewModel.uiState.value.hdCommunityUiState.communityName
        content.sobotGoodsLable = null
        content.isAutoSend = true
        SobotChatFragment.navigate(navController, content)
    }

    // 小区名称点击
    fun onCommunityClick(communityId: String) {
        CommunityDetailFragment.navigate(navController, communityId)
    }

    // 物业点击
    fun onPropertyClick(propertyId: String) {
        WebRouter.startPropertyDetail(navController, propertyId)
    }

    fun onPopularity() {
        PopularityListFragment.navigate(navController)
    }

    fun onTabSelected(position: Int) {
        viewModel.selectedPoiIndex = position
    }

    fun onMapClick(latitude: Double, longitude: Double, communityName: String) {
        // PoiSearchFragment.navigate takes longitude before latitude, both as strings.
        PoiSearchFragment.navigate(
            navController,
            longitude.toString(),
            latitude.toString(),
            communityName
        )
    }

    fun onLoanClick() {
        WebRouter.startMortgageCalculation(navController, "")
    }

    fun onHouseClick(house: House) {
        HouseDetailFragment.navigate(
            navController = navController,
            houseId = house.houseId,
            origin = house.origin
        )
    }

    /**
     * Works only when the top activity is a MainActivity; otherwise the safe cast yields null and
     * nothing happens.
     */
    fun onMoreHouseClick() {
        (ActivityUtils.getTopActivity() as? MainActivity?)?.selectHouse()
    }

    // 底部浮动按钮左侧文字点击
    fun onLeftClick() {
        val phone = viewModel.uiState.value.reviewUserPhone
        // A known phone number opens the dialer directly; without one, a ContactMeDialog is shown
        // instead.
        if (phone != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the dial intent start even when the context is not an
            // Activity.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            navController.context.startActivity(intent)
        } else {
            // Choosing chat in the dialog opens Sobot with the share card built by
            // toConsultingContent.
            ContactMeDialog {
                SobotChatFragment.navigate(
                    navController,
                    viewModel.shareUiState.toConsultingContent()
                )
            }.show(childFragmentManager, null)
            // Tracked only on the dialog path, not when dialing.
            Track.app_house_cata(houseId = houseId, opType = "4")
        }
    }

    // 底部浮动按钮右侧文字点击
    fun onRightClick() {
        // Users who are not logged in are sent to login, and the click is otherwise dropped.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        if (origin == "1") {
            // The view model decides through the callback whether a claim is possible; if so the
            // sale form opens for the current user, otherwise a toast is shown.
            viewModel.onOwnerClick { canApply ->
                if (canApply) {
                    val userId = UserHelper.userId
                    HFormSaleFragment.navigate(navController, userId, "110000")
                } else {
                    ToastUtils.showShort("已认领")
                }
            }
        } else {
            // The promise dialog is shown only while the stored flag is false; the flag is set
            // right after showing, so it will not appear again even if closed without confirming.
            if (!SPUtils.getInstance().getBoolean("is_show_hd_promise")) {
                PromiseDialog(navController.context) {
                    ApplyDialog.newInstance(houseId).show(childFragmentManager, null)
                }.show()
                SPUtils.getInstance().put("is_show_hd_promise", true)
            } else {
                ApplyDialog.newInstance(houseId).show(childFragmentManager, null)
            }
            // Tracked for both the first-time and repeat apply paths.
            Track.app_house_cata(houseId = houseId, opType = "2")
        }
    }

    // 滚动事件
    fun onScroll(scrollY: Int) {
        viewModel.scrollY = scrollY
    }

    private fun HouseDetailViewModel.ShareUiState.toConsultingContent(): ConsultingContent {
        val content = ConsultingContent()
        content.sobotGoodsTitle = title
        content.sobotGoodsImgUrl = thumbUrl
        content.sobotGoodsFromUrl =
            "android-app://androidx.navigation/house/detail?id=${houseId}&origin=${origin}"
        content.sobotGoodsLable = null
        content.sobotGoodsDescribe = description
        content.isAutoSend = false
        return content
    }
}
