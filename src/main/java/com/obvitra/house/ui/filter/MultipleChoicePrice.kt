/*
 * Shows a price filter panel made of a price-entry view, a reset/confirm bar and a dimmed area
 * below them that dismisses the panel when tapped. Typed minimum and maximum prices and a set of
 * selected preset indices are kept here as mutually exclusive: typing either price empties the
 * selection, and picking presets empties both prices. Confirm hands all three values out
 * unchanged, and every button path hides the soft keyboard first.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

class MultipleChoicePrice(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (String, String, Set<Int>) -> Unit,
    onDismiss: () -> Unit,
) : LinearLayout(context) {
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var selectedIndex: Set<Int> = emptySet()

    //页面变量
    private val priceView: PriceView =
        PriceView(
            context, { minPrice = it;setPrice(emptySet(), triple) },
            { maxPrice = it;setPrice(emptySet(), triple) },
            {},
            {
                hideSoftInput()
                // Prices are emptied before the selection is applied, so the selection is the last
                // thing written even if emptying a price reports back through the callbacks above.
                setMinPrice("")
                setMaxPrice("")
                setPrice(it, triple)
            })
    private val resetConfirmLayout: ResetConfirmLayout = ResetConfirmLayout(
        context,
        {
            hideSoftInput()
            onReset.invoke()
        },
        {
            hideSoftInput()
            onConfirm.invoke(minPrice, maxPrice, selectedIndex)
        }
    )

    /**
     * Only the third part of the options triple, the label/value pairs, reaches the price view;
     * the first two parts are only stored.
     */
    private val list get() = triple.third
    fun dispatchUiState(
        minPrice: String, maxPrice: String,
        selectedIndex: Set<Int>,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        // Prices are written before the selection for the same ordering reason as in the preset
        // callback.
        setMinPrice(minPrice)
        setMaxPrice(maxPrice)
        setPrice(selectedIndex, triple)
    }

    private var triple: Triple<String, String, List<Pair<String, String>>> =
        Triple("", "", emptyList())

    private fun setMinPrice(minPrice: String) {
        this.minPrice = minPrice
        this.priceView.setMinPrice(minPrice)
    }

    private fun setMaxPrice(maxPrice: String) {
        this.maxPrice = maxPrice
        this.priceView.setMaxPrice(maxPrice)
    }

    private fun setPrice(selectedIndex: Set<Int>, triple: Triple<String, String, List<Pair<String, String>>>) {
        this.selectedIndex = selectedIndex
        this.triple = triple
        this.priceView.updateUiState(
            selectedIndex = selectedIndex,
            list = list
        )
    }

    init {
        val view = View(context).apply {
            setBackgroundColor(Color.parseColor("#99111C34"))
            setOnClickListener {
                hideSoftInput()
                onDismiss.invoke()
            }
        }
        // The two bars take their natural height, and the zero-height, weight-3 dim view takes
        // whatever height is left.
        addView(priceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(resetConfirmLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f))
        orientation = VERTICAL
        // Clickable keeps touches on the panel from reaching views behind it.
        isClickable = true
    }

    fun hideSoftInput() {
        priceView.hideSoftInput()
    }

}
