/*
 * Builds a CoordinatorLayout whose AppBarLayout holds a 150 dp banner that scrolls off and a 44 dp
 * filter row that stays. XinFangListView sits below them, linked by ScrollingViewBehavior. Callers
 * feed it paged items through submitData and banner data and category titles through the dispatch
 * methods, and read loaded items with peek. Every click and page change goes out as a position.
 */
package com.obvitra.house.ui.house.firsthand.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.paging.PagingData
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.filter.FilterCategoryView
import com.obvitra.house.ui.house.head.h1.BannerAdapter
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * The list layer of the new-home page: the banner scrolls away with the list, the filter tabs
 * stay pinned under it, and the paged list of projects fills the rest. Banner pages and clicks,
 * tab clicks and list clicks are reported by position; [onOffsetChange] reports the app bar's
 * offset, from which the screen places its filter panels.
 */
@SuppressLint("ViewConstructor")
class XinFangCoordinatorLayout(
    context: Context,
    onItemClick: (position: Int) -> Unit,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onOffsetChange: (appBarLayout: AppBarLayout, offset: Int) -> Unit,
) : CoordinatorLayout(context) {

    private val bannerAdapter = BannerAdapter()

    private val banner = Banner<BannerInfo, BannerAdapter>(context).apply {
        setAdapter(bannerAdapter)
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page selection is forwarded; scroll progress and scroll state are ignored.
            override fun onPageSelected(position: Int) {
                onBannerPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        setOnBannerListener { _, position -> onBannerClick(position) }
    }

    private val filterCategoryView: FilterCategoryView = FilterCategoryView(context) { index ->
        // Opening a panel collapses the banner so the panel starts right under the tabs.
        if (index != -1) appBarLayout.setExpanded(false, true)
        onCategoryClick(index)
    }

    private val appBarLayout: AppBarLayout = AppBarLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        elevation = 0f
        setBackgroundColor(Color.TRANSPARENT)
        addView(banner, AppBarLayout.LayoutParams(MATCH, dpToPxInt(150f)).apply {
            // SCROLL alone lets the banner scroll fully away with the list and come back only when
            // the list returns to its top.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
            bottomMargin = dpToPxInt(8f)
        })
        addView(filterCategoryView, AppBarLayout.LayoutParams(MATCH, dpToPxInt(44f)).apply {
            // With no scroll flags the row never scrolls away, so it stays pinned once the banner
            // has gone.
            scrollFlags = 0
        })
        // The offset is 0 when expanded and falls to minus the banner's range, -(150 + 8) dp with
        // its bottom margin, once the banner has gone.
        addOnOffsetChangedListener { bar, offset -> onOffsetChange(bar, offset) }
    }

    private val xinFangListView = XinFangListView(context, onItemClick).apply {
        setRecyclerViewPadding(
            left = dpToPxInt(12f),
            top = dpToPxInt(8f),
            right = dpToPxInt(12f),
            bottom = dpToPxInt(12f)
        )
        setBackgroundColor(Color.WHITE)
    }

    init {
        addView(xinFangListView, LayoutParams(MATCH, MATCH).apply {
            // ScrollingViewBehavior lays the list out below the app bar and passes the list's
            // scrolls to it, which moves the banner.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        // Added after the list, so the app bar is drawn above it.
        addView(appBarLayout, LayoutParams(MATCH, WRAP))
    }

    /**
     * Reads the item at this position without making paging load more; null when not loaded.
     */
    fun peek(index: Int): XinFangItemUiState? = xinFangListView.peek(index)

    suspend fun submitData(pagingData: PagingData<XinFangItemUiState>) {
        xinFangListView.submitData(pagingData)
    }

    /**
     * New data restarts the banner; the selected page comes from the banner itself (through
     * onBannerPageSelected), so it is not set back here. No banner hides the banner.
     */
    @Suppress("UNUSED_PARAMETER")
    fun dispatchBannerUiState(selectedIndex: Int, list: List<BannerInfo>) {
        // List equality compares contents, so an equal new list keeps the banner running on its
        // current page.
        if (banner.tag != list) {
            banner.tag = list
            bannerAdapter.setDatas(list)
        }
        // An empty list makes the banner GONE, so it takes no space and leaves nothing to scroll
        // away.
        banner.isVisible = list.isNotEmpty()
    }

    fun dispatchCategoryUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        filterCategoryView.updateUI(list, selectedIndex)
    }

    private companion object {
        const val MATCH = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
