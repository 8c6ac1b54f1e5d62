/*
 * Turns mall screen interactions into view-model calls and navigation. Tab, refresh, scroll and
 * banner-selection events go straight to the view model with their page and position. Banner and
 * goods clicks navigate through navController instead.
 */
package com.obvitra.house.ui.mall

import androidx.navigation.NavController

import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

class MallUiEvents(private val navController: NavController, private val viewModel: com.obvitra.house.ui.viewmodel.MallViewModel) {

    fun onTabSelected(index: Int) {
        viewModel.onTabSelected(index)
    }

    fun onTabUnselected(index: Int) {}

    /**
     * Tracking fires only when buryPointUnit is non-null, but navigation happens either way.
     */
    fun onBannerClick(item: BannerInfo) {
        item.buryPointUnit?.let { buryPointUnit ->
            Track.app_advert_cata(
                unit = buryPointUnit,
                advertId = item.id,
                name = item.name
            )
        }
        Router.navigate(navController, item.towordType, item.towordUrl)
    }

    fun onGoodsClick(goods: Goods) {
        WebRouter.startMallDetail(navController, goods.id)
    }

    fun onPageRefresh(page:Int) {
        viewModel.onRefresh(page)
        // Both calls get the same page, with onRefresh before refresh.
        viewModel.refresh(page)
    }

    fun onScrolled(page:Int,position: Int, offset: Int) {
        viewModel.onScrolled(page, position, offset)
    }

    fun onBannerSelected(page:Int,position: Int) {
        viewModel.onBannerSelected(page,position)
    }
}
