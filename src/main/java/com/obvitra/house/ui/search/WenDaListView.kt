/*
 * Shows a paged list of Question items that can be pulled to refresh, with an EmptyView centered
 * over it. PagingData comes in through submitData and is handed to QAListAdapter. The adapter's
 * listeners then show the empty view when no items are loaded and end the refresh animation once
 * the refresh load stops. Pulling down, or calling refresh, asks the adapter to reload from its
 * source.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isGone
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

class WenDaListView(
    context: Context,
    onCommunityClick: (Question) -> Unit,
    onConsultClick: (Question) -> Unit,
    onThumbsUpClick: (Question) -> Unit,
) : FrameLayout(context) {

    private val qaListAdapter = QAListAdapter(
        onCommunityClick,
        onConsultClick,
        onThumbsUpClick
    ).apply {
        // Scroll position is restored only once the adapter has items, so a saved position is not
        // lost against an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = qaListAdapter
        // With clipToPadding off, items scroll through the 8dp padding instead of being clipped at
        // it.
        clipToPadding = false
        val padding = dpToPxInt(8F)
        setPadding(padding, padding, padding, padding)
        addItemDecoration(QAItemDecoration())
    }

    private val smartRefreshLayout = SmartRefreshLayout(context)

    private val emptyView = EmptyView(context).apply {
        isGone = true
    }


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
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        addView(
            emptyView, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )


        qaListAdapter.addOnPagesUpdatedListener {
            // Runs after each page update. For example, zero items makes flag true and shows the
            // empty view, while one or more items hides it.
            val flag = qaListAdapter.itemCount == 0
            emptyView.isGone = !flag
        }
        qaListAdapter.addLoadStateListener {
            //初始化刷新结束回调
            if (it.refresh !is LoadState.Loading) {
                // Fires for both NotLoading and Error refresh states, and ends the refresh
                // indicator after a 1000 ms delay.
                smartRefreshLayout.finishRefresh(1000)
            }
        }

        smartRefreshLayout.setOnRefreshListener {
            qaListAdapter.refresh()
        }

    }

    suspend fun submitData(pagingData: PagingData<Question>) {
        qaListAdapter.submitData(pagingData)
    }

    fun refresh() {
        qaListAdapter.refresh()
    }
}
