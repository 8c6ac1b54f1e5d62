/*
 * Shows a dimmed overlay holding four filter panels stacked in one inner FrameLayout, with only
 * the panel for the chosen state visible. updateUI(list, selectedIndex) stores the state list and
 * sends the chosen state to a type-specific overload, which loads that panel and switches
 * visibility. Each panel's reset and confirm callbacks rebuild the current state of their own kind
 * from the stored list with copy and pass it on. Tapping the dim area calls onCoverClick.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import jetpack.aac.viewmodel.CommunityCoverUiState

class CoverView(
    context: Context, onResetClick: (CommunityCoverUiState) -> Unit,
    onConfirmClick: (CommunityCoverUiState) -> Unit,
    onCoverClick: () -> Unit
) : FrameLayout(context) {
    /**
     * The reset and confirm callbacks both copy the stored DistrictUiState, replacing only setId
     * and selectedSet.
     */
    private val districtView: DistrictView =
        DistrictView(
            context,
            { setId, selectedSet ->
                onResetClick(getDistrictUiState().copy(setId = setId, selectedSet = selectedSet))
            },
            { setId, selectedSet ->
                onConfirmClick(getDistrictUiState().copy(setId = setId, selectedSet = selectedSet))
            })
    /**
     * Only min, max and selectedIndex from the callback go into the copied PriceUiState.
     */
    private val priceView: PriceView =
        PriceView(context,
            { min, max, setId, selectedIndex ->
                onResetClick(
                    getPriceUiState().copy(
                        minPrice = min, maxPrice = max,
                        selectedIndex = selectedIndex
                    )
                )
            },
            { min, max, setId, selectedIndex ->
                onConfirmClick(
                    getPriceUiState().copy(
                        minPrice = min, maxPrice = max,
                        selectedIndex = selectedIndex
                    )
                )
            })
    private val moreView: MoreView =
        MoreView(
            context,
            {
                // The map from MoreView replaces selectedMap; every other field comes from the
                // stored MoreUiState.
                onResetClick(getMoreUiState().copy(selectedMap = it))
            },
            {
                onConfirmClick(getMoreUiState().copy(selectedMap = it))
            })
    private val sortView: SortView =
        SortView(
            context,
            { setId, sort ->
                onResetClick(getSortUiState().copy(selectedIndex = sort))
            },
            { setId, sort ->
                onConfirmClick(getSortUiState().copy(selectedIndex = sort))
            })
    /**
     * All four panels share this container and overlap at the top, so visibility alone decides
     * which one shows.
     */
    private val frameLayout = FrameLayout(context).apply {
        addView(districtView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(priceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(moreView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(sortView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        addView(
            frameLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The margin caps the panel area's height, leaving dim space below it to tap. For
                // example, on a screen 1080 px wide, the margin is 1080 * 2 / 3 = 720 px.
                bottomMargin = context.resources.displayMetrics.widthPixels * 2 / 3
            })
        // This makes the overlay consume taps, so they do not reach the views beneath it.
        isClickable = true
        setBackgroundColor(Color.parseColor("#99000000"))
        setOnClickListener {
            onCoverClick()
        }
    }

    /**
     * These getters read the list stored by updateUI. first() throws NoSuchElementException unless
     * the list holds a state of the requested type, so callbacks rely on updateUI having run with
     * a full list.
     */
    private fun getDistrictUiState(): CommunityCoverUiState.DistrictUiState =
        list.filterIsInstance<CommunityCoverUiState.DistrictUiState>().first()

    private fun getPriceUiState(): CommunityCoverUiState.PriceUiState =
        list.filterIsInstance<CommunityCoverUiState.PriceUiState>().first()

    private fun getMoreUiState(): CommunityCoverUiState.MoreUiState =
        list.filterIsInstance<CommunityCoverUiState.MoreUiState>().first()

    private fun getSortUiState(): CommunityCoverUiState.SortUiState =
        list.filterIsInstance<CommunityCoverUiState.SortUiState>().first()

    /**
     * Stays -1 until updateUI receives an index other than -1.
     */
    private var selectedIndex = -1
    private var list: List<CommunityCoverUiState> = emptyList()

    fun updateUI(list: List<CommunityCoverUiState>, selectedIndex: Int) {
        // An index of -1 hides the whole overlay. In that case, and when the list is empty, the
        // stored list and index are left unchanged.
        visibility = if (selectedIndex != -1) View.VISIBLE else View.GONE
        if (list.isNotEmpty() && selectedIndex != -1) {
            // For example, selectedIndex 1 shows the panel for whatever state sits at list[1],
            // whatever its type.
            updateUI(list[selectedIndex])
            this.list = list
            this.selectedIndex = selectedIndex
        }
    }

    private fun updateUI(coverUiState: CommunityCoverUiState) {
        // Each branch smart-casts and calls the matching private overload to load that panel's
        // data.
        when (coverUiState) {
            is CommunityCoverUiState.DistrictUiState -> updateUI(coverUiState)
            is CommunityCoverUiState.PriceUiState -> updateUI(coverUiState)
            is CommunityCoverUiState.MoreUiState -> updateUI(coverUiState)
            is CommunityCoverUiState.SortUiState -> updateUI(coverUiState)
        }
        districtView.visibility =
            if (coverUiState is CommunityCoverUiState.DistrictUiState) View.VISIBLE else View.GONE
        priceView.visibility =
            if (coverUiState is CommunityCoverUiState.PriceUiState) View.VISIBLE else View.GONE
        moreView.visibility =
            if (coverUiState is CommunityCoverUiState.MoreUiState) View.VISIBLE else View.GONE
        sortView.visibility =
            if (coverUiState is CommunityCoverUiState.SortUiState) View.VISIBLE else View.GONE
        // Runs on every switch to a non-price panel, including when the price panel was already
        // hidden.
        if (coverUiState !is CommunityCoverUiState.PriceUiState) {
            priceView.hideSoftInput()
        }
    }

    private fun updateUI(districtUiState: CommunityCoverUiState.DistrictUiState) {
        districtView.updateUI(districtUiState.list, districtUiState.setId, districtUiState.selectedSet)
    }

    private fun updateUI(priceUiState: CommunityCoverUiState.PriceUiState) {
        priceView.updateUI(priceUiState.minPrice,priceUiState.maxPrice,priceUiState.setId,priceUiState.list,priceUiState.selectedIndex)
    }

    private fun updateUI(moreUiState: CommunityCoverUiState.MoreUiState) {
        moreView.updateUI(moreUiState.list,moreUiState.selectedMap)
    }

    private fun updateUI(sortUiState: CommunityCoverUiState.SortUiState) {
        sortView.updateUI(sortUiState.setId,sortUiState.list,sortUiState.selectedIndex)
    }
}
