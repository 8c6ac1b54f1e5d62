/*
 * Builds the new-house listing screen as one view tree: an app bar above a pull-to-refresh list,
 * four filter panels stacked over that list, and a background strip behind everything. Each filter
 * panel sends reset, confirm and dismiss straight to the view model. The view model's state comes
 * back through the dispatch methods, which show only the panel at the filter's selected index and
 * reshape its state into Triples for that panel. Paging, banner and category data are handed on to
 * the coordinator layout. updateByTopMargin relies on the layout params that init assigns when it
 * adds the panels.
 */
package com.obvitra.house.ui.house.firsthand

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.PagingData
import com.obvitra.house.ui.filter.District
import com.obvitra.house.ui.filter.More
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.filter.Sort
import com.obvitra.house.ui.filter.Type
import com.obvitra.house.ui.house.firsthand.component.XinFangAppBarLayout
import com.obvitra.house.ui.house.firsthand.component.XinFangCoordinatorLayout
import com.obvitra.house.ui.state.XinFangItemUiState
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@SuppressLint("ViewConstructor")
class XinFangScreen(
    context: Context,
    private val viewModel: XinFangViewModel,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onItemClick: (position: Int) -> Unit,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onOffsetChange: (appBarLayout: AppBarLayout, offset: Int) -> Unit
) : FrameLayout(context) {

    /**
     * Resolved from the view hierarchy on every access, so it only works once this view is
     * attached inside a navigation host; androidx throws otherwise.
     */
    private val navController: NavController
        get() = findNavController()

    private val district = District(
        context = context,
        onReset = viewModel::resetDistrictUiState,
        onConfirm = viewModel::confirmDistrictUiState,
        onDismiss = viewModel::dismiss
    )

    private val multipleChoicePrice = MultipleChoicePrice(
        context = context,
        onReset = viewModel::resetPriceUiState,
        onConfirm = viewModel::confirmPriceUiState,
        onDismiss = viewModel::dismiss
    )

    private val more = More(
        context = context,
        onReset = viewModel::resetMoreUiState,
        onConfirm = viewModel::confirmMoreUiState,
        onDismiss = viewModel::dismiss
    )

    private val sort = Sort(
        context = context,
        onReset = viewModel::resetSortUiState,
        onConfirm = viewModel::confirmSortUiState,
        onDismiss = viewModel::dismiss
    )

    /**
     * The order must match the filter's selectedIndex: a selectedIndex of 2 shows More and hides
     * the other three, and a value outside 0..3 hides all of them.
     */
    private val viewCache = listOf(district, multipleChoicePrice, more, sort)

    private val appBarLayout = XinFangAppBarLayout(context, onBackClick, onSearchClick)

    /**
     * The category click first closes any keyboard the price panel opened, then forwards the
     * index.
     */
    private val coordinatorLayout = XinFangCoordinatorLayout(
        context,
        onItemClick = onItemClick,
        onBannerPageSelected = onBannerPageSelected,
        onBannerClick = onBannerClick,
        onCategoryClick = { i ->
            // 隐藏输入法
            hideSoftInput()
            onCategoryClick.invoke(i)
        },
        onOffsetChange = onOffsetChange
    )

    init {
        SmartRefreshLayout(context).apply {
            addView(coordinatorLayout, LinearLayout.LayoutParams(-1, -1))
            setOnRefreshListener {
                viewModel.refresh()
                // The refresh indicator stops after a fixed 1500 ms delay rather than when new
                // data arrives.
                it.finishRefresh(1500)
            }
        }.let {
            // The panels are added after the refresh layout so they draw above the list; all fill
            // the parent (-1), and only their visibility decides which one is seen.
            FrameLayout(context).apply {
                addView(it, LayoutParams(-1, -1))
                addView(district, LayoutParams(-1, -1))
                addView(multipleChoicePrice, LayoutParams(-1, -1))
                addView(more, LayoutParams(-1, -1))
                addView(sort, LayoutParams(-1, -1))
            }
        }.let {
            LinearLayout(context).apply {
                // The app bar takes its content height (-2) and the filtered list takes the rest;
                // the vertical orientation is set in the next step.
                addView(appBarLayout, LayoutParams(-1, -2))
                addView(it, LayoutParams(-1, -1))
            }
        }.also { linearLayout ->
            linearLayout.orientation = LinearLayout.VERTICAL
        }.also {
            // The background frame is added before the content column, so it draws behind it at
            // its own content height.
            FrameLayout(context).apply {
                setBackgroundResource(com.obvitra.house.R.drawable.ic_fhd_bg)
            }.also { frameLayout ->
                addView(frameLayout, LayoutParams(-1, -2))
            }
            addView(it, LayoutParams(-1, -1))
        }
        // Top insets pad the app bar rather than this view, so the background can sit under the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 处理 AppBarLayout 顶部内边距，避免与状态栏重叠
            appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            // 处理自身底部内边距，避免被系统导航栏/手势区域遮挡
            setPadding(paddingLeft, paddingTop, paddingRight, systemBars.bottom)
            // Returning the insets unchanged leaves them available to the child views.
            insets
        }
    }

    fun peek(index: Int): XinFangItemUiState? {
        return coordinatorLayout.peek(index)
    }

    suspend fun submitData(pagingData: PagingData<XinFangItemUiState>) {
        coordinatorLayout.submitData(pagingData)
    }

    fun dispatchBannerUiState(bannerUiState: XinFangViewModel.BannerUiState) {
        coordinatorLayout.dispatchBannerUiState(bannerUiState.selectedIndex, bannerUiState.list)
    }

    fun dispatchFilterUiState(uiState: FilterUiState) {
        // The category bar is updated first, then every panel's visibility, and only the visible
        // panel receives new state.
        coordinatorLayout.dispatchCategoryUiState(uiState.selectedIndex, uiState.list)
        viewCache.forEachIndexed { index, view ->
            view.visibility = if (index == uiState.selectedIndex) VISIBLE else GONE
            if (index == uiState.selectedIndex) {
                when (view) {
                    is District -> {
                        dispatchDistrictUiState(uiState.districtUiState)
                    }
                    is MultipleChoicePrice -> {
                        dispatchPriceUiState(uiState.priceUiState)
                    }
                    is Type -> {
                        dispatchTypeUiState(uiState.typeUiState)
                    }
                    is More -> {
                        dispatchMoreUiState(uiState.moreUiState)
                    }
                    is Sort -> {
                        dispatchSortUiState(uiState.sortUiState)
                    }
                }
            }
        }
    }

    /**
     * Here the district state has three levels. Example: with selectedIndex 0 and
     * payloads[0].selectedIndex 2, the chosen parent row is 2, and the child selection is
     * payloads[0].payloads[2].selectedIndex. A missing entry at either level gives -1 or an empty
     * set.
     */
    private fun dispatchDistrictUiState(districtUiState: DistrictUiState) {
        // 父级 列表选中的下标
        val parentSelectedIndex = districtUiState.payloads.getOrNull(districtUiState.selectedIndex)?.selectedIndex ?: -1
        // 当前选中的子级 列表状态
        val selectedIndex = districtUiState.payloads.getOrNull(districtUiState.selectedIndex)?.payloads?.getOrNull(parentSelectedIndex)?.selectedIndex ?: emptySet()
        // This builds (key, value, children) for each tab, and each child row carries its own
        // sub-list. It indexes payloads directly, so payloads must line up with list at both
        // levels, or it throws.
        val list = districtUiState.list.mapIndexed { parentIndex, (parentKey, parentValue) ->
            val payloadList = districtUiState.payloads[parentIndex].list.mapIndexed { index, (key, value) ->
                Triple(key, value, districtUiState.payloads[parentIndex].payloads[index].list)
            }
            Triple(parentKey, parentValue, payloadList)
        }
        district.dispatchUiState(districtUiState.selectedIndex, parentSelectedIndex, selectedIndex, list)
    }

    private fun dispatchPriceUiState(priceUiState: PriceUiState) {
        // The panel gets the typed price bounds, the selected index and the option group as one
        // Triple.
        multipleChoicePrice.dispatchUiState(
            priceUiState.minPrice,
            priceUiState.maxPrice,
            priceUiState.selectedIndex,
            Triple(priceUiState.parentKey, priceUiState.parentValue, priceUiState.list)
        )
    }

    private fun dispatchTypeUiState(typeUiState: TypeUiState) {
    }

    private fun dispatchMoreUiState(moreUiState: MoreUiState) {
        // Maps each selected group index to that group's own selection. For example, selectedIndex
        // {0, 2} gives {0 to list[0].selectedIndex, 2 to list[2].selectedIndex}. An index past the
        // list's end throws.
        val parentSelectedIndex = moreUiState.selectedIndex.associateWith {
            moreUiState.list[it].selectedIndex
        }
        val list = moreUiState.list.map {
            Triple(it.key, it.value, it.list)
        }
        more.dispatchUiState(parentSelectedIndex, list)
    }

    private fun dispatchSortUiState(sortUiState: SortUiState) {
        // Sort passes one selected index plus its option group, in the same Triple form as price.
        sort.dispatchUiState(sortUiState.selectedIndex, Triple(sortUiState.parentKey, sortUiState.parentValue, sortUiState.list))
    }

    /**
     * 调整成appbar 折叠后 各个筛选器的位置
     * [topMargin] 就是把appbar 压缩后自身应该的高度
     */
    fun updateByTopMargin(topMargin: Int) {
        // The cast holds because addView gave each panel FrameLayout params, which extend
        // MarginLayoutParams. Reassigning the params makes the panel lay out again.
        district.layoutParams = (district.layoutParams as MarginLayoutParams).apply {
            this.topMargin = topMargin
        }
        multipleChoicePrice.layoutParams = (multipleChoicePrice.layoutParams as MarginLayoutParams).apply {
            this.topMargin = topMargin
        }
        more.layoutParams = (more.layoutParams as MarginLayoutParams).apply {
            this.topMargin = topMargin
        }
        sort.layoutParams = (sort.layoutParams as MarginLayoutParams).apply {
            this.topMargin = topMargin
        }
    }

    private fun hideSoftInput() {
        // Only the price panel is asked to close the keyboard.
        multipleChoicePrice.hideSoftInput()
    }

}
