/*
 * Turns home-screen taps into navigation on the shared NavController, sometimes sending a tracking
 * event through Track as well. Item rows are dispatched by their HomeItemUiState subtype.
 * Index-based handlers read the item from the matching HomeViewModel UI state at the time of the
 * call. Banner, jinGangQu and dingPan entries all go through one banner routing path: it records
 * an advert event, sends logged-out users to login for two destination types, and then either asks
 * the view model which property screen to open or passes the type and URL to Router.
 */
package com.obvitra.house.ui.home

import androidx.navigation.NavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.compose.EnvActivity
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.CommunityListFragment
import com.obvitra.house.ui.community.popularity.PopularityListFragment
import com.obvitra.house.ui.home.HomeViewModel.HomeItemUiState
import com.obvitra.house.ui.home.notification.NotificationFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.news.NewsFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.getApiBaseUrl
import jetpack.aac.remote_data_source.getDebuggable
import jetpack.aac.remote_data_source.getH5BaseUrl

/**
 * Every handler navigates with this controller, so it must belong to the screen that is currently
 * shown; the class keeps no other state.
 */
class HomeUiEvents(
    private val navController: NavController,
    private val viewModel: HomeViewModel
) {
    fun onItemClick(homeItemUiState: HomeItemUiState) {
        when (homeItemUiState) {
            is HomeItemUiState.HouseUiState -> {
                // A house row whose house is null does nothing rather than navigating; the news
                // branch below does the same.
                val house = homeItemUiState.house ?: return
                HouseDetailFragment.navigate(
                    navController,
                    house.houseId,
                    house.origin
                )
            }
            is HomeItemUiState.NewsUiState -> {
                val newsApiModel = homeItemUiState.newsApiModel ?: return
                WebRouter.startNewsDetail(navController, newsApiModel.id)
            }
            // The header, banner and footer rows take their clicks through their own callbacks.
            else -> Unit
        }
    }

    fun onBannerClick(item: BannerInfo) {
        // Copied to a local so the null check smart-casts it for the tracking call.
        val buryPointUnit = item.buryPointUnit
        if (buryPointUnit != null) {
            Track.app_advert_cata(unit = buryPointUnit, advertId = item.id, name = item.name)
        }
        // These destination types require a logged-in user
        if ((item.towordType == "009050" || item.towordType == "009020") && !UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // This type is not sent to Router. has1228PropertyList passes a boolean to the callback:
        // true opens HPropertyListFragment and false opens HHomeFragment. This point is reached
        // only after the login check above has passed.
        if (item.towordType == "009020") {
            viewModel.has1228PropertyList {
                if (it) {
                    HPropertyListFragment.navigate(navController)
                } else {
                    HHomeFragment.navigate(navController)
                }
            }
        } else {
            // Every other type, including "009050" for a logged-in user, is resolved by Router
            // from the item's type and URL.
            Router.navigate(navController, item.towordType, item.towordUrl)
        }
    }

    fun navigateToPopularity() {
        CommunityListFragment.navigate(navController)
    }

    fun onCommunityClick(community: Community) {
        PopularityListFragment.navigate(navController, community.id)
    }

    fun navigateToCircle() {
        SquareFragment.navigate(navController)
        Track.app_button_click("001", "001002")
    }

    fun onCircleClick(item: PostsApiModel) {
        // A post without an id cannot open a detail page, so this falls back to the square list
        // and records a different button code from navigateToCircle.
        if (item.id == null) {
            SquareFragment.navigate(navController)
            Track.app_button_click("001", "001003")
            return
        }
        // item.id is smart-cast to non-null here; this detail path sends no button event.
        SquareDetailFragment.navigate(navController, item.id, item.type)
    }

    fun navigateToHouse() {
        (ActivityUtils.getTopActivity() as? MainActivity)?.selectHouse()
        Track.app_button_click("001", "001004")
    }

    fun navigateToNews() {
        NewsFragment.navigate(navController)
        Track.app_button_click("001", "001005")
    }

    fun navigateToBannerDetail(index: Int) {
        // The index is checked against the banner list held at call time; an index past its end
        // makes the list access throw.
        val item = viewModel.bannerUiState.value.list[index]
        navigateToBannerDetail(item)
    }

    fun navigateToJinGangQu(index: Int) {
        // Like the banner case, this assumes the index matches the list currently displayed.
        val item = viewModel.jinGangQuUiState.value.list[index]
        navigateToBannerDetail(item)
    }

    fun navigateToDingPan(index: Int) {
        val item = viewModel.dingPanUiState.value.list[index]
        navigateToBannerDetail(item)
    }

    fun navigateToMarket() {
        WebRouter.start1228Market(navController)
        Track.app_button_click("001", "001008")
    }

    /**
     * Same destination and tracking code as navigateToCircle.
     */
    fun navigateToDaKa() {
        SquareFragment.navigate(navController)
        Track.app_button_click("001", "001002")
    }

    fun navigateToDaKaDetail(index: Int) {
        val item = viewModel.daKaUiState.value.list[index]
        // Same null-id fallback as onCircleClick, applied to the daKa item at the given index.
        if (item.id == null) {
            SquareFragment.navigate(navController)
            Track.app_button_click("001", "001003")
            return
        }
        SquareDetailFragment.navigate(navController, item.id, item.type)
    }

    /**
     * Repeats the onBannerClick steps exactly: it tracks when buryPointUnit is set, sends
     * logged-out users to login for "009050" or "009020", and otherwise routes. The three
     * index-based handlers above reach it.
     */
    fun navigateToBannerDetail(item: BannerInfo) {
        val buryPointUnit = item.buryPointUnit
        if (buryPointUnit != null) {
            Track.app_advert_cata(unit = buryPointUnit, advertId = item.id, name = item.name)
        }
        // These destination types require a logged-in user
        if ((item.towordType == "009050" || item.towordType == "009020") && !UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        if (item.towordType == "009020") {
            viewModel.has1228PropertyList {
                if (it) {
                    HPropertyListFragment.navigate(navController)
                } else {
                    HHomeFragment.navigate(navController)
                }
            }
        } else {
            Router.navigate(navController, item.towordType, item.towordUrl)
        }
    }

    fun navigateToEnv() {
        // The toast appears on every call, before the debuggable check.
        ToastUtils.showShort("当前仅支持北京地区")
        val context = navController.context
        // EnvActivity opens only when the context reports itself debuggable, and it receives the
        // current API and H5 base URLs.
        if (context.getDebuggable()) {
            EnvActivity.start(context, context.getApiBaseUrl(), context.getH5BaseUrl())
        }
    }

    fun navigateToSearch() {
        // This handler sends no tracking event itself; the fixed literals are passed unchanged to
        // SearchListFragment.navigate.
        SearchListFragment.navigate(navController, "110000", "001", "001006")
    }

    fun navigateToNotify() {
        NotificationFragment.navigate(navController)
    }
}
