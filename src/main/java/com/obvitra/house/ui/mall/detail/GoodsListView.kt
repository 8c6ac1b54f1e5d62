package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.HeaderUiState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

/**
 * One category page of the mall: a pull-to-refresh two-column grid whose first row, when present,
 * is the category header (description, banners, featured goods) across both columns. It reports
 * where the list stands when a scroll comes to rest, so the page reopens there.
 */
@SuppressLint("ViewConstructor")
class GoodsListView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onGoodsClick: (Goods) -> Unit,
    onBannerSelected: (Int) -> Unit,
    onPageRefresh: () -> Unit,
    onScrolledAction: (position: Int, offset: Int) -> Unit,
) : FrameLayout(context) {
    private val mallListAdapter = MallListAdapter(onBannerClick, onGoodsClick, onBannerSelected)
    private val mallItemDecoration = MallItemDecoration()
    private val gridLayoutManager = GridLayoutManager(context, 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The header takes the whole row; goods take one column each.
            override fun getSpanSize(position: Int): Int =
                if (mallListAdapter.currentList.getOrNull(position) is HeaderUiState) spanCount else 1
        }
    }

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = gridLayoutManager
        adapter = mallListAdapter
        addItemDecoration(mallItemDecoration)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = gridLayoutManager.findFirstVisibleItemPosition()
                // An empty list has no first row and reports nothing.
                gridLayoutManager.findViewByPosition(position)?.top?.let { onScrolledAction(position, it) }
            }
        })
    }

    private val smartRefreshLayout = SmartRefreshLayout(context).apply {
        addView(
            recyclerView,
            SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        setOnRefreshListener { onPageRefresh() }
    }

    init {
        addView(smartRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows one page's rows and, once they are in, scrolls to (position, offset) and shows banner
     * page [banner], as the view model kept them for this page.
     */
    fun submitList(list: List<MallItemUiState>, position: Int, offset: Int, banner: Int) {
        mallItemDecoration.hasHeader = list.firstOrNull() is HeaderUiState
        mallListAdapter.selectedPage = banner
        mallListAdapter.submitList(list) {
            gridLayoutManager.scrollToPositionWithOffset(position, offset)
            // A refresh ends when its new rows arrive.
            smartRefreshLayout.finishRefresh()
        }
    }
}
