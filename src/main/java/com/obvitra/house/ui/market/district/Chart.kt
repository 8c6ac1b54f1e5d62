/*
 * Extension functions give a LineChart and a LineDataSet a shared look, and each returns its
 * receiver so it can be chained after construction. The chart style also installs a marker and a
 * selection listener. The listener reads the tapped entry's data object and passes two formatted
 * strings to the marker, but only when that object is a DistrictDetailViewModel.ChartItemUiState.
 */
package com.obvitra.house.ui.market.district

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

fun LineChart.applyDefaultStyle(): LineChart = apply {
    // Dragging stays on while every zoom gesture is off, so the user can pan but not rescale.
    isDragEnabled = true
    isDoubleTapToZoomEnabled = false
    setScaleEnabled(false)
    setPinchZoom(false)
    setDrawBorders(false)
    setBorderColor(Color.parseColor("#FF858C9C"))
    setBorderWidth(0.5f)
    setNoDataText("")
    description.text = ""

    legend.apply {
        // The legend is switched off, so the alignment, form and text settings below have no
        // visible effect unless it is enabled again.
        isEnabled = false
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        verticalAlignment = Legend.LegendVerticalAlignment.TOP
        form = Legend.LegendForm.CIRCLE
        formSize = 12f
        textSize = 12f
        textColor = Color.parseColor("#FF515A6B")
    }

    axisLeft.apply {
        axisLineWidth = 0f
        axisLineColor = Color.TRANSPARENT
        gridLineWidth = 0.5f
        gridColor = Color.parseColor("#FFE2E4EA")
        textColor = Color.parseColor("#FF858C9C")
        textSize = 10f
    }

    axisRight.isEnabled = false

    xAxis.apply {
        setDrawGridLines(false)
        setDrawAxisLine(false)
        // The true flag forces exactly six labels spaced evenly over the axis range, even where
        // that places labels between entries.
        setLabelCount(6, true)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = Color.parseColor("#FF515A6B")
        textSize = 10f
    }
    val markerView = MyMarkerView(context)
    markerView.setChartView(this)
    this.marker = markerView
    setDrawMarkers(true)
    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // Because both casts are safe, a null entry or one whose data is missing or of another
            // type leaves the marker text as it was; for an item with y 52345.8 the price string
            // shows 52345, since toInt truncates.
            val data = e?.data as? DistrictDetailViewModel.ChartItemUiState
            data?.let {
                (marker as? MyMarkerView)?.updateUiState("月份：${it.label}", "参考均价：${it.y.toInt()}元/m²")
            }
        }

        override fun onNothingSelected() {

        }
    })
}

fun LineDataSet.applyDefaultStyle(): LineDataSet = apply {
    isVisible = true
    isHighlightEnabled = true
    setDrawHorizontalHighlightIndicator(false)
    setDrawIcons(true)
    // The area under the line is filled with a vertical gradient that runs from translucent blue
    // at the top to transparent at the bottom.
    setDrawFilled(true)
    setDrawValues(false)
    // Circles are off, so the circle colour and radii set below only take effect if circles are
    // turned on again.
    setDrawCircles(false)
    setDrawCircleHole(false)
    fillDrawable = GradientDrawable().apply {
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        colors = intArrayOf(Color.parseColor("#333780FF"), Color.TRANSPARENT)
    }
    valueTextSize = 16f
    valueTextColor = Color.parseColor("#FF3780FF")
    valueTypeface = Typeface.DEFAULT_BOLD
    valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return super.getFormattedValue(value) + "中国人"
        }
    }

    axisDependency = YAxis.AxisDependency.LEFT
    form = Legend.LegendForm.CIRCLE

    highLightColor = Color.parseColor("#FF3780FF")
    lineWidth = 2f
    color = Color.parseColor("#FF3780FF")
    setCircleColor(Color.parseColor("#FF3780FF"))
    circleRadius = 4f
    circleHoleColor = Color.WHITE
    circleHoleRadius = 2f
}
