/*
 * Builds a price filter panel stacked vertically: the price editor with its preset grid, a
 * reset/confirm bar, and a dimmed area that dismisses the panel when tapped. It keeps the typed
 * minimum and maximum, the chosen preset index and the current list triple as its own state. It
 * also keeps the two ways of choosing a price exclusive: typing either bound clears the preset
 * choice, and picking a preset empties both typed bounds. Confirm passes the stored min, max and
 * index to onConfirm, and the reset, confirm and dismiss paths all hide the soft keyboard first.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class SingleChoicePrice(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (String, String, Int) -> Unit,
    onDismiss: () -> Unit
) : LinearLayout(context) {
    /**
     * Editing either bound stores the text and re-sends the list with index -1, which drops any
     * highlighted preset. Choosing a preset, or -1 when the highlighted one is tapped again,
     * clears both text fields before the index is applied. Focus changes are ignored.
     */
    private val priceView =
        SinglePriceView(context, { minPrice = it;setPrice(-1, this.triple) },
            { maxPrice = it;setPrice(-1, this.triple) },
            {

            }, {
                hideSoftInput()
                setMinPrice("")
                setMaxPrice("")
                setPrice(it, this.triple)
            })

    private val resetConfirmLayout = ResetConfirmLayout(context, {
        hideSoftInput()
        onReset()
    }, {
        hideSoftInput()
        onConfirm(minPrice, maxPrice, selectedIndex)
    })

    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var selectedIndex = -1
    /**
     * Only the third element, the preset list, is read in this class; the first two are stored and
     * passed along unchanged.
     */
    private var triple = Triple(first = "", second = "", third = listOf<Pair<String, String>>())
    private fun getList(): List<Pair<String, String>> {
        return triple.third
    }

    init {
        val vClose = View(context).apply {
            setBackgroundColor(Color.parseColor("#99111C34"))
            setOnClickListener {
                hideSoftInput()
                onDismiss()
            }
        }
        addView(priceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(resetConfirmLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The weight of 3 gives the scrim the height left over by the two wrap-content children
        // above it.
        addView(vClose, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f))
        orientation = VERTICAL
        // Clickable, so taps on the panel's own blank areas are consumed here instead of reaching
        // the views underneath.
        isClickable = true
    }

    /**
     * Each setter writes its field and also pushes the value to priceView, so the stored state and
     * what is on screen stay in step.
     */
    fun dispatchUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Int,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        setMinPrice(minPrice)
        setMaxPrice(maxPrice)
        setPrice(selectedIndex, triple)
    }

    private fun setMinPrice(minPrice: String) {
        this.minPrice = minPrice
        priceView.setMinPrice(this.minPrice)
    }

    private fun setMaxPrice(maxPrice: String) {
        this.maxPrice = maxPrice
        priceView.setMaxPrice(this.maxPrice)
    }

    private fun setPrice(selectedIndex: Int, triple: Triple<String, String, List<Pair<String, String>>>) {
        this.selectedIndex = selectedIndex
        this.triple = triple
        priceView.updateUiState(this.selectedIndex, getList())
    }

    fun hideSoftInput() {
        priceView.hideSoftInput()
    }
}
