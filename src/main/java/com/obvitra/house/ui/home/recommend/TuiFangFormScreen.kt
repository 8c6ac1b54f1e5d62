/*
 * Builds a form screen in code as a FrameLayout. A vertical stack of tabs, a scrolling content
 * form, a thin divider and a bottom bar sits under a subway popup and a transparent app bar with a
 * centered title and back arrow. User actions leave only through the constructor callbacks, and
 * state comes back through the dispatch methods, which pass it to the content view or the popup.
 * The popup appears only when showSubwayPop is called, and it is repositioned to the content
 * view's anchor before onSubwayClick asks for it.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class TuiFangFormScreen(
    context: Context,
    onPopBack: () -> Unit,
    onDistrictXClick: (String) -> Unit,
    onDistrictClick: () -> Unit,
    onSubwayClick: () -> Unit,
    onValueChange: (Int, Set<Int>) -> Unit,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onMinAgeChange: (String) -> Unit,
    onMaxAgeChange: (String) -> Unit,
    onTabClick: (Int) -> Unit,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onSubwayPopReset: () -> Unit,
    onSubwayPopConfirm: (cityIndex: Int, districtIndex: Int, streetIndex: Set<Int>) -> Unit,
    onSubwayPopValueChange: (cityIndex: Int, districtIndex: Int, streetIndex: Set<Int>) -> Unit,
    minPrice: String,
    maxPrice: String,
    minAge: String,
    maxAge: String
) : FrameLayout(context) {

    /**
     * The confirm and value-change lambdas pass their three arguments through unchanged to the
     * constructor callbacks.
     */
    private val subwayPop = SubwayPop(
        context,
        onSubwayPopReset,
        { city, district, streets ->
            onSubwayPopConfirm.invoke(city, district, streets)
        },
        // The scrim shows only while the popup is open, so the toggle closes it.
        onSubwayClick,
        { city, district, streets ->
            onSubwayPopValueChange.invoke(city, district, streets)
        }
    )

    private val tabsView: TabsView = TabsView(context, onTabClick)
    /**
     * Removing a chip by position also removes that street from the popup's selection, so the echo
     * list and the popup stay in step.
     */
    private val contentView: ContentView = ContentView(
        context,
        onDistrictXClick,
        { pos ->
            subwayPop.removeStreet(pos)
        },
        onDistrictClick,
        {
            // 重新布局, 顶部定位在 contentView
            subwayPop.layoutParams = (subwayPop.layoutParams as MarginLayoutParams).apply {
                // The margin is set before onSubwayClick runs, so a popup shown in response
                // already starts at the anchor. The cast holds because init adds the popup with
                // FrameLayout params before any click can happen.
                topMargin = getAnchorY()
            }
            onSubwayClick()
        },
        onValueChange,
        onMinPriceChange,
        onMaxPriceChange,
        onMinAgeChange,
        onMaxAgeChange,
        minPrice,
        maxPrice,
        minAge,
        maxAge
    )
    private val bottomBar: BottomBar = BottomBar(
        context,
        {
            // 清除输入框文字
            contentView.clearAllInput()
            // The text fields are emptied here first because they hold their own text;
            // onClearClick then resets the rest of the state.
            onClearClick.invoke()
        },
        onSubmitClick
    )

    private fun getAnchorY(): Int {
        return contentView.getAnchorY()
    }

    /**
     * The tab strip and the content take the same index, so both show the same section.
     */
    fun selectTab(index: Int) {
        tabsView.selectTab(index)
        contentView.selectTab(index)
    }

    fun dispatchDistrictEchoUiState(list: List<Pair<String, String>>) =
        contentView.dispatchDistrictEchoUiState(list)

    fun dispatchSubwayEchoUiState(list: List<Pair<String, String>>) =
        contentView.dispatchSubwayEchoUiState(list)

    /**
     * The parameters are positional, so the five sections must reach contentView.dispatchUiState
     * in exactly this order.
     */
    fun dispatchCommonUiState(
        section3037: TuiFangFormViewModel.SectionUiState,
        section3113: TuiFangFormViewModel.SectionUiState,
        section3114: TuiFangFormViewModel.SectionUiState,
        section3033: TuiFangFormViewModel.SectionUiState,
        section3032: TuiFangFormViewModel.SectionUiState,
    ) = contentView.dispatchUiState(section3037, section3113, section3114, section3033, section3032)

    /**
     * The popup takes the selected indexes and the list as separate values rather than the UiState
     * object.
     */
    fun dispatchSubwayPopUiState(uiState: SubwayViewModel.UiState) {
        subwayPop.dispatchUiState(
            uiState.selectedCityIndex,
            uiState.selectedDistrictIndex,
            uiState.selectedStreetIndex,
            uiState.list
        )
    }

    fun showSubwayPop(show: Boolean) {
        subwayPop.visibility = if (show) {
            VISIBLE
        } else {
            // With GONE the popup takes no space in the frame and receives no touches.
            GONE
        }
    }

    init {

        val toolbar = MaterialToolbar(context)
        toolbar.apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onPopBack.invoke() }
            title = "房源推荐"
            setTitleTextColor(Color.WHITE)
        }
        val appBarLayout = AppBarLayout(context)
        appBarLayout.addView(
            toolbar,
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        appBarLayout.apply {
            orientation = LinearLayout.VERTICAL
            elevation = 0f
            setBackgroundColor(Color.TRANSPARENT)
        }


        val scrollView = NestedScrollView(context).apply {
            addView(
                contentView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
        val line = View(context)
        line.setBackgroundColor(Color.parseColor("#f8f8f8"))

        val linearLayout = LinearLayout(context).apply {
            addView(
                tabsView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // A zero height with weight 1 gives the scroll view all the height left after the
            // tabs, divider and bottom bar, so the bottom bar stays at the bottom.
            addView(
                scrollView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
                )
            )
            addView(
                line,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    dpToPxInt(0.5f)
                )
            )
            addView(
                bottomBar,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            orientation = LinearLayout.VERTICAL
        }


        // Children are drawn in the order they are added, so the popup covers the form and the app
        // bar is drawn above both.
        addView(linearLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(subwayPop, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(appBarLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // If the system bars report a top inset of 24px, the app bar gets 24px of top padding. The
        // screen's own bottom padding is set to the bottom inset, which keeps the bottom bar clear
        // of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            appBarLayout
        ) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft, insets.top,
                appBarLayout.paddingRight, appBarLayout.paddingBottom
            )
            // Only the bottom padding changes here; the other three sides keep their current
            // values.
            this.setPadding(
                this.paddingLeft, this.paddingTop,
                this.paddingRight, insets.bottom
            )
            // The insets are returned unconsumed, so the remaining children still receive them.
            windowInsets
        }
    }

}
