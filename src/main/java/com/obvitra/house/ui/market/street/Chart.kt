/*
 * Extension functions give MPAndroidChart line data sets and line charts a shared look: thin lines
 * with no dots, values or fill, and a chart that can be dragged but not zoomed. The chart shows
 * only the left axis and six bottom labels, and shows a marker when a point is tapped. Both
 * functions return their receiver, so they can be chained onto construction. When the tapped
 * entry's data is a StreetDetailViewModel.ChartItemUiState, its label and price fill the marker's
 * two text lines. Entries carrying other data leave the marker text unchanged.
 */
package com.obvitra.house.ui.market.street

import android.graphics.Color
import com.obvitra.house.ui.market.district.MyMarkerView
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Returns the same set, so it can be written as LineDataSet(entries, label).applyDefaultStyle().
 * Turning off the horizontal indicator leaves only the vertical highlight line.
 */
fun LineDataSet.applyDefaultStyle(): LineDataSet {
    val set = this
    set.isVisible = true
    set.isHighlightEnabled = true
    set.setDrawIcons(true)
    set.setDrawValues(false)
    set.setDrawFilled(false)
    set.setDrawCircles(false)
    set.setDrawCircleHole(false)
    set.setDrawHorizontalHighlightIndicator(false)
    set.lineWidth = 2f
    return set
}

fun LineChart.applyDefaultStyle(): LineChart {
    val chart = this
    chart.setDragEnabled(true)
    chart.setDoubleTapToZoomEnabled(false)
    chart.setScaleEnabled(false)
    chart.setPinchZoom(false)
    // The border colour and width below only show if borders are turned back on.
    chart.setDrawBorders(false)
    chart.setBorderColor(Color.parseColor("#FF858C9C"))
    chart.setBorderWidth(0.5f)
    // An empty no-data text means an empty chart draws nothing instead of the library's default
    // message.
    chart.setNoDataText("")
    chart.description.text = ""
    chart.legend.apply {
        // The legend is disabled, so the alignment, form and text settings below apply only if it
        // is enabled again.
        isEnabled = false
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        verticalAlignment = Legend.LegendVerticalAlignment.TOP
        form = Legend.LegendForm.CIRCLE
        formSize = 12f
        textSize = 12f
        textColor = Color.parseColor("#FF515A6B")
    }
    chart.axisLeft.apply {
        axisLineWidth = 0f
        axisLineColor = Color.TRANSPARENT
        gridLineWidth = 0.5f
        gridColor = Color.parseColor("#FFE2E4EA")
        textColor = Color.parseColor("#FF858C9C")
        textSize = 10f
    }
    chart.axisRight.apply {
        isEnabled = false
    }
    chart.xAxis.apply {
        setDrawGridLines(false)
        setDrawAxisLine(false)
        // Passing true forces exactly six labels, spread evenly from the axis minimum to its
        // maximum.
        setLabelCount(6, true)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = Color.parseColor("#FF515A6B")
        textSize = 10f
        granularity = 1f
    }
    // The marker is given its chart before it is installed, and setDrawMarkers makes it appear on
    // each highlight.
    val markerView = MyMarkerView(chart.context)
    markerView.chartView = chart
    chart.marker = markerView
    chart.setDrawMarkers(true)
    chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        // The price comes from the item's own y, cut off by toInt. For example, y 52345.8 shows as
        // 52345 yuan per square metre next to its month label.
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            (e?.data as? StreetDetailViewModel.ChartItemUiState)?.let { data ->
                (chart.marker as? MyMarkerView)?.updateUiState(
                    "月份：${data.label}", "参考均价：${data.y.toInt()}元/m²"
                )
            }
        }

        // A deselect does nothing here.
        override fun onNothingSelected() {

        }

    })
    return chart
}
