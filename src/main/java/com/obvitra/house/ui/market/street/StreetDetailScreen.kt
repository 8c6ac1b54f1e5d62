/*
 * Builds a vertical market screen with a white app bar holding a back-arrow toolbar, then a
 * StreetChart, a CommunityList that fills the leftover height, and a BottomBar that starts hidden.
 * Each constructor callback is handed to the child view or toolbar that raises it. Callers push
 * titles and state in through setTitle, dispatchChartUiState and dispatchUiState, which forward to
 * the matching child. System bar insets become top padding on the app bar and bottom padding on
 * the whole screen.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

// 商圈行情 Screen 实现
class StreetDetailScreen(
    context: Context,
    onItemClick: (pos: Int, state: Boolean) -> Unit,
    onPopBack: () -> Unit,
    onTabSelected: (type: Int) -> Unit,
    onKeywordChange: (keyword: String) -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) : LinearLayout(context) {

    private val streetChart: StreetChart
    private val communityList: CommunityList
    private val bottomBar: BottomBar
    /**
     * Kept as a field so setTitle can change the title after construction.
     */
    private val toolbar: Toolbar

    init {
        streetChart = StreetChart(context, onTabSelected = onTabSelected)
        communityList = CommunityList(context, onItemClick = onItemClick, onKeywordChange = onKeywordChange)
        bottomBar = BottomBar(context, onLeftClick = onLeftClick, onRightClick = onRightClick)
        // Nothing in this class makes the bar visible again, so it takes no space until other code
        // shows it.
        bottomBar.visibility = GONE

        toolbar = MaterialToolbar(context).apply {
            this.isTitleCentered = true
            this.setNavigationIcon(R.drawable.ic_hd_b_arrow)
            this.setNavigationOnClickListener {
                onPopBack.invoke()
            }
        }
        val appBarLayout = AppBarLayout(context).apply {
            addView(toolbar, AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            setBackgroundColor(Color.WHITE)
        }
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(streetChart, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = this@StreetDetailScreen.dpToPxInt(12F)
            rightMargin = this@StreetDetailScreen.dpToPxInt(12F)
            topMargin = this@StreetDetailScreen.dpToPxInt(12F)
        })
        // Height 0 with weight 1 gives the list whatever height the app bar, chart and bar leave
        // over.
        addView(communityList, LayoutParams(MATCH_PARENT, 0, 1F).apply {
            leftMargin = this@StreetDetailScreen.dpToPxInt(12F)
            rightMargin = this@StreetDetailScreen.dpToPxInt(12F)
            topMargin = this@StreetDetailScreen.dpToPxInt(12F)
            bottomMargin = this@StreetDetailScreen.dpToPxInt(12F)
        })
        addView(bottomBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The status bar height pads the app bar, so its white background runs under the status
        // bar while the toolbar sits below it. The navigation bar height pads the screen bottom.
        // The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsetsCompat ->
            val systemBarInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(appBarLayout.paddingLeft, systemBarInsets.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, systemBarInsets.bottom)
            windowInsetsCompat
        }
    }

    fun setTitle(districtName: String) {
        // The suffix is fixed, so a district name "X" shows as "X商圈行情".
        toolbar.setTitle("${districtName}商圈行情")
    }


    fun dispatchChartUiState(
        communityName: String,
        selectedIndex: Int,
        list: List<Triple<String, String, List<List<StreetDetailViewModel.ChartItemUiState>>>>
    ) {
        // The arguments reach the chart unchanged.
        streetChart.updateUiState(communityName, selectedIndex, list)
    }

    fun dispatchUiState(
        selectedIndex: Int,
        list: List<StreetDetailViewModel.CommunityItemUiState>
    ) {
        // The list gets the same index and items without any filtering.
        communityList.updateUiState(selectedIndex, list)
    }

}
