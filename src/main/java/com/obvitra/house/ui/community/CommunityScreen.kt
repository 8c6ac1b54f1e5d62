/*
 * Builds a vertical screen of a search bar, a category strip, a thin divider and a frame that
 * layers a pull-to-refresh community list under four filter panels. User actions go out through
 * the CommunityUiEvents passed in, and state comes back through the dispatch methods, which hand
 * it to the matching child view. dispatchFilterUiState chooses the visible panel from the selected
 * category label, then refills that panel from state read off uiEvents. Window insets pad the
 * search bar at the top and the whole screen at the bottom.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.paging.PagingData
import com.obvitra.house.components.FilterCategory
import com.obvitra.house.ui.filter.District
import com.obvitra.house.ui.filter.More
import com.obvitra.house.ui.filter.SingleChoicePrice
import com.obvitra.house.ui.filter.Sort
import com.obvitra.house.util.dpToPxInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.Community

class CommunityScreen(context: Context, uiEvents: CommunityUiEvents) : LinearLayout(context) {
    val uiEvents: CommunityUiEvents
    private val searchView: SearchBar
    private val categoryView: FilterCategory
    private val coordinatorLayout: CommunityCoordinatorLayout_
    private val district: District
    private val singleChoicePrice: SingleChoicePrice
    private val more: More
    private val sort: Sort

    init {
        this.uiEvents = uiEvents
        searchView = SearchBar(context, uiEvents::popBackStack, uiEvents::navigateToSearch, uiEvents::navigateToFind)
        // The lambda reads singleChoicePrice, which is assigned further down in init, so it relies
        // on the category callback not running before construction finishes.
        categoryView = FilterCategory(context) {
            uiEvents.onCategoryChange(it)
            singleChoicePrice.hideSoftInput()
        }
        coordinatorLayout = CommunityCoordinatorLayout_(context, uiEvents)
        // Each filter panel gets two callbacks that both end in the same uiEvents reset-or-confirm
        // handler, plus onDismiss for closing the panel.
        district = District(context, { uiEvents.onDistrictResetOrConfirm() }, uiEvents::onDistrictResetOrConfirm, uiEvents::onDismiss)
        singleChoicePrice = SingleChoicePrice(context, { uiEvents.onPriceResetOrConfirm() }, uiEvents::onPriceResetOrConfirm, uiEvents::onDismiss)
        more = More(true, context, { uiEvents.onMoreResetOrConfirm() }, uiEvents::onMoreResetOrConfirm, uiEvents::onDismiss)
        sort = Sort(context, { uiEvents.onSortResetOrConfirm() }, uiEvents::onSortResetOrConfirm, uiEvents::onDismiss)
        val aroundLayout = SmartRefreshLayout(context).apply {
            addView(coordinatorLayout, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // The spinner is closed 1500 ms after the refresh request regardless of when the
            // reload actually completes.
            setOnRefreshListener {
                uiEvents.refresh()
                it.finishRefresh(1500)
            }
        }
        // Filter panels are stacked over the list and shown one at a time
        val popLayout = FrameLayout(context).apply {
            // Children added later draw on top, so the list sits at the bottom and a visible panel
            // covers it.
            addView(aroundLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(district, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(singleChoicePrice, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(more, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(sort, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        val divider = View(context).apply { setBackgroundColor(Color.parseColor("#FFE2E4EA")) }
        categoryView.setBackgroundColor(Color.WHITE)

        addView(searchView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(categoryView, LayoutParams(MATCH_PARENT, dpToPxInt(40f)))
        addView(divider, LayoutParams(MATCH_PARENT, dpToPxInt(0.5f)))
        addView(popLayout, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        orientation = VERTICAL
        // Only the search bar takes the top inset, so the screen background still reaches under
        // the status bar; the bottom inset pads the whole screen, and the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            searchView.setPadding(searchView.paddingLeft, systemBarInsets.top, searchView.paddingRight, searchView.paddingBottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBarInsets.bottom)
            insets
        }
    }

    /**
     * Must be called from a coroutine; the paging data goes straight to the list inside the
     * refresh layout.
     */
    suspend fun submitData(data: PagingData<Community>) {
        coordinatorLayout.submitData(data)
    }

    fun dispatchFilterUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        categoryView.updateUI(list, selectedIndex)

        // getOrNull turns an out-of-range index into null, so for example a selectedIndex of -1
        // hides all four panels.
        val category = list.getOrNull(selectedIndex)?.first
        // At most one panel can be visible, since the label matches only one of the four strings.
        district.isVisible = category == "区域"
        singleChoicePrice.isVisible = category == "价格"
        more.isVisible = category == "更多"
        sort.isVisible = category == "排序"
        // A panel is refilled from the current uiEvents state each time it becomes visible, so it
        // never shows stale selections.
        if (district.isVisible) {
            val s = uiEvents.districtUiState
            dispatchDistrictUiState(s.selectedCityIndex, s.selectedDistrictIndex, s.selectedStreetIndex, s.list)
        }
        if (singleChoicePrice.isVisible) {
            val s = uiEvents.priceUiState
            dispatchPriceUiState(s.minPrice, s.maxPrice, s.selectedIndex, s.triple)
        }
        if (more.isVisible) {
            val s = uiEvents.moreUiState
            dispatchMoreUiState(s.selectedIndex, s.list)
        }
        if (sort.isVisible) {
            val s = uiEvents.sortUiState
            dispatchSortUiState(s.selectedIndex, s.triple)
        }
    }

    /**
     * The list nests three levels, each entry holding two strings and its children, and several
     * streets can be selected at once.
     */
    fun dispatchDistrictUiState(
        selectedCity: Int,
        selectedDistrict: Int,
        selectedStreets: Set<Int>,
        list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>
    ) {
        district.dispatchUiState(selectedCity, selectedDistrict, selectedStreets, list)
    }

    fun dispatchPriceUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Int,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        singleChoicePrice.dispatchUiState(minPrice, maxPrice, selectedIndex, triple)
    }

    /**
     * Keys are group indices within list and values are the option indices selected in that group,
     * allowing several per group.
     */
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
}
