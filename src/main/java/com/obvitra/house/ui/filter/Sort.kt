/*
 * Builds a vertical sort panel: a white scrollable SortListView, then a ResetConfirmLayout, then a
 * filler view that fills the remaining height and calls onDismiss when tapped. The panel keeps the
 * chosen index and the last dispatched triple. Taps in the list update the index through
 * onSortChange. The confirm callback reports whatever index is current when it fires.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

@SuppressLint("ViewConstructor")
class Sort(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (selectedIndex: Int) -> Unit,
    onDismiss: () -> Unit
) : LinearLayout(context) {

    private val sortListView = SortListView(context, ::onSortChange)
    /**
     * The lambda reads selectedIndex only when confirm fires, so it reports the latest tap rather
     * than the value at construction.
     */
    private val resetConfirmLayout = ResetConfirmLayout(context, onReset) {
        onConfirm(selectedIndex)
    }

    init {
        addView(NestedScrollView(context).apply {
            addView(sortListView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            setBackgroundColor(Color.WHITE)
        }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(resetConfirmLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(View(context).apply {
            setBackgroundColor(Color.parseColor("#99111C34"))
            // Height 0 with weight 1 makes this view take all leftover space below the list and
            // the button bar.
            setOnClickListener { onDismiss() }
        }, LayoutParams(MATCH_PARENT, 0, 1f))
        orientation = VERTICAL
        // A clickable view consumes touches, so taps on the panel's gaps do not fall through to
        // views beneath it.
        isClickable = true
    }

    /**
     * -1 matches no row index, so nothing is checked until dispatchUiState supplies an index.
     */
    private var selectedIndex = -1
    private var triple = Triple("", "", emptyList<Pair<String, String>>())
    /**
     * Only triple.third is read here; its pairs' second values become row labels. It is cached so
     * onSortChange can rebuild the rows without a new dispatch.
     */
    fun dispatchUiState(selectedIndex: Int, triple: Triple<String, String, List<Pair<String, String>>>) {
        this.selectedIndex = selectedIndex
        this.triple = triple
        sortListView.updateUI(triple.third, selectedIndex)
    }

    private fun onSortChange(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        sortListView.updateUI(triple.third, selectedIndex)
    }

}
