/*
 * Builds a CoordinatorLayout in which a collapsing AppBarLayout holding HeaderView sits over a
 * padded RecyclerView, with an empty view and a floating map button. The screen pushes state in
 * through submitData and the update methods, which forward to HeaderView or HouseCenterAdapter.
 * User actions leave through HouseCenterUiEvents. The app bar's offset listener is the one place
 * that sets the pinned header height, reports the filter position and shows or hides the map
 * button.
 */
package com.obvitra.house.ui.house

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.house.head.HeaderView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.viewmodel.HotTagUiState
import jetpack.aac.viewmodel.HouseCenterUiState

/**
 * The list layer of HouseCenterScreen: the collapsing [HeaderView] over the paged houses. It
 * reports where the filter tabs end ([filterChange]) so the screen's filter panels open right below
 * them, and closes the price panel's keyboard ([hideSoftInput]) when a tab is tapped.
 */
@SuppressLint("ViewConstructor")
class HouseCoordinatorLayout(
    context: Context,
    private val uiEvents: HouseCenterUiEvents,
    private val filterChange: (Int) -> Unit,
    private val hideSoftInput: () -> Unit,
) : FrameLayout(context) {

    /**
     * Card taps go straight to navigateHouseDetail. PREVENT_WHEN_EMPTY holds back restoring the
     * saved scroll position until the adapter has items.
     */
    private val houseAdapter = HouseCenterAdapter(uiEvents::navigateHouseDetail).apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val appBarLayout = AppBarLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        elevation = 0f
        setBackgroundColor(Color.WHITE)
    }

    /**
     * A category index of -1 means no tab is open; any other index collapses the app bar so the
     * panel opens under the pinned tabs. The lambdas use appBarLayout and recyclerView only when
     * tapped, which happens after construction has set both.
     */
    private val headerView: HeaderView = HeaderView(
        context,
        onBannerClick = uiEvents::navigateToBannerDetail,
        onCategoryClick = {
            hideSoftInput()
            if (it != -1) appBarLayout.setExpanded(false, true)
            uiEvents.onCategoryChange(it)
        },
        onHotTagClick = {
            uiEvents.onHotTagChange(it)
            recyclerView.scrollToPosition(0)
        },
        onPanoramaClick = uiEvents::onMapSwitchChange,
    )

    /**
     * The fixed id lets the framework save and restore the list's scroll state. clipToPadding off
     * lets cards scroll through the 12dp padding.
     */
    private val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = houseAdapter
        clipToPadding = false
        dpToPxInt(12f).let { setPadding(it, it, it, it) }
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position 0 gets no offset and sits on the list padding; every later row gets 8dp
                // above it.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = view.dpToPxInt(8f)
            }
        })
        id = android.R.id.list
    }

    private val emptyView = EmptyView(context).apply { isGone = true }

    private val ivMap = ImageView(context).apply {
        setImageResource(R.drawable.ic_hcenter_map_)
        contentDescription = "地图找房"
        isGone = true
        setOnClickListener { uiEvents.navigateToMap() }
    }

    init {
        // EXIT_UNTIL_COLLAPSED lets the header scroll up only to its minimum height, which the
        // listener below sets to the tab and hot tag heights.
        appBarLayout.addView(headerView, AppBarLayout.LayoutParams(MATCH, WRAP).apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        })
        // The offset is 0 when the bar is fully expanded and negative as it collapses. Example:
        // with a 600px bar, offset -200 and 80px of hot tags, 320 is reported, which is where the
        // tabs end.
        appBarLayout.addOnOffsetChangedListener { bar, offset ->
            // The tabs and hot tags stay pinned; the panels open at the bottom of the tabs.
            headerView.minimumHeight = headerView.categoryHeight + headerView.hotTagHeight
            filterChange(bar.height + offset - headerView.hotTagHeight)
            // The map button shows only after the header has scrolled more than 190dp.
            ivMap.isGone = -offset <= dpToPxInt(190f)
        }
        // Checked after each page update, so a result with no houses shows the empty view and a
        // later non-empty one hides it.
        houseAdapter.addOnPagesUpdatedListener {
            emptyView.isVisible = houseAdapter.itemCount == 0
        }
        val content = FrameLayout(context).apply {
            addView(recyclerView, LayoutParams(MATCH, MATCH))
            addView(emptyView, LayoutParams(WRAP, WRAP, Gravity.CENTER))
        }
        // ScrollingViewBehavior lays the content out under the app bar and ties list scrolling to
        // the bar's collapse. The app bar is added last, so it draws over the content.
        addView(CoordinatorLayout(context).apply {
            addView(content, CoordinatorLayout.LayoutParams(MATCH, MATCH).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            })
            addView(appBarLayout, CoordinatorLayout.LayoutParams(MATCH, WRAP))
        }, LayoutParams(MATCH, MATCH))
        addView(ivMap, LayoutParams(WRAP, WRAP, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = dpToPxInt(52f)
            rightMargin = dpToPxInt(24f)
        })
    }

    /**
     * This suspends until another submitData call replaces the data or the calling coroutine is
     * cancelled.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        houseAdapter.submitData(pagingData)
    }

    fun updateHeaderState(banner1: List<BannerInfo>, banner2: List<BannerInfo>, banner3: List<BannerInfo>) {
        headerView.updateUI(HouseCenterUiState(banner1, banner2, banner3))
    }

    fun updateFilterState(pos: Int, list: List<Pair<String, String>>) {
        headerView.updateUI(list, pos)
    }

    fun updateHotTagState(selectedIndex: Int, list: List<Pair<String, String>>) {
        headerView.updateUI(HotTagUiState(selectedIndex, list))
    }

    /**
     * The header and the adapter must both get the flag, so that the switch's look and the card
     * pictures agree.
     */
    fun updateMapSwitchState(flag: Boolean) {
        headerView.switch(flag)
        houseAdapter.setSwitch(flag)
        // Every visible card changes its picture, with no change in the data.
        houseAdapter.notifyItemRangeChanged(0, houseAdapter.itemCount)
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
