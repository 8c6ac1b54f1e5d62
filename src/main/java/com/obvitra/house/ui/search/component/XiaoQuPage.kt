/*
 * Wraps a XiaoQuListView in a pull-to-refresh layout. submitData forwards paging data to the list,
 * peek reads an item by position, and a pull-down calls onRefresh.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.XiaoQuListView
import com.obvitra.house.ui.state.XiaoQuItemUiState
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class XiaoQuPage(
    context: Context,
    onItemClick: (Int) -> Unit,
    onRefresh: () -> Unit
) : SmartRefreshLayout(context) {

    /**
     * Built on first access, which is in init; the fixed id on the RecyclerView differs from the
     * other pages' lists, so their saved view states don't clash.
     */
    private val xiaoQuListView by lazy {
        XiaoQuListView(context, onItemClick).apply {
            recyclerView.id = R.id.xiao_qu_list
            recyclerView.setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
            recyclerView.clipToPadding = false
        }
    }

    init {
        addView(xiaoQuListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnRefreshListener {
            onRefresh()
            // The spinner closes after a fixed 1500 ms delay, not when onRefresh's data arrives.
            finishRefresh(1500)
        }
    }

    suspend fun submitData(pagingData: PagingData<XiaoQuItemUiState>) {
        xiaoQuListView.submitData(pagingData)
    }

    fun peek(index: Int): XiaoQuItemUiState? {
        return xiaoQuListView.peek(index)
    }
}
