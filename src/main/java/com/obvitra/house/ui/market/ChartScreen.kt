/*
 * Builds a view holding one line chart with three series. The chart is styled once as the field
 * initialises and is then attached in init. Nothing is plotted until updateUiState runs, which
 * fills new data sets with random values, replaces the chart's data and replays the x-axis
 * animation, so every call redraws different lines.
 */
package com.obvitra.house.ui.market

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartScreen(context: Context) : ConstraintLayout(context) {

    private val lineChart: LineChart = LineChart(context).apply {
        setBackgroundColor(Color.WHITE)
        setDrawBorders(false)
        setBorderColor(Color.parseColor("#FF858C9C"))
        setBorderWidth(0.5f)
        description.text = ""
        legend.apply {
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
            // The left axis is pinned to 0..24, and the random y ranges in updateUiState (1..7,
            // 7..9 and 10..24) all fall inside it, so no point is clipped and the scale stays the
            // same between calls.
            axisMinimum = 0f
            axisMaximum = 24f
            textColor = Color.parseColor("#FF858C9C")
            textSize = 10f
        }

        axisRight.isEnabled = false

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textColor = Color.parseColor("#FF515A6B")
            textSize = 10f
        }
        // A marker is drawn only for a highlighted entry, and only the third data set allows
        // highlighting, so this marker appears just on its points.
        setDrawMarkers(true)

        marker = MarkerView(context,R.layout.item_marker_view)
    }

    init {
        // Sizes of 0 mean match-constraints; with both sides pinned to the parent, the "H,16:9"
        // ratio derives the height from the width, e.g. 1600 px wide gives 900 px tall.
        addView(lineChart, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,16:9"
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        setBackgroundColor(Color.parseColor("#33ff0000"))
        setPadding(0, 500, 0, 0)
    }

    fun updateUiState() {
        // Every series uses x = 1..7, so all three share the same seven x positions, while each y
        // is drawn on its own by random().
        val rv = 1..7
        val e1 = (1..7).map { Entry(it * 1f, rv.random() * 1f) }
        val e2 = (1..7).map { Entry(it * 1f, (7..9).random() * 1f) }
        // Each entry here carries a drawable, which is painted at its point because this set
        // enables setDrawIcons.
        val e3 = (1..7).map { Entry(it * 1f, (10..24).random() * 1f, ContextCompat.getDrawable(context, R.drawable.ic_1228_1_mi)) }
        // Highlighting is off for this series and the next, so tapping their points neither
        // highlights them nor shows the marker.
        val s1 = LineDataSet(e1, "本小区").apply {
            lineWidth = 1.5f
            color = Color.parseColor("#FF3780FF")
            isHighlightEnabled = false
            setDrawValues(false)
            setCircleColor(Color.parseColor("#FF3780FF"))
            circleHoleColor = Color.WHITE
        }
        val s2 = LineDataSet(e2, "天通苑").apply {
            lineWidth = 1.5f
            color = Color.parseColor("#FFFFBF30")
            isHighlightEnabled = false
            setDrawValues(false)
            setCircleColor(Color.parseColor("#FFFFBF30"))
            circleHoleColor = Color.WHITE
        }
        val s3 = LineDataSet(e3, "昌平").apply {
            lineWidth = 2f
            color = Color.parseColor("#FFC5CAD5")
            // With a transparent highlight colour, a tapped point shows the marker without visible
            // highlight lines.
            highLightColor = Color.TRANSPARENT
            setCircleColor(Color.parseColor("#FFC5CAD5"))
            circleHoleColor = Color.WHITE
            circleHoleRadius = 2f
            circleRadius = 4f
            setDrawCircles(true)
            setDrawCircleHole(true)
            setDrawIcons(true)
            setDrawValues(false)
            isHighlightEnabled = true
            setVisible(true)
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
        }
        // Assigning new LineData drops everything from a previous call; animateX then reveals the
        // lines left to right over 1500 ms at a constant speed.
        lineChart.data = LineData(s1, s2, s3)
        lineChart.animateX(1500, Easing.Linear)
    }
}
