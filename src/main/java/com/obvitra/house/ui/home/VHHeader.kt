/*
 * Hosts the home page HeaderView inside a FrameLayout row and routes the header's section states
 * into it. Every callback, plus the initially selected banner page, goes to the view once at
 * creation and stays fixed for the life of this holder. On bind, the banner, JinGangQu and DaKa
 * sections are dispatched only when their state differs, by equals, from the last one sent. The
 * DingPan list and market state are sent on every bind.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.home.component.HeaderView

class VHHeader(
    context: Context,
    selectedBannerPage: Int,
    onBannerPageSelected: (position: Int) -> Unit,
    onBannerClick: (info: Int) -> Unit,
    onJinGangQuItemClick: (index: Int) -> Unit,
    onMarketClick: () -> Unit,
    onDaKaClick: () -> Unit,
    onDaKaItemClick: (index: Int) -> Unit,
    onTabClick: (count: Int) -> Unit,
    onLeftClick: () -> Unit,
    onRightTopClick: () -> Unit,
    onRightBottomClick: () -> Unit,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
) : RecyclerView.ViewHolder(FrameLayout(context)) {

    private val headerView = with(itemView.context) {
        HeaderView(
            this,
            selectedBannerPage,
            onBannerPageSelected,
            onBannerClick,
            onJinGangQuItemClick,
            onMarketClick,
            onDaKaClick,
            onDaKaItemClick,
            onTabClick,
            onLeftClick,
            onRightTopClick,
            onRightBottomClick,
            navigateToHouse,
            navigateToNews,
        )
    }

    init {
        with(itemView as FrameLayout) {
            addView(headerView, FrameLayout.LayoutParams(-1, -2))
        }
    }

    // Last dispatched states, so unchanged sections are not re-dispatched
    private var bannerUiState: HomeViewModel.BannerUiState? = null
    private var jinGangQuUiState: HomeViewModel.JinGangQuUiState? = null
    private var daKaUiState: HomeViewModel.DaKaUiState? = null

    fun bind(headerUiState: HomeViewModel.HomeItemUiState.HeaderUiState) {
        // The cached fields start null, so the first bind dispatches each of these sections whose
        // state is not null.
        if (bannerUiState != headerUiState.bannerUiState) {
            headerView.dispatchUiState(headerUiState.bannerUiState)
            // The cache is updated only after dispatching, so it always holds what the view was
            // last given.
            bannerUiState = headerUiState.bannerUiState
        }
        if (jinGangQuUiState != headerUiState.jinGangQuUiState) {
            headerView.dispatchUiState(headerUiState.jinGangQuUiState)
            jinGangQuUiState = headerUiState.jinGangQuUiState
        }
        headerView.updateDingPanUiState(headerUiState.dingPanUiState.list)
        headerView.dispatchUiState(headerUiState.marketUiState)
        if (daKaUiState != headerUiState.daKaUiState) {
            headerView.dispatchUiState(headerUiState.daKaUiState)
            daKaUiState = headerUiState.daKaUiState
        }
    }
}
