/*
 * Puts a pull-to-refresh result list and a centred empty view in one FrameLayout. Data arrives as
 * PagingData through submitData. Each page update shows or hides the empty view and, if a saved
 * scroll place is still waiting, jumps to it once enough rows exist. The scroll listener reports
 * (first visible position, its top in px) to the caller, and setPair later takes such a pair back
 * to restore the place.
 */
package com.obvitra.house.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.viewmodel.SearchViewModel
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One category page of the search results: a pull-to-refresh list of mixed rows (communities,
 * houses, questions, news, posts, goods) with an empty placeholder. It reports the first visible
 * row and its top offset after each scroll, so the page reopens where it was left.
 */
@SuppressLint("ViewConstructor")
class SearchPageView(
    context: Context,
    onItemClick: (SearchViewModel.SearchItemUiState) -> Unit,
    onScrolled: (position: Int, offset: Int) -> Unit,
    onRefresh: () -> Unit,
) : FrameLayout(context) {
    /**
     * The RecyclerView's saved scroll state is held back until the adapter has items, so a restore
     * is not spent on an empty list.
     */
    private val searchListAdapter = SearchListAdapter(onItemClick).apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = linearLayoutManager
        adapter = searchListAdapter
        // With clipToPadding off, rows stay drawn while they scroll through the 8 dp padding
        // instead of being cut at its edge.
        clipToPadding = false
        dpToPxInt(8f).let { setPadding(it, it, it, it) }
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Rows after the first get an 8 dp gap above them.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = view.dpToPxInt(8f)
            }
        })
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // findFirstVisibleItemPosition counts a partly visible row, so the reported top
                // turns negative once that row starts scrolling off the list's top edge.
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                // NO_POSITION comes back when no row is laid out, for example on an empty list,
                // and then nothing is reported.
                if (position == RecyclerView.NO_POSITION) return
                onScrolled(position, linearLayoutManager.findViewByPosition(position)?.top ?: 0)
            }
        })
    }

    /**
     * Starts hidden; the first page update decides whether it shows.
     */
    private val emptyView = EmptyView(context).apply { isVisible = false }

    private val smartRefreshLayout = SmartRefreshLayout(context).apply {
        addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Every pull runs the caller's onRefresh and a paging refresh; the load-state listener
        // below stops the animation.
        setOnRefreshListener {
            onRefresh()
            searchListAdapter.refresh()
        }
    }

    /**
     * (position, offset) to open at; applied once the list holds that position.
     */
    private var pendingPair: Pair<Int, Int>? = null

    init {
        addView(smartRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        searchListAdapter.addOnPagesUpdatedListener {
            // The empty view shows exactly when the adapter holds zero items after an update.
            emptyView.isVisible = searchListAdapter.itemCount == 0
            // A waiting pair is applied only when the loaded count passes its position, and it is
            // cleared at that moment so it runs once; for example, (45, -20) waits while 20 rows
            // are loaded and applies once 60 are.
            pendingPair?.let { (position, offset) ->
                if (position < searchListAdapter.itemCount) {
                    pendingPair = null
                    linearLayoutManager.scrollToPositionWithOffset(position, offset)
                }
            }
        }
        searchListAdapter.addLoadStateListener {
            // Any refresh state other than Loading, NotLoading or Error, ends the pull animation
            // after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) smartRefreshLayout.finishRefresh(1000)
        }
    }

    /**
     * Scrolls to (position, offset), as kept by SearchViewModel; (0, 0) is the top.
     */
    fun setPair(pair: Pair<Int, Int>) {
        // A count above the position means the row exists now; otherwise the pair replaces any
        // earlier waiting one. With 30 rows, (10, 0) scrolls at once and (40, 0) waits for more
        // pages.
        if (searchListAdapter.itemCount > pair.first) {
            linearLayoutManager.scrollToPositionWithOffset(pair.first, pair.second)
        } else {
            pendingPair = pair
        }
    }

    suspend fun submitData(pagingData: PagingData<SearchViewModel.SearchItemUiState>) {
        // Suspends while this PagingData is being presented, and a later submitData call takes its
        // place.
        searchListAdapter.submitData(pagingData)
    }
}
