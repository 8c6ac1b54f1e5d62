/*
 * A full-size list page shows paged communities inside a pull-to-refresh layout, with an empty
 * view centred on top. The owner feeds it PagingData through submitData, and a pull or a call to
 * refresh makes the adapter reload. The adapter's listeners then drive the rest: page updates
 * switch the empty view, and load-state changes end the refresh animation.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.community.CommunityItemDecoration
import com.obvitra.house.ui.community.CommunityListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import jetpack.aac.remote_data_source.bean.Community

class CommunityListPage(context: Context, onItemClick: (Community) -> Unit) : FrameLayout(context) {

    private val smartRefreshLayout = SmartRefreshLayout(context)
    private val emptyView = EmptyView(context)
    /**
     * Saved scroll position is restored only once the adapter holds items, so a restore is not
     * spent on an empty list before the first page arrives.
     */
    private val communityListAdapter = CommunityListAdapter(onItemClick).apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    val recyclerView = RecyclerView(context).apply {
        layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = communityListAdapter
        // With clipToPadding off, rows scroll through the 8dp padding instead of being cut at its
        // edge.
        clipToPadding = false
        val defaultPadding = dpToPxInt(8f)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        addItemDecoration(CommunityItemDecoration())
    }

    init {
        // Hidden at start so it does not flash before the first page is counted.
        emptyView.visibility = View.GONE
        smartRefreshLayout.addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            smartRefreshLayout,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            emptyView, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )

        communityListAdapter.addOnPagesUpdatedListener {
            // Checked after each page update, so the view shows for a finished empty result and
            // hides again when rows arrive.
            emptyView.visibility =
                if (communityListAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        communityListAdapter.addLoadStateListener {
            // Any refresh state other than Loading, success or error alike, ends the pull
            // animation, here after a 1000 ms delay.
            if (it.refresh !is LoadState.Loading) {
                smartRefreshLayout.finishRefresh(1000)
            }
        }
        smartRefreshLayout.setOnRefreshListener {
            // A pull reloads from the paging source; the load-state listener above then closes the
            // header.
            communityListAdapter.refresh()
        }
    }

    suspend fun submitData(pagingData: PagingData<Community>) {
        // PagingDataAdapter.submitData suspends for as long as this generation is being collected,
        // so call it from a coroutine scoped to the page's lifecycle.
        communityListAdapter.submitData(pagingData)
    }

    fun refresh() {
        communityListAdapter.refresh()
    }
}
