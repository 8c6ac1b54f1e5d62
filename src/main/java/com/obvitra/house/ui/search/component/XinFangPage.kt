/*
 * Stacks a paged XinFangListView and a XinFangTuiJianView panel inside one FrameLayout under
 * pull-to-refresh. The panel sits on top, wrapped in a NestedScrollView. submitData feeds the main
 * list. updateUiState shows or hides the panel and gives it its texts and a fixed item list. Both
 * views share onItemClick, and peek reads from whichever one is showing, so an index is resolved
 * against the data on screen.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.search.SearchViewModel
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class XinFangPage(
    context: Context,
    onItemClick: (Int) -> Unit,
    onRefresh: () -> Unit
) : SmartRefreshLayout(context) {

    private val xinFangListView by lazy {
        XinFangListView(context, onItemClick).apply {
            recyclerView.id = R.id.xin_fang_list
            recyclerView.setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
            recyclerView.clipToPadding = false
        }
    }

    private val xinFangTuiJianView by lazy {
        XinFangTuiJianView(context, onItemClick)
    }

    private val nestedScrollView by lazy {
        NestedScrollView(context).apply {
            addView(
                xinFangTuiJianView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    bottomMargin = dpToPxInt(54f)
                }
            )
        }
    }

    init {
        val frameLayout = FrameLayout(context).apply {
            addView(xinFangListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // Added second so it draws over the main list; setting it GONE reveals the list
            // beneath.
            addView(nestedScrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        addView(frameLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnRefreshListener {
            // As in the other pages, the spinner closes after 1500 ms regardless of when
            // onRefresh's work finishes.
            onRefresh()
            finishRefresh(1500)
        }
    }

    suspend fun submitData(pagingData: PagingData<XinFangItemUiState>) {
        xinFangListView.submitData(pagingData)
    }

    fun peek(index: Int): XinFangItemUiState? {
        // Visibility picks the source, so an index must come from the view currently showing; the
        // same index maps to different items in the two lists.
        return if (nestedScrollView.visibility == View.VISIBLE) {
            xinFangTuiJianView.peek(index)
        } else {
            xinFangListView.peek(index)
        }
    }

    fun updateUiState(lifecycle: Lifecycle, xinFangTuiJianUiState: SearchViewModel.XinFangTuiJianUiState) {
        // The panel's texts and list are replaced even when it is being hidden.
        nestedScrollView.visibility = if (xinFangTuiJianUiState.isVisible) View.VISIBLE else View.GONE
        xinFangTuiJianView.updateUiState(
            left = xinFangTuiJianUiState.left,
            center = xinFangTuiJianUiState.center,
            right = xinFangTuiJianUiState.right,
            title = xinFangTuiJianUiState.title,
            lifecycle = lifecycle,
            pagingData = PagingData.from(xinFangTuiJianUiState.list)
        )
    }
}
