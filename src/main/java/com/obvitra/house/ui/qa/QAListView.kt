/*
 * A FrameLayout that lists paged Question items in a vertical RecyclerView inside a
 * SmartRefreshLayout, with an EmptyView centred above it. Callers push pages through submitData
 * and reload through refresh. The adapter's page-update and load-state listeners then show or hide
 * the empty view and end the refresh animation. Property order matters: the adapter, recycler view
 * and empty view are created before smartRefreshLayout, whose apply block uses them, and init adds
 * the children only after all properties exist.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Question

internal class QAListView(
    context: Context,
    onCommunityClick: (Question) -> Unit,
    onConsultClick: (Question) -> Unit,
    onThumbsUpClick: (Question) -> Unit,
) : FrameLayout(context) {
    private val qaListAdapter = QAListAdapter(onCommunityClick,onConsultClick,onThumbsUpClick).apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = qaListAdapter
        clipToPadding = false
        // Sets 8dp padding on every side; clipToPadding false lets items scroll through that
        // padding instead of being cut off at it.
        dpToPxInt(8F).apply {
            setPadding(this, this, this, this)
        }
        addItemDecoration(QAItemDecoration())
        // Replaces only the bottom padding with 47dp and keeps the 8dp on the other three sides.
        dpToPxInt(47F).apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                this
            )
        }
    }

    private val emptyView = EmptyView(context).apply {
        visibility = GONE
    }

    /**
     * Suspends while the adapter collects this PagingData generation, so it must be called from a
     * coroutine.
     */
    suspend fun submitData(pagingData: PagingData<Question>) {
        qaListAdapter.submitData(pagingData)
    }

    fun refresh() {
        qaListAdapter.refresh()
    }

    fun setRvId(id: Int) {
        recyclerView.id = id
    }

    private val smartRefreshLayout = SmartRefreshLayout(context).apply {
        qaListAdapter.addOnPagesUpdatedListener {
            // Runs after every page update, including an empty refresh, so a result with zero
            // items shows the empty view and any non-empty result hides it.
            emptyView.visibility = if (qaListAdapter.itemCount == 0) VISIBLE else GONE
        }

        qaListAdapter.addLoadStateListener {
            // Once refresh is no longer Loading (NotLoading or Error), the pull-down header is
            // finished after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) {
                finishRefresh(1000)
            }
        }

        addView(
            recyclerView, SmartRefreshLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // A pull-down on the refresh layout reloads the list.
        setOnRefreshListener {
            qaListAdapter.refresh()
        }
        // A tap on the refresh layout itself also reloads the list.
        setOnClickListener {
            qaListAdapter.refresh()
        }
    }

    init {
        addView(
            smartRefreshLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Added after the refresh layout, so the empty view is drawn above the list.
        addView(
            emptyView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

}
