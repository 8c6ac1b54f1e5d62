/*
 * Builds a screen with a collapsing header above a pull-to-refresh paged list, an empty view
 * centred over the list, and a full-size CoverView laid on top of everything. Pages arrive through
 * submitData at communityListAdapter, whose listeners show the empty view and stop the refresh
 * animation. Pull-to-refresh and the cover's reset and confirm actions all call refresh on that
 * same adapter. The app bar reports each scroll offset through onOffsetChanged, and updateUI takes
 * an offset back to restore the cover and snap the bar.
 */
package com.obvitra.house.ui.community

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.community.filter.CoverView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.viewmodel.CommunityCoverUiState

@SuppressLint("ViewConstructor")
internal class CommunityCoordinatorLayout(
    context: Context,
    onResetClick: (CommunityCoverUiState) -> Unit,
    onConfirmClick: (CommunityCoverUiState) -> Unit,
    onCoverClick: () -> Unit,
    onPopularityClick: () -> Unit,
    onItemClick: (data: Community) -> Unit,
    onOffsetChanged: (verticalOffset: Int) -> Unit,
) : FrameLayout(context) {

    internal val communityListAdapter = CommunityListAdapter(onItemClick).apply {
        // PREVENT_WHEN_EMPTY holds back restoring the list's saved scroll state until the adapter
        // has items, so an empty first load does not use it up.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    val recyclerView = RecyclerView(context).apply {
        // With clipToPadding off, the dpToPxInt(12f) top padding becomes a gap above the first row
        // that scrolls away with the list.
        clipToPadding = false
        dpToPxInt(12f).let { setPadding(paddingLeft, it, paddingRight, paddingBottom) }
    }
    val smartRefreshLayout = SmartRefreshLayout(context)
    private val emptyView = EmptyView(context).apply {
        visibility = GONE
    }
    private val frameLayout = FrameLayout(context)

    val appBarChildView: CLHeader =
        CLHeader(context, onPopularityClick)
    val appBarLayout: AppBarLayout = AppBarLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        elevation = 0F
        setBackgroundColor(Color.WHITE)
        addOnOffsetChangedListener { _, verticalOffset -> onOffsetChanged.invoke(verticalOffset) }
    }

    private val coordinatorLayout = CoordinatorLayout(context)
    /**
     * Reset and confirm first hand the chosen state to the caller, then refresh the list.
     */
    private val coverView = CoverView(
        context,
        onResetClick = {
            onResetClick.invoke(it)
            communityListAdapter.refresh()
        },
        onConfirmClick = {
            onConfirmClick.invoke(it)
            communityListAdapter.refresh()
        },
        onCoverClick = onCoverClick
    )

    init {
        communityListAdapter.addOnPagesUpdatedListener {
            // This runs after every page update, so the empty view also appears when a refresh
            // brings back no rows.
            emptyView.visibility = if (communityListAdapter.itemCount == 0) VISIBLE else GONE
        }

        communityListAdapter.addLoadStateListener {
            // Any refresh state other than Loading, whether finished or failed, ends the
            // pull-to-refresh animation after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) {
                smartRefreshLayout.finishRefresh(1000)
            }
        }

        appBarLayout.addView(appBarChildView, AppBarLayout.LayoutParams(-1, -2).apply {
            // SCROLL alone lets the header scroll fully off with the list. With no enter flag, it
            // comes back only once the list is scrolled to its top.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        })

        smartRefreshLayout.addView(recyclerView, SmartRefreshLayout.LayoutParams(-1, -1))

        smartRefreshLayout.setOnRefreshListener {
            communityListAdapter.refresh()
        }

        frameLayout.addView(smartRefreshLayout, LayoutParams(-1, -1))
        frameLayout.addView(emptyView, LayoutParams(-2, -2, Gravity.CENTER))

        coordinatorLayout.addView(frameLayout, CoordinatorLayout.LayoutParams(-1, -1).apply {
            // ScrollingViewBehavior puts the list below the app bar and links their scrolling;
            // without it the list would lie under the header.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        coordinatorLayout.addView(
            appBarLayout,
            CoordinatorLayout.LayoutParams(
                -1,
                -2
            )
        )
        addView(coordinatorLayout, LayoutParams(-1, -1))

        // Added last, so the cover draws above the coordinator and receives touches first.
        addView(coverView, LayoutParams(-1, -1))

        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = communityListAdapter
    }

    suspend fun submitData(pagingData: PagingData<Community>) {
        communityListAdapter.submitData(pagingData)
    }

    fun updateUI(list: List<CommunityCoverUiState>, selectedIndex: Int, verticalOffset: Int) {
        coverView.updateUI(list, selectedIndex)
        // Snap the app bar to whichever state is closer to the given offset.
        appBarLayout.post {
            // The offset runs from 0 when expanded to -totalScrollRange when collapsed. With a
            // range of 200, an offset of -80 gives 120, which is over 100, so the bar expands; an
            // offset of -150 gives 50, so it collapses.
            if (verticalOffset + appBarLayout.totalScrollRange > appBarLayout.totalScrollRange / 2) {
                appBarLayout.setExpanded(true, true)
            } else {
                appBarLayout.setExpanded(false, true)
            }
        }
    }
}
