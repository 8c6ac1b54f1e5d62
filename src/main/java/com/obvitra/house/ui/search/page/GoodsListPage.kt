/*
 * Builds a pull-to-refresh list of goods backed by a paging adapter, with a centred empty view
 * laid over it. Callers pass PagingData to submitData, and the adapter's listeners keep the empty
 * view and the refresh spinner in step with loading. A pull or a call to refresh() reloads from
 * the first page.
 */
package com.obvitra.house.ui.search.page

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Goods

class GoodsListPage(
    context: Context,
    onItemClick: (item: Goods) -> Unit
) : FrameLayout(context) {

    /**
     * Restores the saved scroll position only once the adapter has items, so a list restored
     * before data arrives keeps its position.
     */
    private val goodsListAdapter = GoodsPagingAdapter(onItemClick).apply {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }


    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = goodsListAdapter
        // With clipping off, the 12 dp top padding is a gap above the first item that scrolls away
        // with the list instead of cutting items off.
        clipToPadding = false
        dpToPxInt(12f).let {
            setPadding(paddingLeft, it, paddingRight, paddingBottom)
        }
    }

    private val smartRefreshLayout = SmartRefreshLayout(context)


    // 空状态
    private val emptyView: EmptyView = EmptyView(context).apply {
        // Stays hidden until a page update reports zero items.
        visibility = GONE
    }

    init {
        smartRefreshLayout.addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        addView(
            smartRefreshLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        addView(
            emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )

        // As on the other search pages: the empty view follows each page update, any end of a
        // refresh load closes the pull-to-refresh spinner, and a pull reloads from the first page.
        goodsListAdapter.addOnPagesUpdatedListener {
            emptyView.visibility = if (goodsListAdapter.itemCount == 0) VISIBLE else GONE
        }
        goodsListAdapter.addLoadStateListener {
            // The 1000 argument delays closing the spinner by 1000 milliseconds after a refresh
            // ends, whether it succeeded or failed.
            if (it.refresh !is LoadState.Loading) smartRefreshLayout.finishRefresh(1000)
        }
        smartRefreshLayout.setOnRefreshListener {
            goodsListAdapter.refresh()
        }
    }

    suspend fun submitData(pagingData: PagingData<Goods>) {
        goodsListAdapter.submitData(pagingData)
    }

    fun refresh() {
        goodsListAdapter.refresh()
    }
}
