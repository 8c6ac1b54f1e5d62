/*
 * Sorts a house's media into video, picture and house-type entries, shows all of them in one
 * non-looping banner, and builds one tab for each non-empty group. Choosing a tab jumps the banner
 * to that group's first entry. Swiping the banner selects the tab whose group holds the page, and
 * each side detaches its listener while it updates the other. Clicking an entry plays it as a
 * video or opens the gallery.
 */
package com.obvitra.house.ui.house.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.util.NumIndicator
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.HDBanner

class HDBannerHelper(
    pictureList: List<HDBanner>,
    private val houseId: String,
    rawBanner: Banner<*, *>,
    private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener,
    OnPageChangeListener {
    /** The view bindings hold the banner as a raw Banner; this helper gives it its adapter. */
    @Suppress("UNCHECKED_CAST")
    private val banner = rawBanner as Banner<HDBanner, HDBannerAdapter>

    /**
     * Entries are grouped by their type and detailType codes. An entry that matches none of these
     * filters lands in no list, so it never reaches the banner.
     */
    private val videoList: List<HDBanner> by lazy { pictureList.filter { it.type == "3" } }
    private val livingRoomList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007001" }
    }
    private val bedroomList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007002" }
    }
    private val toiletList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007004" }
    }
    private val kitchenList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007003" }
    }
    private val balconyList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007005" }
    }
    private val otherList by lazy {
        pictureList.filter { it.type == "1" && it.detailType == "007006" }
    }
    private val houseTypeList by lazy {
        pictureList.filter { (it.type == "2" && it.detailType == "013003") || it.type == "5" }
    }
    /**
     * Empty groups are dropped, so a tab's index does not fix its group: with no videos, tab 0 is
     * the picture group.
     */
    private val tabList: List<Pair<String, List<HDBanner>>> by lazy {
        listOf(
            "视频" to videoList,
            "图片" to livingRoomList + bedroomList + toiletList + kitchenList + balconyList + otherList,
            "户型图" to houseTypeList,
        ).filter { it.second.isNotEmpty() }
    }
    /**
     * The concatenation follows the same order as tabList, so each group is one contiguous run.
     * For example, 2 videos, 3 pictures and 1 house-type image give six entries, with the pictures
     * at indices 2 to 4.
     */
    private val bannerList: List<HDBanner> by lazy {
        videoList + livingRoomList + bedroomList + toiletList + kitchenList + balconyList + otherList + houseTypeList
    }
    private var lastPosition = 0

    init {
        with(tabLayout) {
            removeAllTabs()
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(this@HDBannerHelper)
        }
        // Tabs are added unselected. The TextView's color list gives white text when a tab is
        // selected and the parsed color otherwise.
        tabList.forEachIndexed { index, (tabName, _) ->
            val newTab = tabLayout.newTab()
            TextView(tabLayout.context).also {
                it.textSize = 10f
                it.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf(),
                        ),
                        intArrayOf(
                            Color.WHITE,
                            Color.parseColor("#333333")
                        )
                    )
                )
                it.text = tabName
            }.also { newTab.customView = it }
            tabLayout.addTab(newTab, index, false)
        }
        // The indicator's bottom margin copies the tab layout's bottom margin, or is 0 when its
        // layout params carry no margins.
        val margins = IndicatorConfig.Margins(
            BannerConfig.INDICATOR_MARGIN * 3,
            BannerConfig.INDICATOR_MARGIN * 3,
            BannerConfig.INDICATOR_MARGIN * 3,
            (tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        banner.setAdapter(HDBannerAdapter(bannerList))
            .isAutoLoop(false)
            .setIndicator(NumIndicator(banner.context))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(margins)
            .addOnPageChangeListener(this)
            .setOnBannerListener { _, position ->
                if (bannerList[position].videoUrl != null) {
                    ExoPlayerHelper.start(banner.context, bannerList[position].videoUrl)
                } else {
                    // Here position indexes bannerList, but the gallery receives an index counted
                    // among non-video entries only. For example, with 2 videos, a click on
                    // position 3 opens gallery index 1.
                    if (videoList.isEmpty()) {
                        HDGalleryFragment.navigate(
                            banner.findNavController(),
                            houseId,
                            position
                        )
                    } else {
                        HDGalleryFragment.navigate(
                            banner.findNavController(),
                            houseId,
                            position - videoList.size
                        )
                    }
                }
            }
        // currentItem runs one ahead of the list index, so 1 shows bannerList[0]. Selecting tab 0
        // then fires onTabSelected through the listener attached above.
        banner.currentItem = 1
        tabLayout.selectTab(tabLayout.getTabAt(0))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val index = tab?.position ?: return
        // The page listener is cleared during the jump and re-added after it, so onPageSelected
        // does not reselect a tab while the tab is driving the move.
        banner.addOnPageChangeListener(null)
        // Jumps to the group's first entry, plus one for the banner offset. In the six-entry
        // example, tab 1 gives indexOf = 2 and currentItem 3.
        banner.currentItem = bannerList.indexOf(tabList[index].second.first()) + 1
        banner.addOnPageChangeListener(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        lastPosition = tab?.position ?: return
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The tab listener is removed around selectTab, so the tab change does not send the banner
        // back to the group's first entry.
        tabLayout.removeOnTabSelectedListener(this)
        // Here position is used directly as a bannerList index, and the tab chosen is the first
        // group that contains that entry.
        val index = tabList.indexOfFirst { it.second.contains(bannerList[position]) }
        tabLayout.selectTab(tabLayout.getTabAt(index))
        tabLayout.addOnTabSelectedListener(this)
    }
}
