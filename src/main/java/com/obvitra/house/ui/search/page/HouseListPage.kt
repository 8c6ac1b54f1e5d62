/*
 * Builds a paged house list entirely in code: a vertical RecyclerView backed by HouseListAdapter
 * sits inside a SmartRefreshLayout, with an EmptyView centred above it. Paging data enters through
 * submitData, and both pull-to-refresh and refresh() call the adapter's refresh. The adapter's
 * load-state updates end the refresh animation, and its page updates toggle the empty view.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.setPadding
import androidx.paging.PagingData
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.house.HouseItemDecoration
import com.obvitra.house.ui.house.HouseListAdapter
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.House

class HouseListPage(context: Context, onItemClick: (House) -> Unit) : FrameLayout(context) {
    private val houseListAdapter: HouseListAdapter = HouseListAdapter(onItemClick).apply {
        // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter has items, so
        // the position can survive recreation once paged data returns.
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = houseListAdapter
        // With clipping off, items scroll through the 8dp padding instead of being cut off at it.
        clipToPadding = false
        setPadding(dpToPxInt(8f))
        addItemDecoration(HouseItemDecoration())
    }

    private val smartRefreshLayout = SmartRefreshLayout(context)
    private val emptyView: EmptyView = EmptyView(context).apply {
        visibility = GONE
    }

    init {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        smartRefreshLayout.addView(recyclerView, SmartRefreshLayout.LayoutParams(-1, -1))
        addView(smartRefreshLayout, LayoutParams(-1, -1))
        addView(emptyView, LayoutParams(-2, -2, Gravity.CENTER))
        // if adapter's itemCount is zero, set emptyView's visibility visible.
        houseListAdapter.addOnPagesUpdatedListener {
            emptyView.visibility = if (houseListAdapter.itemCount == 0) VISIBLE else GONE
        }
        houseListAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.Loading -> {
                    //Nothing...
                }
                else -> {
                    // Any refresh state other than Loading, including Error, ends the pull
                    // indicator after a 1000 ms delay.
                    smartRefreshLayout.finishRefresh(1000)
                }
            }
        }
        smartRefreshLayout.setOnRefreshListener {
            houseListAdapter.refresh()
        }
    }

    suspend fun submitData(pagingData: PagingData<House>) {
        houseListAdapter.submitData(pagingData)
    }

    fun refresh() {
        houseListAdapter.refresh()
    }

}
