/*
 * Builds the district detail page in code as a vertical stack: a white app bar with a centered
 * toolbar, then the district chart, then the street list. The constructor hands the click, back
 * and tab callbacks to the child views that raise them, so the screen keeps no data of its own.
 * Its public methods only forward data: setTitle goes to the toolbar, and the two dispatchUiState
 * overloads go to the chart and the list.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class DistrictDetailScreen(
    context: Context,
    onItemClick: (position: Int) -> Unit,
    onPopBack: () -> Unit,
    onTabSelected: (index: Int) -> Unit
) : LinearLayout(context) {

    private val districtChart: DistrictChart
    private val streetList: StreetList
    private val toolbar: Toolbar

    init {
        districtChart = DistrictChart(context, onTabSelected)
        streetList = StreetList(context, onItemClick)
        toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener {
                onPopBack()
            }
        }
        val appBarLayout = AppBarLayout(context).apply {
            addView(toolbar, AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT))
            setBackgroundColor(Color.WHITE)
        }
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(districtChart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(12f)
        })
        // In a vertical LinearLayout, a MATCH_PARENT height lets the list fill whatever height the
        // app bar and chart leave.
        addView(streetList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(12f)
            bottomMargin = dpToPxInt(12f)
        })
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#F3F4F5"))

        // The app bar takes the system-bar top inset as padding, so the toolbar sits below the
        // status area, and the whole screen takes the bottom inset. The insets are returned
        // unconsumed so that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.updatePadding(top = barInsets.top)
            updatePadding(bottom = barInsets.bottom)
            insets
        }
    }

    fun setTitle(districtName: String) {
        toolbar.title = "${districtName}区域行情"
    }

    fun dispatchUiState(communityName: String, list: List<Pair<String, List<DistrictDetailViewModel.ChartItemUiState>>>, selectedIndex: Int) {
        districtChart.updateUiState(communityName, list, selectedIndex)
    }

    fun dispatchUiState(list: List<DistrictDetailViewModel.ItemUiState>) {
        streetList.updateUiState(list)
    }


}
