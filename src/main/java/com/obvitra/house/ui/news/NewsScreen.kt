/*
 * Builds the news screen as a vertical LinearLayout: an app bar holding a toolbar with a centered
 * title and a tab strip, above a ViewPager2 that fills the rest. The constructor wires the back
 * button and tab changes to the caller's callbacks and turns system bar insets into padding.
 * dispatchUiState must be called to give the pager its adapter. Each call links tabs to pages
 * through a TabLayoutMediator, detaching the one kept from the previous call, and then selects the
 * requested tab once the tabs exist.
 */
package com.obvitra.house.ui.news

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jetpack.aac.remote_data_source.bean.NewsApiModel
import kotlinx.coroutines.flow.Flow

class NewsScreen constructor(
    context: Context,
    onBackClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit,
    onTabReselected: (Int) -> Unit,
) : LinearLayout(context) {
    private val toolbar = MaterialToolbar(context)
    private val tabLayout = TabLayout(context)
    private val appBarLayout = AppBarLayout(context)
    private val viewPager2 = ViewPager2(context)
    /**
     * Null until the first dispatchUiState; kept so a later call can detach the old mediator
     * before attaching a new one.
     */
    private var tlMediator: TabLayoutMediator? = null

    init {
        appBarLayout.addView(toolbar, AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        appBarLayout.addView(tabLayout, AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // Added after the app bar with MATCH_PARENT height, so in this vertical layout the pager
        // takes the space left below the app bar.
        addView(viewPager2, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        toolbar.title = "资讯内容"
        toolbar.isTitleCentered = true
        toolbar.setNavigationIcon(R.drawable.ic_hd_b_arrow)
        toolbar.setNavigationOnClickListener { onBackClick.invoke() }

        tabLayout.applyStyle()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // In all three handlers a null tab ends the handler without a callback; otherwise
                // only the tab's index is passed on.
                val position = tab?.position ?: return
                onTabReselected.invoke(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                onTabUnselected.invoke(position)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                onTabSelected.invoke(position)
            }
        })

        appBarLayout.background = ColorDrawable(Color.WHITE)
        ViewCompat.setElevation(appBarLayout, 0F)

        orientation = VERTICAL
        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))

        // The top system bar inset becomes the app bar's top padding so the toolbar sits below the
        // status bar, and the bottom inset becomes this view's bottom padding; the insets are
        // returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft, systemBarInsets.top,
                appBarLayout.paddingRight, appBarLayout.paddingBottom
            )
            setPadding(paddingLeft, paddingTop, paddingRight, systemBarInsets.bottom)
            insets
        }
    }

    fun dispatchUiState(
        list: List<Triple<String?, String, Flow<PagingData<NewsApiModel>>?>>,
        fragmentStateAdapter: FragmentStateAdapter,
        selectedTab: Int
    ) {
        // With swiping off, pages change only through tab selection, which the mediator forwards
        // to the pager.
        viewPager2.isUserInputEnabled = false
        viewPager2.adapter = fragmentStateAdapter

        // Detaching first stops the previous mediator from still syncing the same tab strip and
        // pager.
        tlMediator?.detach()
        // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
        // false jumps straight to a page; the title lambda reads list[position].second, so list
        // needs an entry for every adapter position.
        val mediator = TabLayoutMediator(tabLayout, viewPager2, true, false) { tab, position ->
            tab.text = list[position].second
        }
        tlMediator = mediator
        mediator.attach()

        // Posted so it runs after the mediator has created the tabs; setScrollPosition moves the
        // indicator, and selectTab selects the tab, which fires the listener and so onTabSelected.
        tabLayout.post {
            tabLayout.setScrollPosition(selectedTab, 0F, true)
            tabLayout.selectTab(tabLayout.getTabAt(selectedTab))
        }
    }
}

/**
 * Styles the tab strip with a transparent background and ripple, a fixed indicator color and
 * separate text colors for selected and unselected tabs; MODE_AUTO keeps tabs fixed when they fit
 * and lets them scroll otherwise.
 */
private fun TabLayout.applyStyle() {
    setBackgroundColor(Color.TRANSPARENT)
    setSelectedTabIndicatorColor(Color.parseColor("#3780FF"))
    tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    // ColorStateList uses the first state set that matches, so the negated state_selected entry
    // covers unselected tabs and the second entry covers selected ones.
    setTabTextColors(
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            ),
            intArrayOf(Color.parseColor("#FF999999"), Color.parseColor("#FF333333"))
        )
    )
    tabMode = TabLayout.MODE_AUTO
}
