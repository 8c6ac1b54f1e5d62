/*
 * Builds the house list page as a vertical stack: a search bar on top and a
 * HouseListCoordinatorLayout filling the rest. Every callback except the search and back actions
 * is passed straight to that body, and every update, paging and list call is forwarded to it
 * unchanged. A window-insets listener pads the search bar's top by the status bar height and pads
 * the whole screen's bottom by the navigation bar height.
 */
package com.obvitra.house.ui.house

import androidx.navigation.findNavController
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.SearchView
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.viewmodel.CoverUiState
import jetpack.aac.viewmodel.FilterUiState
import jetpack.aac.viewmodel.HotTagUiState
import jetpack.aac.viewmodel.HouseCenterUiState

class HouseScreen(
    context: Context,
    onSearchClick: () -> Unit,
    onBannerClick: (BannerInfo) -> Unit,
    onCategoryClick: (selectedIndex: Int) -> Unit,
    onHotTagClick: (keyword: Int) -> Unit,
    onPanoramaClick: () -> Unit,
    onHouseClick: (house: House) -> Unit,
    onResetClick: (filterUiState: CoverUiState) -> Unit,
    onConfirmClick: (filterUiState: CoverUiState) -> Unit,
    onCoverClick: () -> Unit,
    onMapClick: () -> Unit,
    onOffsetChanged: (verticalOffset: Int) -> Unit
) : LinearLayout(context) {

    // Back leaves the screen as the house centre's search bar does.
    private val searchView = SearchView(context, onSearchClick) { findNavController().popBackStack() }

    /**
     * Gets every callback except onSearchClick, which stays with the search bar.
     */
    private val bodyView: HouseListCoordinatorLayout = HouseListCoordinatorLayout(
        context,
        onBannerClick,
        onCategoryClick,
        onHotTagClick,
        onPanoramaClick,
        onHouseClick,
        onResetClick,
        onConfirmClick,
        onCoverClick,
        onMapClick,
        onOffsetChanged
    )

    init {
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bodyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The top inset goes on the search bar, so its own background still fills the area behind
        // the status bar. The bottom inset goes on this layout, which keeps the list above the
        // navigation bar. The insets are returned unchanged rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            searchView.setPadding(
                searchView.paddingLeft,
                systemInsets.top,
                searchView.paddingRight,
                searchView.paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemInsets.bottom
            )
            insets
        }
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }

    fun updateUI(houseCenterUiState: HouseCenterUiState, verticalOffset: Int) {
        bodyView.updateUI(houseCenterUiState, verticalOffset)
    }

    fun updateUI(filterUiState: FilterUiState) {
        // The body takes the filter state as three separate values: the category list, the payload
        // and the selected index.
        bodyView.updateUI(filterUiState.categories, filterUiState.payload, filterUiState.selectedIndex)
    }

    fun updateUI(hotTagUiState: HotTagUiState) {
        bodyView.updateUI(hotTagUiState)
    }

    //for paging3
    suspend fun submitData(pagingData: PagingData<House>, isVip: Boolean) {
        bodyView.submitData(pagingData, isVip)
    }

    fun notifyDataSetChanged(isVip: Boolean) {
        bodyView.notifyDataSetChanged(isVip)
    }

    suspend fun distinctUntilChangedBy() {
        bodyView.distinctUntilChangedBy()
    }

    /**
     * Gives callers direct access to the body's list, for example to scroll it.
     */
    fun getRecyclerView(): RecyclerView {
        return bodyView.recyclerView
    }
}
