/*
 * Builds a house-list screen: a header inside a collapsing AppBarLayout sits over a
 * pull-to-refresh RecyclerView that a paging adapter fills, with a floating map button and a
 * filter cover layer on top. Clicks in the header and the cover go to the caller's callbacks.
 * Hot-tag clicks and cover reset/confirm also refresh the adapter. The AppBarLayout offset
 * listener sets the cover's top margin, the map button's visibility and onOffsetChanged. Callers
 * push state through the updateUI overloads and submitData, and can run distinctUntilChangedBy in
 * a coroutine to jump to the top after refreshes.
 */
package com.obvitra.house.ui.house

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.filter.CoverView
import com.obvitra.house.ui.house.head.HeaderView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.viewmodel.CoverUiState
import jetpack.aac.viewmodel.HotTagUiState
import jetpack.aac.viewmodel.HouseCenterUiState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

/**
 * Desc: 列表层，支持CoordinatorLayout嵌套滚动
 */
internal class HouseListCoordinatorLayout(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onHotTagClick: (Int) -> Unit,
    onPanoramaClick: () -> Unit,
    onHouseClick: (House) -> Unit,
    onResetClick:(CoverUiState)->Unit,
    onConfirmClick:(CoverUiState)->Unit,
    onCoverClick:()->Unit,
    onMapClick: () -> Unit,
    onOffsetChanged: (offset: Int) -> Unit
) : FrameLayout(context) {

    /**
     * Created at declaration so that the header and cover click lambdas built in init can call
     * refresh on it.
     */
    internal val houseListAdapter: HouseCenterAdapter = HouseCenterAdapter(onHouseClick)
    private val headerView: HeaderView
    private val appBarLayout: AppBarLayout
    val recyclerView: RecyclerView
    private val emptyView: EmptyView
    private val smartRefreshLayout: SmartRefreshLayout

    private val contentLayout: FrameLayout
    private val coordinatorLayout: CoordinatorLayout
    private val coverView: CoverView

    private val ivMap :ImageView
    init {
        // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter has items, so
        // a saved position is not applied to an empty list while pages are still loading.
        houseListAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        ivMap = ImageView(context)
        ivMap.setImageResource(R.drawable.ic_hcenter_map_)
        ivMap.setOnClickListener {
            onMapClick()
        }
        // Starts hidden. The offset listener shows it only after the header has scrolled more than
        // 190dp.
        ivMap.isGone = true
        // appBarLayout is assigned further down, but these lambdas read it only on a click, after
        // init has finished. A category click first collapses the app bar with animation. A
        // hot-tag click forwards the tag and then reloads the list.
        headerView = HeaderView(
            context,
            onBannerClick,
            onCategoryClick = {
                appBarLayout.setExpanded(false, true)
                onCategoryClick(it)
            },
            onHotTagClick = {
                onHotTagClick(it)
                houseListAdapter.refresh()
            },
            onPanoramaClick = onPanoramaClick,
        )
        appBarLayout = AppBarLayout(context).apply {
            orientation = RecyclerView.VERTICAL
            elevation = 0F
            setBackgroundColor(Color.WHITE)
        }

        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = houseListAdapter
            clipToPadding = false
            // Adds a 12dp top gap. With clipToPadding off, rows still draw into that gap while
            // scrolling.
            setPadding(paddingLeft, dpToPxInt(12F), paddingRight, paddingBottom)
        }
        emptyView = EmptyView(context).apply {
            isGone = true
        }
        smartRefreshLayout = SmartRefreshLayout(context)

        contentLayout = FrameLayout(context)
        coordinatorLayout = CoordinatorLayout(context)
        coverView = CoverView(context,onResetClick={
            onResetClick(it)
            houseListAdapter.refresh()
        }, onConfirmClick = {
            onConfirmClick(it)
            houseListAdapter.refresh()
        }, onCoverClick = onCoverClick)



        // Runs after each page update, so the empty view follows the item count: 0 shows it,
        // anything else hides it.
        houseListAdapter.addOnPagesUpdatedListener {
            emptyView.isVisible = houseListAdapter.itemCount == 0//没有数据显示空View
        }
        // Any refresh state other than Loading (NotLoading or Error) ends the pull-to-refresh
        // header, after a 1000 ms delay.
        houseListAdapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) {
                smartRefreshLayout.finishRefresh(1000)
            }
        }
        //覆盖层跟随 appbarLayout 滚动，相当于嵌套的一层
        appBarLayout.addOnOffsetChangedListener { appBarLayout, offset ->
            onOffsetChanged(offset)
            // The offset is 0 when fully expanded and negative while collapsing. With a height of
            // 600, a hotTagHeight of 100 and an offset of -200, the margin is 300, so the cover's
            // top stays hotTagHeight above the app bar's visible bottom edge.
            coverView.updateLayoutParams<MarginLayoutParams> {
                topMargin = offset +
                        appBarLayout.height -
                        headerView.hotTagHeight
            }
            // With EXIT_UNTIL_COLLAPSED, this minimum height keeps the category and hot-tag rows
            // on screen when the header is fully collapsed.
            headerView.minimumHeight = headerView.categoryHeight + headerView.hotTagHeight
            // -offset is how far the header has collapsed. At an offset of -150 (about 150dp) the
            // button stays hidden. At -250 it shows.
            ivMap.isGone = -offset <= dpToPxInt(190F)
        }
        val headerLayoutParams = AppBarLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
        appBarLayout.addView(headerView,headerLayoutParams)
        smartRefreshLayout.addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
        )
        smartRefreshLayout.setOnRefreshListener {
            houseListAdapter.refresh()
        }
        contentLayout.addView(
            smartRefreshLayout,
            LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
        )
        contentLayout.addView(
            emptyView,
            LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT,
                Gravity.CENTER
            )
        )


        val contentLayoutParams = CoordinatorLayout.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        ).apply {
            // ScrollingViewBehavior places the content below the app bar and passes list scrolling
            // to it, which drives the collapse.
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
        coordinatorLayout.addView(contentLayout,contentLayoutParams)
        coordinatorLayout.addView(
            appBarLayout,
            CoordinatorLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        )

        //总布局几层
        addView(
            coordinatorLayout,
            LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
        )
        addView(ivMap,LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = dpToPxInt(52F)
            rightMargin = dpToPxInt(24F)
        })
        // Added last so the cover draws above the list, the app bar and the map button.
        addView(coverView, LayoutParams(MATCH_PARENT, MATCH_PARENT))

    }

    /**
     * Posting waits for the next layout pass, so totalScrollRange reflects the updated header.
     * With a range of 400, a verticalOffset of -100 gives 300 > 200 and expands the bar. An offset
     * of -300 gives 100 and collapses it.
     */
    fun updateUI(houseCenterUiState: HouseCenterUiState, verticalOffset: Int) {
        headerView.updateUI(houseCenterUiState)
        appBarLayout.post {
            val range = appBarLayout.totalScrollRange
            if (verticalOffset + range > range / 2) {
                appBarLayout.setExpanded(true, true)
            } else {
                appBarLayout.setExpanded(false, true)
            }
        }
    }

    fun updateUI(
        categories: List<Pair<String, String>>,
        payload: List<CoverUiState>,
        selectedIndex: Int
    ) {
          headerView.updateUI(categories ,selectedIndex)
          coverView.updateUI(payload, selectedIndex)
    }

    fun updateUI(hotTagUiState: HotTagUiState) {
        headerView.updateUI(hotTagUiState)

    }

    /**
     * The switch is set before submitData, which can suspend for as long as this PagingData stays
     * current, so rows from it bind with the new flag.
     */
    suspend fun submitData(pagingData: PagingData<House>,switchOn:Boolean) {
        houseListAdapter.setSwitch(switchOn)
        houseListAdapter.submitData(pagingData)
    }

    /**
     * Rebinds every row with the new switch state without reloading pages from the paging source.
     */
    fun notifyDataSetChanged(switchOn: Boolean) {
        headerView.switch(switchOn)
        houseListAdapter.setSwitch(switchOn)
        houseListAdapter.notifyDataSetChanged()
    }

    /**
     * Emits only when the refresh state changes and keeps only NotLoading, so the list scrolls to
     * the top once per finished refresh, not on appends. collectLatest does not finish on its own,
     * so the caller's scope must cancel it.
     */
    suspend fun distinctUntilChangedBy() {
        houseListAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .collectLatest {
                recyclerView.scrollToPosition(0)
            }
    }

}
