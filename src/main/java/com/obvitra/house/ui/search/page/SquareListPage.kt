/*
 * Shows posts in a two-column staggered grid inside a pull-to-refresh layout, with an empty view
 * centred over it. The paging adapter drives the view. Page updates switch the empty view,
 * load-state changes end the refresh animation, and a pull gesture triggers a reload. Callers push
 * data through the suspending submitData, or reload with refresh.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.square.SquareItemDecoration
import com.obvitra.house.ui.square.SquareListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.PostsApiModel

class SquareListPage(
    context: Context,
    onItemClick: (PostsApiModel) -> Unit
) : FrameLayout(context) {

    private val circleListAdapter = SquareListAdapter(onItemClick)
        .apply {
            // Scroll-position restore waits until the adapter has items, so a saved position is
            // not lost on an empty list before data arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

    val recyclerView = RecyclerView(context)
        .apply {
            layoutManager = StaggeredGridLayoutManager(
                /* spanCount = */ 2,
                /* orientation = */ StaggeredGridLayoutManager.VERTICAL
            )
            adapter = circleListAdapter
            // Items can scroll into the 8dp padding instead of being clipped at its edge.
            clipToPadding = false
            val pad = dpToPxInt(8.0f)
            setPadding(pad, pad, pad, pad)
            addItemDecoration(SquareItemDecoration())
        }

    private val smartRefreshLayout = SmartRefreshLayout(context)

    private val emptyView = EmptyView(context).apply {
        visibility = View.GONE
    }

    init {
        smartRefreshLayout.addView(
            /* child = */ recyclerView,
            /* params = */ SmartRefreshLayout.LayoutParams(
                /* width = */ LayoutParams.MATCH_PARENT,
                /* height = */ LayoutParams.MATCH_PARENT
            )
        )
        addView(
            /* child = */ smartRefreshLayout,
            /* params = */ LayoutParams(
                /* width = */ LayoutParams.MATCH_PARENT,
                /* height = */ LayoutParams.MATCH_PARENT
            )
        )

        // The empty view is added after the refresh layout, so it draws on top of the grid.
        addView(
            /* child = */ emptyView,
            /* params = */ LayoutParams(
                /* width = */ LayoutParams.WRAP_CONTENT,
                /* height = */ LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            })

        // This runs only after a page update, so the empty view stays hidden before the first
        // load. It shows when a loaded result has zero items.
        circleListAdapter.addOnPagesUpdatedListener {
            emptyView.visibility = if (circleListAdapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Both NotLoading and Error states stop the pull-to-refresh animation after a 1000 ms
        // delay, so a failed load does not leave it spinning.
        circleListAdapter.addLoadStateListener { states ->
            if (states.refresh !is LoadState.Loading) {
                smartRefreshLayout.finishRefresh(1000)
            }
        }

        smartRefreshLayout.setOnRefreshListener {
            circleListAdapter.refresh()
        }
    }

    /**
     * Suspends while this PagingData is being collected, so call it from a coroutine tied to the
     * view's lifecycle.
     */
    suspend fun submitData(pagingData: PagingData<PostsApiModel>) {
        circleListAdapter.submitData(pagingData)
    }

    /**
     * Reloads from the current paging source; the load-state listener then ends any refresh
     * animation once loading finishes.
     */
    fun refresh() {
        circleListAdapter.refresh()
    }
}
