/*
 * Turns user actions on the house detail screen into navigation, dialogs and analytics for one
 * house. The constructor fixes the NavController, the house id and the child FragmentManager, and
 * the methods reuse them. Dialogs go on the child fragment manager, and screens open through
 * navController or its context.
 */
package com.obvitra.house.ui.house.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.community.popularity.PopularityListFragment
import com.obvitra.house.ui.house.detail.share.HDImageShareDialog
import com.obvitra.house.ui.house.detail.share.HDShareDialog
import com.obvitra.house.ui.house.map.poi.PoiSearchFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.util.PromiseDialog
import com.sobot.chat.api.model.ConsultingContent
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.repository.old.UserHelper

class HouseDetailEvent(
    private val navController: NavController,
    private val houseId: String,
    private val childFragmentManager: FragmentManager
) {
    fun onBackClick() {
        navController.popBackStack()
    }

    /**
     * Nothing is shown for an empty share bundle. The image-share dialog is only created from the
     * share dialog's callback, with its own arguments, and showNow commits each dialog
     * synchronously.
     */
    fun onShareClick(bundle: Bundle, imageBundle: Bundle) {
        if (!bundle.isEmpty) {
            val fragment = HDShareDialog {
                HDImageShareDialog().apply {
                    arguments = imageBundle
                }.showNow(childFragmentManager, null)
            }
            fragment.arguments = bundle
            fragment.showNow(childFragmentManager, null)
        }
    }

    fun onConsultClick(consultingContent: ConsultingContent) {
        ContactMeDialog {
            SobotChatFragment.navigate(navController, consultingContent)
        }.show(childFragmentManager, null)
        // The consult event is tracked as soon as the contact dialog is shown, whether or not the
        // user goes on to chat.
        Track.app_house_cata(houseId = houseId, opType = "4")
    }

    /**
     * Logged-out users are sent to login and the method returns early, so no booking event is
     * tracked. The flag defaults to false, so the promise dialog appears only on the first booking
     * tap and then leads into ApplyDialog; later taps open ApplyDialog directly.
     */
    fun onBookingClick() {
        if (UserHelper.isLogged()) {
            val spUtils = SPUtils.getInstance()
            if (spUtils.getBoolean("is_show_hd_promise")) {
                ApplyDialog.newInstance(houseId).show(childFragmentManager, null)
            } else {
                PromiseDialog(
                    navController.context,
                    { ApplyDialog.newInstance(houseId).show(childFragmentManager, null) }
                ).show()
                // Saved right after the promise dialog is shown, not when it is confirmed, so
                // dismissing it still keeps it from coming back.
                spUtils.put("is_show_hd_promise", true)
            }
        } else {
            LoginHelper.login(navController)
            return
        }
        Track.app_house_cata(houseId = houseId, opType = "2")
    }

    /**
     * Items labelled "视频" play in the player. Other items open the gallery at their position minus
     * the number of "视频" items; for example, with two videos a tap at position 3 opens gallery
     * index 1.
     */
    fun onMediaClick(list: List<Triple<String, String, String>>, position: Int) {
        val item = list[position]
        if (item.first == "视频") {
            ExoPlayerHelper.start(navController.context, item.third)
        } else {
            val videoList = list.filter { it.first == "视频" }
            if (list.any { it.first == "视频" }) {
                HDGalleryFragment.navigate(
                    navController,
                    houseId,
                    position - videoList.size
                )
            } else {
                HDGalleryFragment.navigate(navController, houseId, position)
            }
        }
    }

    fun onOwnerClick() {
    }

    fun onBannerClick(info: BannerInfo) {
        Router.navigate(
            navController,
            info.towordType,
            info.towordUrl
        )
    }

    fun onCommunityClick(communityId: String) {
        CommunityDetailFragment.navigate(navController, communityId)
    }

    fun onPropertyClick(propertyId: String) {
        WebRouter.startPropertyDetail(
            navController,
            propertyId
        )
    }

    fun onPopularity() {
        PopularityListFragment.navigate(navController)
    }

    /**
     * PoiSearchFragment takes longitude before latitude, both as strings.
     */
    fun onMapClick(latitude: Double, longitude: Double, communityName: String) {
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

    fun onItemClick(house: House) {
        HouseDetailFragment.navigate(navController, house.houseId, house.origin)
    }

    /**
     * Does nothing if the top activity is not a MainActivity.
     */
    fun onMoreHouseClick() {
        (ActivityUtils.getTopActivity() as? MainActivity)?.selectHouse()
    }
}
