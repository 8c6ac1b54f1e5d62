/*
 * Shows a popup with the date and price of the highlighted chart point, and clears the highlight
 * two seconds after the latest update. It implements Runnable so it can post itself to the chart
 * view as that delayed clearing task.
 */
package com.obvitra.house.ui.market.district

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.github.mikephil.charting.components.MarkerView

@SuppressLint("ViewConstructor")
class MyMarkerView(ctx: Context) : MarkerView(ctx, R.layout.chart_marker), Runnable {

    private val tvPrice: TextView
    private val tvDate: TextView

    init {
        // This expects the layout's first child to be a container holding the date TextView and
        // then the price TextView; any other order makes these casts fail.
        val rlContainer = getChildAt(0) as ViewGroup
        rlContainer.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#99111C34")))
            cornerRadius = dpToPx(4f)
        }
        tvDate = rlContainer.getChildAt(0) as TextView
        tvPrice = rlContainer.getChildAt(1) as TextView
    }

    fun updateUiState(date: String, price: String) {
        // Cancelling the pending clear restarts the countdown, so each newly highlighted point
        // stays visible for the full delay.
        chartView?.removeCallbacks(this)
        tvDate.text = date
        tvPrice.text = price
        // Clear the highlight again after two seconds
        chartView?.postDelayed(this, 2000)
    }

    override fun run() {
        chartView?.highlightValues(emptyArray())
        chartView?.invalidate()
    }

}
