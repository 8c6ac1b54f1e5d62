/*
 * Stacks a background banner, a background card and the home header in one FrameLayout, with the
 * header added last so it draws on top. A page-change callback on the header's ViewPager2 replays
 * its scrolling on the background banner's pager through fake drags, so both banners move
 * together, and then re-aligns the background to the header's item when scrolling stops. updateUI
 * sends the background list to the background banner and every other list to the header.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.ui.viewmodel.HomeViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.PostsApiModel

internal class ItemHeaderView @JvmOverloads constructor(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    navigateToPopularity: () -> Unit,
    onCommunityClick: (Community) -> Unit,
    navigateToCircle: () -> Unit,
    onCircleClick: (PostsApiModel) -> Unit,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
    navigateToMarket: () -> Unit,
) : FrameLayout(context) {

    private val backgroundBannerView = BackgroundBannerView(context)
    private val backgroundCard = BackgroundCard(context)
    private val homeHeaderLayout = HomeHeaderLayout(
        context,
        onBannerClick,
        navigateToPopularity,
        onCommunityClick,
        navigateToCircle,
        onCircleClick,
        navigateToHouse,
        navigateToNews,
        navigateToMarket,
    )

    init {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; all three children start at the top-left
        // corner, so later ones overlap earlier ones.
        addView(backgroundBannerView, LayoutParams(-1, -2))
        addView(backgroundCard, LayoutParams(-1, -2))
        addView(homeHeaderLayout, LayoutParams(-1, -2))

        val vp1 = backgroundBannerView.viewPager2
        val vp1Backend = backgroundBannerView.banner
        val vp2Backend = homeHeaderLayout.banner
        // Mirrors the foreground banner's scrolling onto the background banner through fake drags.
        homeHeaderLayout.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Last absolute offset pushed to the background pager; it only advances while a fake
            // drag is running.
            private var lastScrollX = 0f

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Page index plus fraction becomes pixels on the background banner's width, e.g.
                // width 1000, position 1 and offset 0.25 give 1250; fakeDragBy takes a finger
                // movement, so moving from 1000 to 1250 means dragging by -250.
                val scrollX = vp1Backend.width * (position + positionOffset)
                val scrollXDelta = -(scrollX - lastScrollX)
                if (vp1.isFakeDragging) {
                    vp1.fakeDragBy(scrollXDelta)
                    lastScrollX = scrollX
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        // Settling or dragging starts a fake drag only if none is running, so a
                        // drag already in progress is kept.
                        if (!vp1.isFakeDragging) {
                            vp1.beginFakeDrag()
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        if (!vp1.isFakeDragging) vp1.beginFakeDrag()
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Ending the fake drag and then copying the header banner's current item
                        // to the background banner keeps pixel drift from leaving the two on
                        // different pages.
                        if (vp1.isFakeDragging) vp1.endFakeDrag()
                        if (!vp1.isFakeDragging) {
                            vp1Backend.setCurrentItem(vp2Backend.currentItem, false)
                        }
                    }
                }
            }
        })
    }

    fun updateUI(
        backgroundBannerList: List<BannerInfo>,
        foregroundBannerList: List<BannerInfo>,
        jinGangQuList: List<BannerInfo>,
        popularityList: List<Community>,
        postsApiModelList: List<PostsApiModel>,
        market: HomeViewModel.MarketUiState,
    ) {
        backgroundBannerView.updateUI(backgroundBannerList)
        homeHeaderLayout.updateUI(
            foregroundBannerList,
            jinGangQuList,
            popularityList,
            postsApiModelList,
            market,
        )
    }

}
