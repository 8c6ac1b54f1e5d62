/*
 * Stacks three full-width layers in a FrameLayout: a banner-driven background image, a gradient
 * card background, and the HeaderLayout on top. The last view added is drawn last, so the header
 * content overlays both backgrounds. The latest banner state is cached so that, whenever the
 * banner page changes, the background image can switch to that page's httpSecUrl before the page
 * index is forwarded. All other state and callbacks pass through to HeaderLayout unchanged.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvitra.house.R
import com.obvitra.house.ui.home.HomeViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo

class HeaderView(
    context: Context,
    selectedBannerPage: Int,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onJinGangQuItemClick: (Int) -> Unit,
    onMarketClick: () -> Unit,
    onDaKaClick: () -> Unit,
    onDaKaItemClick: (Int) -> Unit,
    onTabClick: (Int) -> Unit,
    onLeftClick: () -> Unit,
    onRightTopClick: () -> Unit,
    onRightBottomClick: () -> Unit,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit

): FrameLayout(context) {

    /**
     * The image is constrained to all four parent edges with a 0 by 0 size, and its height comes
     * from the width at 375:182. For example, a width of 1080px gives 1080 × 182 / 375 ≈ 524px.
     */
    private class BannerBackgroundView(context: Context): ConstraintLayout(context) {
        private val imageView = ImageView(context).also {
            addView(it, LayoutParams(0, 0).apply {
                dimensionRatio = "H,375:182"
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            })
        }

        /**
         * skipMemoryCache(true) stops the in-memory cache from serving the image, and each new
         * image cross-fades in over 1000 ms.
         */
        fun updateUiState(thumbnail: String?) {
            Glide.with(imageView).asDrawable().load(thumbnail).skipMemoryCache(true).centerCrop().transition(
                DrawableTransitionOptions.withCrossFade(1000)).into(imageView)
        }
    }

    /**
     * A transparent Space with a 375:172 ratio pushes the gradient view down, and the gradient
     * then fills a 375:277 box below it. At a width of 375px, the gradient starts at 172px and
     * ends at 449px.
     */
    private class CardBackgroundView(context: Context): ConstraintLayout(context) {
        private val space = Space(context)
        private val view = View(context).apply {
            setBackgroundResource(R.drawable.ic_home_gradient_rect)
        }

        /**
         * Both ids must be set before addView, because the gradient's topToBottom constraint
         * refers to space.id.
         */
        init {
            space.id = generateViewId()
            view.id = generateViewId()
            addView(space, LayoutParams(0,0).apply {
                dimensionRatio = "H,375:172"
                topToTop = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            })
            addView(view, LayoutParams(0,0).apply {
                dimensionRatio = "H,375:277"
                topToBottom = space.id
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            })
        }
    }

    private val bannerBackgroundView = BannerBackgroundView(context)
    private val cardBackgroundView = CardBackgroundView(context)
    private val headerLayout: HeaderLayout

    /**
     * The header is built in init because its page-selected lambda refers to bannerBackgroundView
     * and _bannerUiState. The lambda only updates the background once a banner state has been
     * cached. An out-of-range index gives null through getOrNull, which is then passed to Glide.
     * onBannerPageSelected is forwarded in every case.
     */
    init {
        headerLayout = HeaderLayout(
            context, selectedBannerPage, {
            _bannerUiState?.let { bannerUiState ->
                val httpSecUrl = bannerUiState.list.getOrNull(it)?.httpSecUrl
                bannerBackgroundView.updateUiState(httpSecUrl)
            }
            onBannerPageSelected.invoke(it)
        }, onBannerClick, onJinGangQuItemClick, onMarketClick, onDaKaClick, onDaKaItemClick, onTabClick, onLeftClick, onRightTopClick, onRightBottomClick, navigateToHouse, navigateToNews)
        // The add order sets the z-order: background image at the bottom, card gradient above it,
        // header content on top.
        addView(bannerBackgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(cardBackgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(headerLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private var _bannerUiState: HomeViewModel.BannerUiState? = null

    fun getTabLayoutHeight(): Int {
        return headerLayout.getTabLayoutHeight()
    }

    fun updateDingPanUiState(list: List<BannerInfo>) {
        headerLayout.updateDingPanUiState(list)
    }

    /**
     * The state is cached before anything else, so later page swipes look up URLs in this list.
     * The background is also reset to the page at selectedIndex, not to whatever page was shown
     * before.
     */
    fun dispatchUiState(bannerUiState: HomeViewModel.BannerUiState) {
        _bannerUiState = bannerUiState
        val httpSecUrl = bannerUiState.list.getOrNull(bannerUiState.selectedIndex)?.httpSecUrl
        bannerBackgroundView.updateUiState(httpSecUrl)
        headerLayout.dispatchUiState(bannerUiState)
    }

    fun dispatchUiState(jinGangQuUiState: HomeViewModel.JinGangQuUiState) {
        headerLayout.dispatchUiState(jinGangQuUiState)
    }

    fun dispatchUiState(marketUiState: HomeViewModel.MarketUiState) {
        headerLayout.dispatchUiState(marketUiState)
    }

    fun dispatchUiState(daKaUiState: HomeViewModel.DaKaUiState) {
        headerLayout.dispatchUiState(daKaUiState)
    }

    fun dispatchUiState(tabUiState: HomeViewModel.TabUiState) {
        headerLayout.dispatchUiState(tabUiState)
    }
}
