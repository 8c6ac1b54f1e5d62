/*
 * Wraps an ErShouFangListView in a SmartRefreshLayout so its list of ErShouFangItemUiState can be
 * pulled to refresh. Paging data is passed in through submitData, and peek reads one item by
 * index. Both calls just forward to the inner list view.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.ErShouFangListView
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ErShouFangPage(
    context: Context,
    onItemClick: (id: Int) -> Unit,
    onRefresh: () -> Unit,
) : SmartRefreshLayout(context) {

    private val erShouFangListView = ErShouFangListView(context, onItemClick = onItemClick).apply {
        recyclerView.id = R.id.er_shou_fang_list
        // Uses 12dp padding on all sides, with clipping off so rows scroll into the padded area.
        val padding = dpToPxInt(12F)
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.clipToPadding = false
    }

    init {
        addView(
            erShouFangListView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        setOnRefreshListener {
            onRefresh()
            // Ends the refresh animation after a fixed 1500 ms, not when the reload started by
            // onRefresh completes.
            finishRefresh(1500)
        }
    }

    suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
        erShouFangListView.submitData(pagingData)
    }

    fun peek(index:Int): ErShouFangItemUiState? {
        return erShouFangListView.peek(index)
    }

}
