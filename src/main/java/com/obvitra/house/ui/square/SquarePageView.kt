/*
 * A FrameLayout that stacks a pull-to-refresh layout, which wraps a two-column staggered
 * RecyclerView, with an empty placeholder centered above it. Pages enter through submitData into
 * the paging adapter. After each page update, any pending position in pair is applied, and the
 * placeholder shows only while there are no items. When scrolling settles, the topmost position
 * and its top are passed to onScrolled, so the caller can store them and hand them back through
 * pair. A pull-down gesture calls onRefresh and then refreshes the adapter.
 */
package com.obvitra.house.ui.square

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.PostsApiModel

class SquarePageView(
    context: Context,
    onSquareClick: (PostsApiModel) -> Unit,
    onScrolled: (Int, Int) -> Unit,
    onRefresh: () -> Unit
) : FrameLayout(context) {

    private val pagingDataAdapter = SquareListAdapter(onSquareClick)
    private val recyclerView = RecyclerView(context)
    private val smartRefreshLayout = SmartRefreshLayout(context)
    private val emptyView = EmptyView(context)

    // Position and offset to restore after the next page update.
    var pair: Pair<Int, Int>? = null

    init {
        smartRefreshLayout.addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            smartRefreshLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Saved scroll state is held back until the adapter has items, so it is not spent on an
        // empty list before the first page arrives.
        pagingDataAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        pagingDataAdapter.addOnPagesUpdatedListener {
            // Cleared right after use, so a stored position applies only on the first page update
            // after it is set.
            pair?.also { scrollToPositionWithOffset(it.first, it.second) }
            pair = null
            emptyView.visibility = if (pagingDataAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        pagingDataAdapter.addLoadStateListener {
            // Any refresh state other than Loading, whether NotLoading or Error, ends the header
            // animation after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) smartRefreshLayout.finishRefresh(1000)
        }
        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = pagingDataAdapter
        recyclerView.clipToPadding = false
        // The same 8 dp padding goes on all four sides, and with clipToPadding off, items scroll
        // through the padding.
        val dpToPxInt = recyclerView.dpToPxInt(8f)
        recyclerView.setPadding(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt)
        recyclerView.addItemDecoration(SquareItemDecoration())
        // Reports the topmost visible item and its offset once scrolling stops.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // 0 is SCROLL_STATE_IDLE, and other states are ignored.
                    0 -> {
                        if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                            val staggeredGridLayoutManager =
                                recyclerView.layoutManager as StaggeredGridLayoutManager
                            val firstVisibleItemPosition =
                                staggeredGridLayoutManager.findFirstVisibleItemPositions(null).min()
                            val findViewByPosition =
                                staggeredGridLayoutManager.findViewByPosition(firstVisibleItemPosition)
                            // If no view is found for that position, the callback is skipped.
                            findViewByPosition?.top?.also {
                                onScrolled(firstVisibleItemPosition, it)
                            }
                        }
                    }
                }
            }
        })
        emptyView.visibility = View.GONE
        smartRefreshLayout.setOnRefreshListener {
            // The caller is notified before the adapter reloads from its paging source.
            onRefresh.invoke()
            pagingDataAdapter.refresh()
        }
    }

    /**
     * This is a no-op unless the layout manager is a StaggeredGridLayoutManager.
     */
    private fun scrollToPositionWithOffset(position: Int, offset: Int) {
        if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
            recyclerView.layoutManager.also {
                if (it is StaggeredGridLayoutManager) {
                    it.scrollToPositionWithOffset(position, offset)
                }
            }
        }
    }

    /**
     * This suspends while the adapter consumes this PagingData, so it must run in a coroutine, and
     * a later call replaces the current data.
     */
    suspend fun submitData(pagingData: PagingData<PostsApiModel>) {
        pagingDataAdapter.submitData(pagingData)
    }
}
