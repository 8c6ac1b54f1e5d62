/*
 * Builds its view tree in code: a FrameLayout holding a SmartRefreshLayout around a vertical
 * RecyclerView, with an EmptyView centred on top. Paged news comes in through submitData to
 * NewsListAdapter. Each page update switches the placeholder on or off and applies any saved
 * position waiting in pendingPair. Pulling down calls onRefresh and then reloads the adapter, and
 * the load-state listener closes the refresh header.
 */
package com.obvitra.house.ui.news

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.NewsApiModel

/**
 * One tab of the news screen: a pull-to-refresh list of one category with an empty placeholder.
 * It reports where the list stands (first visible row and that row's top offset) after each
 * scroll, so the page reopens where it was left, and asks for a refresh when pulled down.
 */
@SuppressLint("ViewConstructor")
class NewsPageView(
    context: Context,
    onNewsClick: (NewsApiModel) -> Unit,
    onScrolled: (position: Int, offset: Int) -> Unit,
    onRefresh: () -> Unit,
) : FrameLayout(context) {
    private val newsListAdapter = NewsListAdapter(onNewsClick).apply {
        // Scroll position is restored only once items exist.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = linearLayoutManager
        adapter = newsListAdapter
        clipToPadding = false
        // With clipToPadding off, the 8 dp padding frames the list at rest, but rows stay drawn as
        // they scroll through it.
        dpToPxInt(8f).let { setPadding(it, it, it, it) }
        addItemDecoration(NewsItemDecoration())
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // NO_POSITION comes back while the list has no rows, and then nothing is reported.
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) return
                // The offset is measured from the padded top. A first row resting at the list's
                // start gives 0, and one scrolled 30 px above it gives -30, which
                // scrollToPositionWithOffset later accepts as it is.
                val offset = linearLayoutManager.findViewByPosition(position)
                    ?.let { linearLayoutManager.getDecoratedTop(it) - linearLayoutManager.paddingTop } ?: 0
                onScrolled(position, offset)
            }
        })
    }

    private val emptyView = EmptyView(context).apply { isVisible = false }

    private val smartRefreshLayout = SmartRefreshLayout(context).apply {
        addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        setOnRefreshListener {
            onRefresh()
            // onRefresh runs before the adapter starts reloading from its paging source.
            newsListAdapter.refresh()
        }
    }

    /**
     * (position, offset) to open at; applied once the first page is in the list.
     */
    private var pendingPair: Pair<Int, Int>? = null

    init {
        addView(smartRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        newsListAdapter.addOnPagesUpdatedListener {
            // Checked after every page update, so the placeholder shows only while the list holds
            // no rows.
            emptyView.isVisible = newsListAdapter.itemCount == 0
            // The saved position is applied only once enough rows exist. For example, a saved row
            // 25 with 20 rows loaded stays pending until a later page brings it in.
            pendingPair?.let { (position, offset) ->
                if (position < newsListAdapter.itemCount) {
                    pendingPair = null
                    linearLayoutManager.scrollToPositionWithOffset(position, offset)
                }
            }
        }
        // finishRefresh(1000) closes the header 1000 ms after loading ends, whether it ended in
        // success or error.
        newsListAdapter.addLoadStateListener {
            // Any end of a refresh, success or error, stops the header.
            if (it.refresh !is LoadState.Loading) smartRefreshLayout.finishRefresh(1000)
        }
    }

    /**
     * Scrolls to (position, offset), as kept by NewsViewModel; (0, 0) is the top.
     */
    fun setPair(pair: Pair<Int, Int>) {
        // The row exists when itemCount exceeds its index. Otherwise the pair is stored for the
        // pages listener, and a later call replaces any pair still pending.
        if (newsListAdapter.itemCount > pair.first) {
            linearLayoutManager.scrollToPositionWithOffset(pair.first, pair.second)
        } else {
            pendingPair = pair
        }
    }

    suspend fun submitData(pagingData: PagingData<NewsApiModel>) {
        // Suspends for as long as this PagingData is shown, so call it from a coroutine that lives
        // no longer than the view.
        newsListAdapter.submitData(pagingData)
    }
}
