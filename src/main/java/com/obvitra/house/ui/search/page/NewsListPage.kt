/*
 * Stacks a pull-to-refresh list of news items in a frame, with an empty view centered above it.
 * The page is built once in init. From then on, adapter events drive the UI: page updates toggle
 * the empty view, refresh load states end the pull animation, and a pull gesture reloads the
 * adapter. Callers feed data through submitData and can trigger a reload through refresh.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.news.NewsItemDecoration
import com.obvitra.house.ui.news.NewsListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.NewsApiModel

class NewsListPage(
    context: Context,
    onItemClick: (NewsApiModel) -> Unit,
) : FrameLayout(context) {
    private val newsListAdapter: NewsListAdapter = NewsListAdapter(onItemClick).apply {
        // Holds back scroll-position restoration until the adapter has items, so a restored
        // position is not lost on an empty first frame.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = newsListAdapter
        // Without clipping, items scroll through the 8dp padding instead of being cut off at its
        // edge.
        clipToPadding = false
        val newsRvPadding = dpToPxInt(8f)
        setPadding(newsRvPadding, newsRvPadding, newsRvPadding, newsRvPadding)
        addItemDecoration(NewsItemDecoration())
    }

    private val smartRefreshLayout: SmartRefreshLayout
    private val emptyView: EmptyView

    init {
        smartRefreshLayout = SmartRefreshLayout(context).apply {
            addView(
                recyclerView,
                SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
        emptyView = EmptyView(context).apply {
            isVisible = false
        }
        addView(smartRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        newsListAdapter.addOnPagesUpdatedListener {
            // Runs after each page update, so a refresh that returns zero items shows the empty
            // view, and any later item hides it.
            emptyView.isVisible = newsListAdapter.itemCount == 0
        }
        newsListAdapter.addLoadStateListener {
            // A refresh still loading keeps the spinner. NotLoading and Error both finish it after
            // a 1000 ms delay.
            when (it.refresh) {
                is LoadState.Loading -> return@addLoadStateListener
                else -> smartRefreshLayout.finishRefresh(1000)
            }
        }
        smartRefreshLayout.setOnRefreshListener {
            newsListAdapter.refresh()
        }
    }

    /**
     * Suspends while this PagingData is being consumed, so call it from a coroutine, as the
     * fragment's collectLatest does.
     */
    suspend fun submitData(pagingData: PagingData<NewsApiModel>) {
        newsListAdapter.submitData(pagingData)
    }

    fun refresh() {
        // Reloads the paging source just as a pull gesture does.
        newsListAdapter.apply { refresh() }
    }

}
