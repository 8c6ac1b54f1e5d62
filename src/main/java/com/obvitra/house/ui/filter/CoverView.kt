/*
 * Stacks five panels (DistrictView, PriceView, TypeView, MoreView, SortView) over a dimmed
 * full-screen scrim and shows only the one that matches the selected CoverUiState. updateUI(list,
 * selectedIndex) stores the state list and sends the chosen entry through the overloaded updateUI
 * methods to its panel, toggling visibility. Each panel's reset and confirm callbacks copy the
 * newest stored state of that type and hand it to the outer callbacks, so new state leaves here
 * and returns through updateUI. Taps on the scrim call onCoverClick.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.view.isVisible
import jetpack.aac.viewmodel.CoverUiState

class CoverView(
    context: Context,
    onResetClick: (CoverUiState) -> Unit,
    onConfirmClick: (CoverUiState) -> Unit,
    onCoverClick: () -> Unit,
) : FrameLayout(context) {

    private val districtView: DistrictView
    private val priceView: PriceView
    private val typeView: TypeView
    private val moreView: MoreView
    private val sortView: SortView

    private val frameLayout: FrameLayout

    private var selectedIndex: Int
    private var list: List<CoverUiState>

    /**
     * Looks up the state of this type in the stored list at call time, so callbacks always copy
     * the newest one. first() throws if list has no entry of this type, including before the first
     * updateUI that shows the cover.
     */
    private val districtUiState: CoverUiState.DistrictUiState
        get() = list.filterIsInstance<CoverUiState.DistrictUiState>().first()

    private val priceUiState: CoverUiState.PriceUiState
        get() = list.filterIsInstance<CoverUiState.PriceUiState>().first()

    private val typeUiState: CoverUiState.TypeUiState
        get() = list.filterIsInstance<CoverUiState.TypeUiState>().first()

    private val moreUiState: CoverUiState.MoreUiState
        get() = list.filterIsInstance<CoverUiState.MoreUiState>().first()

    private val sortUiState: CoverUiState.SortUiState
        get() = list.filterIsInstance<CoverUiState.SortUiState>().first()

    init {
        // The copy arguments are positional, so they follow the declared property order of each
        // CoverUiState subtype.
        districtView = DistrictView(
            context,
            onResetClick = {
                onResetClick(districtUiState.copy(0, setOf("")))
            },
            onConfirmClick = { index, ids ->
                onConfirmClick(districtUiState.copy(index, ids))
            },
        )

        priceView = PriceView(
            context,
            onResetClick = {
                onResetClick(priceUiState.copy(null, null, setOf()))
            },
            onConfirmClick = { min, max, ids ->
                onConfirmClick(priceUiState.copy(min, max, ids))
            }
        )

        typeView = TypeView(
            context,
            onResetClick = {
                onResetClick(typeUiState.copy(setOf()))
            },
            onConfirmClick = {
                onConfirmClick(typeUiState.copy(it))
            }
        )

        moreView = MoreView(
            context,
            onResetClick = {
                onResetClick(moreUiState.copy(setOf()))
            },
            onConfirmClick = {
                onConfirmClick(moreUiState.copy(it))
            }
        )

        sortView = SortView(
            context,
            onResetClick = {
                onResetClick(sortUiState.copy(0))
            },
            onConfirmClick = {
                onConfirmClick(sortUiState.copy(it))
            }
        )

        // All five panels share one FrameLayout, so visibility, not view order, decides which one
        // shows.
        frameLayout = FrameLayout(context).apply {
            addView(
                districtView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                priceView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                typeView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                moreView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                sortView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
        }
        addView(
            frameLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The bottom margin leaves two thirds of the screen width as empty scrim below the
                // panel. For example, a 1080 px wide display gives 1080 * 2 / 3 = 720 px.
                bottomMargin = context.resources.displayMetrics.let {
                    it.widthPixels * 2 / 3
                }
            }
        )

        // Being clickable makes the scrim consume taps so they do not reach the views underneath,
        // and it routes those taps to onCoverClick.
        isClickable = true
        setBackgroundColor(Color.parseColor("#99000000"))
        setOnClickListener {
            onCoverClick()
        }

        selectedIndex = -1
        list = emptyList()
    }

    fun updateUI(list: List<CoverUiState>, selectedIndex: Int) {
        // A selectedIndex of -1 hides the cover and leaves the stored list and index as they were,
        // so the getters keep returning the last states. Any other index must lie within list
        // bounds, or list[selectedIndex] throws.
        isVisible = selectedIndex != -1
        if (list.isNotEmpty() && selectedIndex != -1) {
            updateUI(list[selectedIndex])
            this.list = list
            this.selectedIndex = selectedIndex
        }
    }

    private fun updateUI(coverUiState: CoverUiState) {
        // The same flags decide which panel is filled and which is visible, so the panel shown
        // always matches the state passed in.
        val ui = coverUiState is CoverUiState.DistrictUiState
        if (ui) updateUI(coverUiState as CoverUiState.DistrictUiState)

        val pui = coverUiState is CoverUiState.PriceUiState
        if (pui) updateUI(coverUiState as CoverUiState.PriceUiState)

        val tui = coverUiState is CoverUiState.TypeUiState
        if (tui) updateUI(coverUiState as CoverUiState.TypeUiState)

        val mui = coverUiState is CoverUiState.MoreUiState
        if (mui) updateUI(coverUiState as CoverUiState.MoreUiState)

        val sui = coverUiState is CoverUiState.SortUiState
        if (sui) updateUI(coverUiState as CoverUiState.SortUiState)

        // Visibility is set after the content is filled, so a panel never appears with stale data.
        districtView.isVisible = ui
        priceView.isVisible = pui
        typeView.isVisible = tui
        moreView.isVisible = mui
        sortView.isVisible = sui

        // 隐藏下方键盘
        if (!pui) priceView.hideSoftInput()
    }

    private fun updateUI(districtUiState: CoverUiState.DistrictUiState) {
        districtView.updateUI(
            districtUiState.selectedDistrictIndex,
            districtUiState.selectedStreetIndex,
            districtUiState.list,
            districtUiState.payload
        )
    }

    private fun updateUI(priceUiState: CoverUiState.PriceUiState) {
        priceView.updateUI(
            priceUiState.minPrice,
            priceUiState.maxPrice,
            priceUiState.list,
            priceUiState.selectedIndex
        )
    }

    private fun updateUI(typeUiState: CoverUiState.TypeUiState) {
        typeView.updateUI(typeUiState.list, typeUiState.payload, typeUiState.selectedIndex)
    }

    private fun updateUI(moreUiState: CoverUiState.MoreUiState) {
        moreView.updateUI(moreUiState.list, moreUiState.payload, moreUiState.selectedIndex)
    }

    private fun updateUI(sortUiState: CoverUiState.SortUiState) {
        sortView.updateUI(sortUiState.list, sortUiState.selectedIndex)
    }

}
