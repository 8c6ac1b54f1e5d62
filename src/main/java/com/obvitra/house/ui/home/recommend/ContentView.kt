/*
 * Builds a white vertical filter form with a district picker, a subway picker, a price range and
 * an age range, and five option sections, all wired to the constructor's callbacks. User input
 * leaves through those callbacks, and each section's selection set is tagged with its own fixed
 * position. Outside state comes back in through the dispatch methods and clearAllInput. The show
 * and select methods switch which picker is visible, and getAnchorY gives the window y just below
 * the subway picker.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

class ContentView(
    context: Context,
    onDistrictXClick: (text: String) -> Unit,
    onSubwayXClick: (text: String) -> Unit,
    onDistrictClick: () -> Unit,
    onSubwayClick: () -> Unit,
    onValueChange: (position: Int, selectIndex: Set<Int>) -> Unit,
    onMinPriceChange: (text: String) -> Unit,
    onMaxPriceChange: (text: String) -> Unit,
    onMinAgeChange: (text: String) -> Unit,
    onMaxAgeChange: (text: String) -> Unit,
    minPrice: String, maxPrice: String, minAge: String, maxAge: String
) : LinearLayout(context) {

    /**
     * Clicks on an item's X in this picker go to onDistrictXClick, and the same clicks in the
     * subway picker go to onSubwayXClick.
     */
    private val districtView = PickView(context, onDistrictXClick)
    private val subwayView = PickView(context, onSubwayXClick)
        .also { view ->
            view.setTitle("地铁")
            view.setHint("请选择地铁/小区")
            view.setArrowDown()
        }
    /**
     * onFocusChange is a no-op here, since edits reach the caller only through the min and max change
     * callbacks.
     */
    private val priceRangeView =
        RangeView(context, onMinPriceChange, onMaxPriceChange, onFocusChange = {  }, min = minPrice, max = maxPrice)
    /**
     * The price view keeps RangeView's own title and hints, and only the age view sets them here.
     */
    private val ageRangeView = RangeView(context, onMinAgeChange, onMaxAgeChange, onFocusChange = {  }, min = minAge, max = maxAge)
        .also { view ->
            view.setTitle("楼龄（年）")
            view.setMinHint("请输入最小楼龄")
            view.setMaxHint("请输入最大楼龄")
        }
    /**
     * Each section passes its selection set on with a fixed position from 0 to 4, taken from this
     * declaration order rather than the layout order. For example, a change in section3114View
     * arrives as onValueChange(2, set).
     */
    private val section3037View = SectionView(context) { set -> onValueChange(0, set) }
    private val section3113View = SectionView(context) { set -> onValueChange(1, set) }
    private val section3114View = SectionView(context) { set -> onValueChange(2, set) }
    private val section3033View = SectionView(context) { set -> onValueChange(3, set) }
    private val section3032View = SectionView(context) { set -> onValueChange(4, set) }


    init {
        districtView.setOnClickListener { onDistrictClick.invoke() }
        subwayView.setOnClickListener { onSubwayClick.invoke() }

        // In these LayoutParams, -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Only the two pickers
        // get 16dp side margins.
        addView(districtView, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(16f)
            leftMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(16f)
        })
        addView(subwayView, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(16f)
            leftMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(16f)
        })
        // The add order sets the on-screen order: price, section3037, age, then the other four
        // sections.
        addView(priceRangeView, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(section3037View, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(ageRangeView, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(section3113View, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(section3114View, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(section3033View, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })
        addView(section3032View, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(22f) })

        orientation = LinearLayout.VERTICAL
        background = ColorDrawable(Color.WHITE)

    }

    fun dispatchDistrictEchoUiState(list: List<Pair<String, String>>) {
        districtView.dispatchEchoUiState(list)
    }

    fun dispatchSubwayEchoUiState(list: List<Pair<String, String>>) {
        subwayView.dispatchEchoUiState(list)
    }

    /**
     * The window y of the picker's top edge plus its height gives its bottom edge. For example, a
     * top of 300 px and a height of 120 px give 420.
     */
    fun getAnchorY(): Int {
        val location = IntArray(2){ 0 }
        subwayView.getLocationInWindow(location)
        return location[1] + subwayView.height
    }

    fun showDistrict() {
        districtView.visibility = View.VISIBLE
        subwayView.visibility = View.GONE
    }


    fun showSubway() {
        districtView.visibility = View.GONE
        subwayView.visibility = View.VISIBLE
    }

    /**
     * Index 0 shows the district picker and 1 shows the subway picker. Any other value hides both.
     */
    fun selectTab(index: Int) {
        districtView.visibility = if (index == 0) View.VISIBLE else View.GONE
        subwayView.visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    /**
     * Each state's selectedIndex and triple go to the view in the same parameter position, so
     * callers must keep this order.
     */
    fun dispatchUiState(
        section3037: TuiFangFormViewModel.SectionUiState,
        section3113: TuiFangFormViewModel.SectionUiState,
        section3114: TuiFangFormViewModel.SectionUiState,
        section3033: TuiFangFormViewModel.SectionUiState,
        section3032: TuiFangFormViewModel.SectionUiState
    ) {
        section3037View.updateUiState(section3037.selectedIndex, section3037.triple)
        section3113View.updateUiState(section3113.selectedIndex, section3113.triple)
        section3114View.updateUiState(section3114.selectedIndex, section3114.triple)
        section3033View.updateUiState(section3033.selectedIndex, section3033.triple)
        section3032View.updateUiState(section3032.selectedIndex, section3032.triple)
    }

    /**
     * Only the four range text fields are emptied. Section selections and picker echoes stay as
     * they are, and the age view is cleared through its setMinPrice and setMaxPrice methods.
     */
    fun clearAllInput() {
        priceRangeView.setMinPrice("")
        priceRangeView.setMaxPrice("")
        ageRangeView.setMinPrice("")
        ageRangeView.setMaxPrice("")
    }
}
