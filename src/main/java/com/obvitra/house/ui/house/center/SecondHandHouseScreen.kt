/*
 * Builds a second-hand housing screen: a search bar sits above a frame that layers a
 * pull-to-refresh list under five full-size filter panels. Callers push paging data, banners, hot
 * tags and filter state through the dispatch methods, which forward each value to the coordinator
 * layout or to the matching panel. Actions from the panels go back out through uiEvents.
 * dispatchFilterUiState picks the one panel to show by matching the selected tab title against
 * fixed labels, then fills that panel from state read off uiEvents.
 */
package com.obvitra.house.ui.house.center

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.paging.PagingData
import com.obvitra.house.components.FshSearchBar
import com.obvitra.house.ui.filter.District
import com.obvitra.house.ui.filter.HouseCenterMoreScreen
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.filter.Sort
import com.obvitra.house.ui.filter.Type
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * uiEvents both receives every user action and holds the current state of each filter panel, which
 * dispatchFilterUiState reads back.
 */
class SecondHandHouseScreen(context: Context, val uiEvents: SecondHandHouseUiEvents) : LinearLayout(context) {
    /**
     * The search bar's top padding is set later by the window-insets listener in init.
     */
    private val searchView: FshSearchBar = FshSearchBar(context, uiEvents::popBackStack, uiEvents::navigateToSearch)
    /**
     * The margin callback reads panels that are assigned after this property and cast after init
     * adds them to the frame, so the coordinator must not invoke it during its own construction.
     */
    private val coordinatorLayout = SecondHandHouseCoordinatorLayout(
        context,
        uiEvents,
        onFilterMarginTop = {
            district.layoutParams = (district.layoutParams as MarginLayoutParams).apply {
                // All five panels get the same top margin, so a value of 120 places every overlay
                // 120 px below the top of the frame.
                topMargin = it
            }
            multipleChoicePrice.layoutParams = (multipleChoicePrice.layoutParams as MarginLayoutParams).apply {
                topMargin = it
            }
            type.layoutParams = (type.layoutParams as MarginLayoutParams).apply {
                topMargin = it
            }
            more.layoutParams = (more.layoutParams as MarginLayoutParams).apply {
                topMargin = it
            }
            sort.layoutParams = (sort.layoutParams as MarginLayoutParams).apply {
                topMargin = it
            }
        },
        onFilterClick = {
            multipleChoicePrice.hideSoftInput()
        }
    )

    // Each filter gets: reset (the event with its default arguments), confirm, dismiss.
    private val district: District = District(
        context,
        uiEvents::onDistrictResetOrConfirm,
        uiEvents::onDistrictResetOrConfirm,
        uiEvents::onDismiss
    )
    private val multipleChoicePrice: MultipleChoicePrice = MultipleChoicePrice(
        context,
        uiEvents::onPriceResetOrConfirm,
        uiEvents::onPriceResetOrConfirm,
        uiEvents::onDismiss
    )
    private val type: Type = Type(
        context,
        uiEvents::onTypeResetOrConfirm,
        uiEvents::onTypeResetOrConfirm,
        uiEvents::onDismiss
    )
    private val more: HouseCenterMoreScreen = HouseCenterMoreScreen(
        context,
        uiEvents::onMoreResetOrConfirm,
        uiEvents::onMoreResetOrConfirm,
        uiEvents::onDismiss
    )
    private val sort: Sort = Sort(
        context,
        uiEvents::onSortResetOrConfirm,
        uiEvents::onSortResetOrConfirm,
        uiEvents::onDismiss
    )

