/*
 * Wraps a ZiXunListView in a pull-to-refresh layout. submitData feeds it paging data, peek reads
 * an item by position, and pulling down calls onRefresh.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.ZiXunListView
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ZiXunPage(
    context: Context,
    onItemClick: (Int) -> Unit,
    onRefresh: () -> Unit
) : SmartRefreshLayout(context) {

    private val ziXunListView by lazy {
        ZiXunListView(context, onItemClick).apply {
            // The id differs from the other pages' list ids, so each list's saved RecyclerView
            // state is kept apart.
            recyclerView.id = R.id.zi_xun_list
            recyclerView.setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
            recyclerView.clipToPadding = false
        }
    }

    init {
        addView(ziXunListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnRefreshListener {
            onRefresh()
            // The spinner closes after 1500 ms, since nothing here waits for the data that
            // onRefresh requests.
            finishRefresh(1500)
        }
    }

    suspend fun submitData(pagingData: PagingData<ZiXunItemUiState>) {
        ziXunListView.submitData(pagingData)
    }

    fun peek(index: Int): ZiXunItemUiState? {
        return ziXunListView.peek(index)
    }
}
