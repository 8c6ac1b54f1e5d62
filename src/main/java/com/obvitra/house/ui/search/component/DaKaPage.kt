/*
 * Wraps a DaKaListView in a SmartRefreshLayout so the list of DaKaItemUiState can be pulled to
 * refresh. Data comes in through submitData, and peek reads back a single item. Both calls pass
 * straight to the inner list view.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.DaKaListView
import com.obvitra.house.ui.state.DaKaItemUiState
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DaKaPage(
    context: Context,
    onItemClick: (id: Int) -> Unit,
    onRefresh: () -> Unit,
) : SmartRefreshLayout(context) {

    private val daKaListView = DaKaListView(context, onItemClick = onItemClick).apply {
        // Giving the RecyclerView an id lets Android save and restore its state.
        recyclerView.id = R.id.da_ka_list
        val padding = dpToPxInt(8F)
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.clipToPadding = false
    }

    init {
        addView(
            daKaListView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        setOnRefreshListener {
            onRefresh()
            // The indicator closes 1500 ms after onRefresh is called, whether or not new data has
            // arrived.
            finishRefresh(1500)
        }
    }

    suspend fun submitData(pagingData: PagingData<DaKaItemUiState>) {
        daKaListView.submitData(pagingData)
    }

    fun peek(index:Int) : DaKaItemUiState? {
        return daKaListView.peek(index)
    }
}
