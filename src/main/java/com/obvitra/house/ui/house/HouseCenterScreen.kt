/*
 * Builds the house-listing screen: a search bar sits above a frame that holds a pull-to-refresh
 * house list, with five full-size filter panels laid over it. User actions from every child view
 * go to the HouseCenterUiEvents callbacks. State comes back in through the dispatch methods, which
 * pass paging data, banners, tags and filter state to the coordinator layout or to one panel.
 * dispatchFilterUiState shows at most one panel, chosen by the label of the selected filter tab,
 * then loads that panel with its current state read from uiEvents.
 */
package com.obvitra.house.ui.house

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData

import com.obvitra.house.components.SearchView
import com.obvitra.house.ui.filter.District
import com.obvitra.house.ui.filter.More
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.filter.Sort
import com.obvitra.house.ui.filter.Type
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

/**
 * The constructor needs a uiEvents argument, so this view cannot be inflated from XML and must be
 * created in code.
 */
@SuppressLint("ViewConstructor")
class HouseCenterScreen(
    context: Context,
    val uiEvents: HouseCenterUiEvents
) : LinearLayout(context) {

    private val searchView: SearchView = SearchView(
        context = context,
        onBack = { uiEvents.popBackStack() },
        onSearchClick = { uiEvents.navigateToSearch() }
    )
    /**
     * The filterChange lambda reads district and the other panels only when it runs, so it must
     * not be invoked before those five fields below have been initialized.
     */
    private val houseCoordinatorLayout: HouseCoordinatorLayout = HouseCoordinatorLayout(
        context = context,
        uiEvents = uiEvents,
        filterChange = { topMargin: Int ->
            // Keep the filter panels aligned below the filter bar
            (district.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMargin
                // Assigning the params back is what requests a new layout; changing topMargin
                // alone would not move the panel.
                district.layoutParams = it
            }
            (multipleChoicePrice.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMargin
                multipleChoicePrice.layoutParams = it
            }
            (type.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMargin
                type.layoutParams = it
            }
            (more.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMargin
                more.layoutParams = it
            }
            (sort.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMargin
                sort.layoutParams = it
            }
        },
        hideSoftInput = {
            multipleChoicePrice.hideSoftInput()
        }
    )
    /**
     * Reset and confirm share one callback. Reset calls it with no arguments, so the callback's
     * default values apply, while confirm passes the chosen city, district and street positions.
     */
    private val district: District = District(
        context = context,
        onReset = { uiEvents.onDistrictResetOrConfirm() },
        onConfirm = { cityPosition, districtPosition, streetPositions ->
            uiEvents.onDistrictResetOrConfirm(
                selectedCity = cityPosition,
                selectedDistrict = districtPosition,
                selectedStreets = streetPositions
            )
        },
        onDismiss = { uiEvents.onDismiss() }
    )
    /**
     * Confirm sends the typed min and max strings together with the set of chosen preset
     * positions.
     */
    private val multipleChoicePrice: MultipleChoicePrice = MultipleChoicePrice(
        context = context,
        onReset = { uiEvents.onPriceResetOrConfirm() },
        onConfirm = { min, max, pos -> uiEvents.onPriceResetOrConfirm(minPrice = min, maxPrice = max, selectedIndex = pos) },
        onDismiss = { uiEvents.onDismiss() }
    )
    private val type: Type = Type(
        context = context,
        onReset = { uiEvents.onTypeResetOrConfirm() },
        onConfirm = { pos ->
            uiEvents.onTypeResetOrConfirm(selectedIndex = pos)
        },
        onDismiss = { uiEvents.onDismiss() }
    )
    private val more: More = More(
        context = context,
        onReset = { uiEvents.onMoreResetOrConfirm() },
        onConfirm = { pos -> uiEvents.onMoreResetOrConfirm(selectedIndex = pos) },
        onDismiss = { uiEvents.onDismiss() }
    )
    private val sort: Sort = Sort(
        context = context,
        onReset = { uiEvents.onSortResetOrConfirm() },
        onConfirm = { pos -> uiEvents.onSortResetOrConfirm(selectedIndex = pos) },
        onDismiss = { uiEvents.onDismiss() }
    )

    /**
     * Suspends for as long as the coordinator's submitData does, so it must be called from a
     * coroutine.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        houseCoordinatorLayout.submitData(pagingData)
    }

    fun dispatchHeaderUiState(
        banner1UiState: List<BannerInfo>,
        banner2UiState: List<BannerInfo>,
        banner3UiState: List<BannerInfo>
    ) {
        houseCoordinatorLayout.updateHeaderState(
            banner1 = banner1UiState,
            banner2 = banner2UiState,
            banner3 = banner3UiState
        )
    }

    fun dispatchFilterUiState(
        selectedIndex: Int,
        list: List<Pair<String, String>>
    ) {
        houseCoordinatorLayout.updateFilterState(
            pos = selectedIndex,
            list = list
        )
        // getOrNull turns an out-of-range index, such as -1 when no tab is selected, into a null
        // name, and all five panels are then hidden. For example, with list [("区域", a), ("价格", b)]
        // and selectedIndex 1, the name is "价格" and only the price panel is shown.
        val name = list.getOrNull(selectedIndex)?.first
        // Panels are matched by the first element of the pair. A label that matches none of the
        // five strings hides every panel.
        district.visibility = if (name == "区域") VISIBLE else GONE// 区域
        multipleChoicePrice.visibility = if (name == "价格") VISIBLE else GONE// 价格
        type.visibility = if (name == "房型") VISIBLE else GONE// 房型
        more.visibility = if (name == "更多") VISIBLE else GONE// 更多
        sort.visibility = if (name == "排序") VISIBLE else GONE// 排序

        // Only a panel that has just been made visible gets its state pushed. The state is read
        // from uiEvents at that moment, so the panel opens showing the current selections.
        if (district.visibility == VISIBLE) {
            val uiState = uiEvents.districtUiState
            dispatchDistrictUiState(
                uiState.selectedCityIndex,
                uiState.selectedDistrictIndex,
                uiState.selectedStreetIndex,
                uiState.list
            )
        }

        if (multipleChoicePrice.visibility == VISIBLE) {
            val uiState = uiEvents.priceUiState
            dispatchPriceUiState(
                minPrice = uiState.minPrice,
                maxPrice = uiState.maxPrice,
                selectedIndex = uiState.selectedIndex,
                triple = uiState.triple
            )
        }

        if (type.visibility == VISIBLE) {
            val uiState = uiEvents.typeUiState
            dispatchTypeUiState(uiState.selectedIndex, uiState.list)
        }

        if (more.visibility == VISIBLE) {
            val uiState = uiEvents.moreUiState
            dispatchMoreUiState(uiState.selectedIndex, uiState.list)
        }

        if (sort.visibility == VISIBLE) {
            val uiState = uiEvents.sortUiState
            dispatchSortUiState(
                selectedIndex = uiState.selectedIndex,
                triple = uiState.triple
            )
        }
    }

    /**
     * Passes the hot-tag selection and items straight to the coordinator without changing them.
     */
    fun dispatchHotTagUiState(
        selectedIndex: Int,
        list: List<Pair<String, String>>
    ) {
        houseCoordinatorLayout.updateHotTagState(selectedIndex, list)
    }

    fun dispatchMapSwitchUiState(flag: Boolean) {
        houseCoordinatorLayout.updateMapSwitchState(flag)
    }

    /**
     * list nests three levels of city, district and street. Each level has two labels, and the
     * street entries at the deepest level are pairs.
     */
    fun dispatchDistrictUiState(
        selectedCity: Int,
        selectedDistrict: Int,
        selectedStreets: Set<Int>,
        list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>
    ) {
        district.dispatchUiState(
            selectedCity = selectedCity,
            selectedDistrict = selectedDistrict,
            selectedStreets = selectedStreets,
            list = list
        )
    }

    /**
     * selectedIndex is a set, so several price presets can be chosen at the same time, alongside
     * the free-text min and max.
     */
    fun dispatchPriceUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Set<Int>,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        multipleChoicePrice.dispatchUiState(minPrice, maxPrice, selectedIndex, triple)
    }

    /**
     * The map's key is a group index and its value holds the chosen option positions in that
     * group, so each group can have several choices.
     */
    fun dispatchTypeUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        type.dispatchUiState(selectedIndex, list)
    }

    fun dispatchMoreUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        more.dispatchUiState(selectedIndex, list)
    }

    fun dispatchSortUiState(
        selectedIndex: Int,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        sort.dispatchUiState(selectedIndex, triple)
    }

    init {
        val smart = SmartRefreshLayout(context).apply {
            addView(
                houseCoordinatorLayout,
                LayoutParams(-1, -1)
            )
            // A pull-down asks uiEvents to reload. finishRefresh(1_500) closes the header after a
            // 1500 ms delay, without waiting for new data to arrive.
            setOnRefreshListener {
                uiEvents.refresh()
                it.finishRefresh(1_500)
            }
        }

        // Children of the FrameLayout are drawn in the order they are added, so the five
        // MATCH_PARENT panels lie on top of the list. Their visibility decides which panel, if
        // any, covers it.
        val frameLayout = FrameLayout(context).apply {
            addView(smart, FrameLayout.LayoutParams(-1, -1))
            addView(district, FrameLayout.LayoutParams(-1, -1))
            addView(multipleChoicePrice, FrameLayout.LayoutParams(-1, -1))
            addView(type, FrameLayout.LayoutParams(-1, -1))
            addView(more, FrameLayout.LayoutParams(-1, -1))
            addView(sort, FrameLayout.LayoutParams(-1, -1))
        }

        // -2 is WRAP_CONTENT, so the search bar takes its natural height and the frame below fills
        // the remaining height.
        addView(searchView, LayoutParams(-1, -2))
        addView(frameLayout, LayoutParams(-1, -1))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The top system-bar inset becomes the search bar's top padding, so its content clears the
        // status bar. The bottom inset becomes this view's bottom padding, so the list clears the
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            searchView.setPadding(searchView.paddingLeft, top, searchView.paddingRight, searchView.paddingBottom)
            // The view's own top padding is left as it was, so the top inset is not applied twice.
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
            // The insets are returned unchanged, not marked as consumed.
            windowInsets
        }
    }
}
