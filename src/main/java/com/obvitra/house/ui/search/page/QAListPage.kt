/*
 * Builds a paged question list as a single view: a RecyclerView inside a SmartRefreshLayout, with
 * a centered empty view on top. Pulling down refreshes the adapter. A load-state listener ends the
 * refresh animation once the refresh stops loading, and a pages listener shows the empty view
 * whenever the adapter holds no items. Callers push PagingData through submitData and can start a
 * reload with refresh.
 */
package com.obvitra.house.ui.search.page

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.qa.QAItemDecoration
import com.obvitra.house.ui.qa.QAListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Question

/**
 * The constructor takes click callbacks, so this view cannot be inflated from XML with the
 * standard view constructors.
 */
@SuppressLint("ViewConstructor")
class QAListPage(
    context: Context,
    onCommunityClick: (Question) -> Unit,
    onConsultClick: (Question) -> Unit,
    onThumbsUpClick: (Question) -> Unit,
): FrameLayout(context) {
    private val qaListAdapter: QAListAdapter
    val recyclerView: RecyclerView
    private val smartRefreshLayout: SmartRefreshLayout
    private val emptyView: EmptyView

    init {
        qaListAdapter = QAListAdapter(onCommunityClick, onConsultClick, onThumbsUpClick).apply {
            // Holds back restoring the saved scroll position until the adapter has items, so it is
            // not lost on an empty list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = qaListAdapter
            // Turning off clipping lets items scroll into the 8dp padding instead of being cut off
            // at its edge.
            clipToPadding = false
            val padding = dpToPxInt(8f)
            setPadding(padding, padding, padding, padding)
            addItemDecoration(QAItemDecoration())
        }
        smartRefreshLayout = SmartRefreshLayout(context)
        // Starts hidden; the pages listener below decides when it is shown.
        emptyView = EmptyView(context).apply { visibility = View.GONE }

        smartRefreshLayout.addView(recyclerView, SmartRefreshLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        ))
        addView(smartRefreshLayout, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        ))
        // It is added after the refresh layout, so it is drawn above the list.
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // Runs after each page update, so an empty result, such as a refresh that returns no
        // questions, shows the empty view.
        qaListAdapter.addOnPagesUpdatedListener {
            emptyView.visibility = if (qaListAdapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Both NotLoading and Error end the pull-to-refresh animation, with a 1000 ms delay.
        qaListAdapter.addLoadStateListener { combinedLoadStates ->
            when (combinedLoadStates.refresh) {
                is LoadState.Loading -> {
                }
                else -> smartRefreshLayout.finishRefresh(1000)
            }
        }
        smartRefreshLayout.setOnRefreshListener {
            qaListAdapter.refresh()
        }
    }

    /**
     * The adapter's submitData suspends while this PagingData is being collected, so call it from
     * a coroutine.
     */
    suspend fun submitData(pagingData: PagingData<Question>) = qaListAdapter.submitData(pagingData)

    fun refresh() = qaListAdapter.refresh()
}