    init {
        // finishRefresh(1500) ends the refresh animation 1500 ms after the pull, whether or not
        // new data has arrived by then.
        val smartRefreshLayout = SmartRefreshLayout(context).apply {
            addView(coordinatorLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            setOnRefreshListener {
                uiEvents.refresh()
                it.finishRefresh(1500)
            }
        }
        // Children added later draw on top, so the refresh list is at the bottom and sort is
        // topmost; each panel fills the frame and is shown or hidden only through isVisible.
        val container = FrameLayout(context).apply {
            addView(smartRefreshLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(district, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(multipleChoicePrice, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(type, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(more, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(sort, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // Added before the container so that, with vertical orientation, the search bar takes its
        // wrapped height at the top and the container fills the rest.
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The top system-bar inset becomes the search bar's top padding and the bottom inset
        // becomes the whole screen's bottom padding; the insets are returned so the listener does
        // not consume them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            searchView.setPadding(searchView.paddingLeft, insets.top, searchView.paddingRight, searchView.paddingBottom)
            setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, insets.bottom)
            windowInsets
        }
    }

    /**
     * Suspends for as long as the coordinator's submitData does, so callers must run it inside a
     * coroutine.
     */
    suspend fun submitData(pagingData: PagingData<SecondHandHouseViewModel.ItemUiState>) {
        coordinatorLayout.submitData(pagingData)
    }

    /**
     * The three banner lists are passed through unchanged and in the same order.
     */
    fun dispatchHeaderUiState(
        banner1UiState: List<@JvmSuppressWildcards BannerInfo>,
        banner2UiState: List<@JvmSuppressWildcards BannerInfo>,
        banner3UiState: List<@JvmSuppressWildcards BannerInfo>
    ) {
        coordinatorLayout.updateHeaderUiState(
            banner1UiState,
            banner2UiState,
            banner3UiState
        )
    }

    fun dispatchFilterUiState(
        selectedIndex: Int,
        list: List<Pair<String, String>>
    ) {
        coordinatorLayout.updateFilterUiState(
            selectedIndex,
            list
        )
        // An index outside the list gives a null title, so with -1 all five panels end up hidden;
        // with selectedIndex 1 and the titles 区域 and 价格, only the price panel shows.
        val title = list.getOrNull(selectedIndex)?.first
        district.isVisible = title == "区域"
        multipleChoicePrice.isVisible = title == "价格"
        type.isVisible = title == "房型"
        more.isVisible = title == "更多"
        sort.isVisible = title == "排序"
        // Only the panel that has just become visible is refilled from uiEvents, so it opens with
        // the latest stored selection.
        if (district.isVisible) {
            uiEvents.districtUiState.run {
                // The qualifier this. is needed because the parameter list would otherwise shadow
                // the state's own list inside run.
                dispatchDistrictUiState(
                    selectedCityIndex,
                    selectedDistrictIndex,
                    selectedStreetIndex,
                    this.list,
                )
            }
        }
        if (multipleChoicePrice.isVisible) {
            uiEvents.priceUiState.run {
                dispatchPriceUiState(
                    minPrice,
                    maxPrice,
                    this.selectedIndex,
                    triple,
                )
            }
        }
        if (type.isVisible) {
            uiEvents.typeUiState.run {
                dispatchTypeUiState(
                    this.selectedIndex,
                    this.list,
                )
            }
        }
        if (more.isVisible) {
            uiEvents.moreUiState.run {
                dispatchMoreUiState(
                    buildingAgeMin,
                    buildingAgeMax,
                    this.selectedIndex,
                    this.list,
                )
            }
        }
        if (sort.isVisible) {
            uiEvents.sortUiState.run {
                dispatchSortUiState(
                    this.selectedIndex,
                    triple,
                )
            }
        }
    }

    /**
     * Hot tags go only to the coordinator; no filter panel changes visibility here.
     */
    fun dispatchHotTagUiState(
        selectedIndex: Int,
        list: List<@JvmSuppressWildcards Pair<String, String>>
    ) {
        coordinatorLayout.updateHotTagUiState(selectedIndex, list)
    }

    fun dispatchMapSwitchUiState(flag: Boolean) {
        coordinatorLayout.updateMapSwitchUiState(flag)
    }

    /**
     * Each city holds districts, and each district holds street pairs; streets are a Set, so
     * several can be chosen under one district.
     */
    fun dispatchDistrictUiState(
        selectedCity: Int,
        selectedDistrict: Int,
        selectedStreets: Set<Int>,
        list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>
    ) {
        district.dispatchUiState(
            selectedCity,
            selectedDistrict,
            selectedStreets,
            list
        )
    }

    /**
     * Price takes a Set of preset indexes together with free-text minimum and maximum bounds.
     */
    fun dispatchPriceUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Set<Int>,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        multipleChoicePrice.dispatchUiState(
            minPrice,
            maxPrice,
            selectedIndex,
            triple,
        )
    }

    /**
     * The map keys are group indexes within list, and each value is the set of options chosen in
     * that group.
     */
    fun dispatchTypeUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        type.dispatchUiState(
            selectedIndex,
            list
        )
    }

    fun dispatchMoreUiState(
        buildingAgeMin: String,
        buildingAgeMax: String,
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<@JvmSuppressWildcards Pair<String, String>>>>
    ) {
        more.dispatchUiState(
            buildingAgeMin,
            buildingAgeMax,
            selectedIndex,
            list
        )
    }

    /**
     * Sort takes a single index, so exactly one option can be selected at a time.
     */
    fun dispatchSortUiState(
        selectedIndex: Int,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        sort.dispatchUiState(
            selectedIndex,
            triple,
        )
    }
}
