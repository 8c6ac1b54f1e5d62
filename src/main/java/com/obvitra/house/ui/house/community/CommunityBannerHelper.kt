/*
 * Links a TabLayout to a non-looping banner so that the two follow each other. The banner shows an
 * optional video entry followed by the pictures. Choosing a tab jumps the banner to that tab's
 * first entry, and swiping the banner selects the tab whose list holds the current page. Each
 * side's listener is detached while the other side changes it, so a change does not bounce back
 * and forth between them. Tapping a page opens the video player for a video entry and a zoomable
 * gallery for a picture.
 */
package com.obvitra.house.ui.house.community

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.util.NumIndicator
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

class CommunityBannerHelper(
    videoUrl: String?,
    resourseList: List<BannerInfo>?,
    rawBanner: Banner<*, *>,
    private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener, OnPageChangeListener {
    /** The view bindings hold the banner as a raw Banner; this helper gives it its adapter. */
    @Suppress("UNCHECKED_CAST")
    private val banner = rawBanner as Banner<BannerInfo, CommunityBannerAdapter>


    /**
     * With a null or blank videoUrl there is only the "图片" tab. Otherwise the "视频" tab comes first
     * and holds exactly one video entry. A null resourseList gives an empty picture tab.
     */
    private val tabList: List<Pair<String, List<BannerInfo>>> =
        if (videoUrl.isNullOrBlank()) {
            listOf("图片" to (resourseList ?: emptyList()))
        } else {
            listOf(
                "视频" to listOf(BannerInfo(type = "video", httpUrl = videoUrl)),
                "图片" to (resourseList ?: emptyList()),
            )
        }
    /**
     * The banner's entries in tab order: the video first when there is one, then the pictures. Tab
     * lookups rely on this order.
     */
    private val bannerList = (resourseList ?: emptyList()).toMutableList().apply {
        if (!videoUrl.isNullOrBlank()) {
            add(0, BannerInfo(type = "video", httpUrl = videoUrl))
        }
    }
    private val communityBannerAdapter = CommunityBannerAdapter()
    private var lastPosition = 0

    init {
        communityBannerAdapter.setDatas(bannerList)
        // Clears tabs and listeners left on this TabLayout, so a new helper on the same views does
        // not keep old tabs or a previous helper's callbacks.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(this)
        tabList.forEachIndexed { index, (title, _) ->
            val tab = tabLayout.newTab()
            val tabTextView = TextView(tabLayout.context).apply {
                textSize = 10F
                // Text is white while the tab is selected and #333333 otherwise.
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(Color.WHITE, Color.parseColor("#333333"))
                )
                setTextColor(colorStateList)
                text = title
            }
            tab.customView = tabTextView
            // Tabs are added unselected, so building them fires no selection; the first tab is
            // selected at the end of init.
            tabLayout.addTab(tab, index, false)
        }
        // The indicator's bottom margin copies the tab layout's bottom margin, or 0 when it has no
        // margin params. Item 1 is the first entry of bannerList, matching the plus-one offset in
        // onTabSelected.
        banner
            .setAdapter(communityBannerAdapter)
            .isAutoLoop(false)
            .setIndicator(
                NumIndicator(banner.context)
            )
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(
                IndicatorConfig.Margins(
                    BannerConfig.INDICATOR_MARGIN * 3,
                    BannerConfig.INDICATOR_MARGIN * 3,
                    BannerConfig.INDICATOR_MARGIN * 3,
                    (tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            )
            .addOnPageChangeListener(this)
            .setOnBannerListener { _, position ->
                if (bannerList[position].type == "video") {
                    ExoPlayerHelper.start(banner.context, bannerList[position].httpUrl)
                } else {
                    // The gallery receives every entry's URL, including the video's, and opens at
                    // the tapped position.
                    ZoomHelper.start(banner.context, bannerList.map { it.httpUrl }, position)
                }
            }
            .setCurrentItem(1)
        // This runs after the listener is attached, so it goes through onTabSelected and moves the
        // banner to the first tab's first entry.
        tabLayout.selectTab(tabLayout.getTabAt(0))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == null) {
            return
        }
        // A tab with an empty list leaves the banner where it is.
        val firstItem = tabList[tab.position].second.firstOrNull() ?: return
        // The page listener is set to null during the jump, so the move does not call
        // onPageSelected and select a tab again.
        banner.addOnPageChangeListener(null)
        // Jumps to the first item of the chosen tab's list, plus one. For example, with a video,
        // the "图片" tab's first picture is bannerList index 1, so the banner item is 2. An empty
        // picture list leaves the banner where it is.
        banner.currentItem = bannerList.indexOf(firstItem) + 1
        banner.addOnPageChangeListener(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.position == null) {
            return
        }
        // Keeps the index of the tab being left.
        lastPosition = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The tab listener is off while this selects a tab, so swiping within the picture tab does not
     * snap the banner back to that tab's first picture.
     */
    override fun onPageSelected(position: Int) {
        tabLayout.removeOnTabSelectedListener(this)
        tabLayout.selectTab(tabLayout.getTabAt(tabList.indexOfFirst { (_, list) ->
            list.contains(bannerList[position])
        }))
        tabLayout.addOnTabSelectedListener(this)
    }

}
