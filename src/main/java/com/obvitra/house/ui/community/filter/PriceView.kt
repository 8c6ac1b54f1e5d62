/*
 * Shows a price filter panel with a title, typed min/max price inputs, a list of preset ranges and
 * a reset/confirm bar pinned over the bottom edge. The typed range and the preset choice exclude
 * each other. Tapping a preset clears the typed values, and a true report from the edit layout
 * clears the preset. The pending values stay in this view until confirm hands them to the caller.
 * updateUI must run with a non-empty list first, so that setId and the list the two callbacks
 * rebuild from are filled in.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Both callbacks receive arguments in the order min price, max price, setId, selected preset key.
 */
class PriceView(context: Context, onResetClick: (String?, String?,String?, String?) -> Unit,onConfirmClick: (String?, String?, String?, String?) -> Unit) : FrameLayout(context) {

    private val tvTitle: MaterialTextView
    private val priceEditLayout: PriceEditLayout
    private val cellListView: PriceListView
    private val linearLayout: LinearLayout
    private val resetConfirmView: ResetConfirmLayout
    /**
     * The two values below and selectedIndex hold the pending choice that confirm reports; each
     * input path nulls the fields of the other path.
     */
    private var minPrice :String? = null
    private var maxPrice :String? = null
    private var selectedIndex :String? = null
    /**
     * Filled in by updateUI and passed back unchanged in every reset and confirm call.
     */
    internal var setId :String = ""
    /**
     * Kept so the edit callback can redraw the preset list with its selection cleared.
     */
    private var list: List<Pair<String, String>> = emptyList()

    init {

        tvTitle = MaterialTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
            text = "价格区间(万)"
        }

        // The first callback only acts on true: it drops the preset key and redraws the list with
        // nothing selected. The second one records each typed min/max pair.
        priceEditLayout = PriceEditLayout(context, {
            if (it) {
                selectedIndex = null
                cellListView.updateUI(setId,list,selectedIndex)
            }
        }, { min, max ->
            minPrice = min
            maxPrice = max
        })


        // A preset tap nulls both typed prices, stores the item key, empties the edit fields
        // through updateUI(null, null), then drops focus and the keyboard.
        cellListView = PriceListView(context){_,item ->
            minPrice = null
            maxPrice = null
            selectedIndex = item
            priceEditLayout.updateUI(minPrice,maxPrice)
            priceEditLayout.clearEditFocus()
            priceEditLayout.hideSoftInput()
        }.apply {
            setPadding(dpToPxInt(12f), paddingTop, dpToPxInt(12f), paddingBottom)
        }


        linearLayout = LinearLayout(context).apply {

        }

        // Reset reports null prices and a null selection with the current setId. It does not
        // change this view's own fields.
        resetConfirmView = ResetConfirmLayout(context, { onResetClick(null,null,setId,null) }) {
            // Focus and the keyboard are dismissed before the values are passed to the caller.
            priceEditLayout.clearEditFocus()
            priceEditLayout.hideSoftInput()
            onConfirmClick(minPrice,maxPrice,setId,selectedIndex)
        }



        linearLayout.apply {
            addView(tvTitle, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(22f)
                leftMargin = dpToPxInt(16f)
            })
            addView(priceEditLayout, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
                bottomMargin = dpToPxInt(16f)
                leftMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(16f)
            })
            addView(cellListView, LinearLayout.LayoutParams(-1, -2))
            orientation = LinearLayout.VERTICAL
        }

        // The column is added first and the bar second, so the bar draws on top of the column's
        // lower part.
        addView(linearLayout, LayoutParams(-1, -2))

        addView(resetConfirmView, LayoutParams(-1, -2, Gravity.BOTTOM))
        setBackground(ColorDrawable(Color.WHITE))

        // Keep the list content clear of the bottom reset/confirm bar
        resetConfirmView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val h = v.height
            // This runs on every layout pass of the bar, so the padding follows its measured
            // height. For example, a 120px bar gives the column 120px of bottom padding.
            linearLayout.setPadding(
                linearLayout.paddingLeft, linearLayout.paddingTop,
                linearLayout.paddingRight, h
            )
        }

    }

    fun updateUI(minPrice: String?, maxPrice: String?, setId: String,list: List<Pair<String, String>>,selectedIndex: String?) {
        // An empty list returns before anything is touched, so the earlier values, setId and views
        // all stay as they were.
        if(list.isEmpty()) return
        priceEditLayout.updateUI(minPrice,maxPrice)
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.setId = setId
        this.list = list
        this.selectedIndex = selectedIndex
        cellListView.updateUI(setId,list,selectedIndex)
    }

    /**
     * Lets the host close the keyboard opened by the price inputs.
     */
    fun hideSoftInput() {
        priceEditLayout.hideSoftInput()
    }

}
