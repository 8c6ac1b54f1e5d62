/*
 * Shows paged Circle items in a two-column staggered grid inside a SmartRefreshLayout, with an
 * empty placeholder centered over the list. Paging data arrives through submitData and goes
 * straight to the adapter. Listeners on that adapter hide or show the placeholder after each page
 * update and close the refresh header once the refresh load leaves the Loading state. A pull
 * gesture and refresh() both make the adapter reload from its source.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.circle.CircleListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Circle

class CircleListPage(
        context: Context,
        onItemClick: (item: Circle) -> Unit
) : FrameLayout(context) {
    private val circleListAdapter = CircleListAdapter(onItemClick).apply {
        // The saved scroll position is held back until the adapter has items, so it is not applied
        // to an empty list before the first page arrives.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    /**
     * Public so the hosting fragment can give it a fixed view id.
     */
    val recyclerView = RecyclerView(context).apply {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = circleListAdapter
        // With clipToPadding off, items scroll through the 8dp padding instead of being cut off at
        // its edge.
        clipToPadding = false
        val padding = dpToPxInt(8f)
        setPadding(padding, padding, padding, padding)
    }
    private val smartRefreshLayout = SmartRefreshLayout(context).apply {
        addView(recyclerView, SmartRefreshLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
    private val emptyView = EmptyView(context).apply {
        // Hidden at first; only the pages-updated listener below shows it.
        isGone = true
    }

    init {
        addView(smartRefreshLayout, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // Added after the refresh layout so it draws on top of the list.
        addView(emptyView, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ))

        // Show the empty placeholder only when no items are loaded
        circleListAdapter.addOnPagesUpdatedListener {
            emptyView.isGone = circleListAdapter.itemCount != 0
        }
        circleListAdapter.addLoadStateListener {
            // This runs on both NotLoading and Error, so a failed refresh also closes the header,
            // after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) {
                smartRefreshLayout.finishRefresh(1000)
            }
        }
        smartRefreshLayout.setOnRefreshListener {
            circleListAdapter.refresh()
        }
    }

    /**
     * Suspends for as long as the adapter keeps collecting this PagingData, so callers run it in a
     * coroutine.
     */
    suspend fun submitData(pagingData: PagingData<Circle>) {
        circleListAdapter.submitData(pagingData)
    }

    fun refresh() = circleListAdapter.refresh()
}
