/*
 * Builds a white rounded card with a title, tab row, unit and legend line, and a line chart of up
 * to three price series. The constructor only lays out the views. Each updateUiState call
 * refreshes the title, tabs and legends first. It then plots the series of the selected tab,
 * rounds the Y axis outward to multiples of 500, and labels only the X positions whose point in
 * the first series has an icon.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.ui.market.district.TabList
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

/**
 * Tab taps go straight to onTabSelected; the card redraws only when updateUiState is called again.
 */
class StreetChart(
    context: Context,
    onTabSelected: (Int) -> Unit
) : ConstraintLayout(context) {

    private val tabList = TabList(context, onTabSelected)
    private val legendList = LegendList(context)
    private val lineChart = LineChart(context).applyDefaultStyle()

    private val tvTitle = MaterialTextView(context).apply {
        setTextColor(Color.parseColor("#FF111C34"))
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        text = "挂牌历史"
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        val topTitle = tvTitle

        val topLayout = LinearLayout(context).apply {
            // The title takes all width left after the wrap-content tabs and ellipsizes at one
            // line.
            addView(topTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(tabList, LinearLayout.LayoutParams(-2, -2))
        }

        val tvUnit = MaterialTextView(context).apply {
            setTextColor(Color.parseColor("#FF858C9C"))
            textSize = 10f
            typeface = Typeface.DEFAULT_BOLD
            text = "价格(元/m²)"
        }

        val legendLayout = LinearLayout(context).apply {
            addView(tvUnit, LinearLayout.LayoutParams(-2, -2).apply {
                leftMargin = dpToPxInt(5f)
            })
            // The weighted Space pushes the legend to the right edge, opposite the unit label.
            addView(Space(context), LinearLayout.LayoutParams(0, 0, 1f))
            addView(legendList, LinearLayout.LayoutParams(-2, -2))
        }

        val main = LinearLayout(context).apply {
            addView(topLayout, LinearLayout.LayoutParams(-1, -2))
            addView(legendLayout, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(15f)
            })
            addView(lineChart, LinearLayout.LayoutParams(-1, -1))
            orientation = LinearLayout.VERTICAL
        }

        // With zero width and height, the ratio keeps the width at the parent's and derives the
        // height as width × 285/351, e.g. 702 px wide gives 570 px tall.
        addView(main, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,351:285"
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })

        background = GradientDrawable().apply {
            cornerRadius = dpToPx(6f)
            color = ColorStateList.valueOf(Color.WHITE)
        }

        setPadding(
            dpToPxInt(12f),
            dpToPxInt(16f),
            dpToPxInt(12f),
            dpToPxInt(16f)
        )
    }

    /**
     * Each triple holds a tab title, a legend label and that tab's series list, and its position
     * in the list is the tab index.
     */
    fun updateUiState(
        communityName: String,
        selectedIndex: Int,
        list: List<Triple<String, String, List<List<StreetDetailViewModel.ChartItemUiState>>>>
    ) {
        tvTitle.text = communityName
        val titles = list.map { it.first }
        val legends = list.map { it.second }
        tabList.updateUiState(titles, selectedIndex)

        legendList.updateUiState(legends)

        // Tabs and legends are already updated, so an out-of-range selectedIndex leaves the chart
        // showing its previous data.
        val selectedData = list.getOrNull(selectedIndex)?.third ?: return

        // Missing series become empty lists, so three data sets are always built and colors stay
        // tied to positions 0–2.
        val values1 = selectedData.getOrNull(0) ?: emptyList()
        val values2 = selectedData.getOrNull(1) ?: emptyList()
        val values3 = selectedData.getOrNull(2) ?: emptyList()
        // Each point carries its source item as entry data, which the X-axis formatter reads back
        // to get the label.
        val entries1 = values1.map {
            Entry(
                it.x, it.y,
                if (it.icon) ContextCompat.getDrawable(context, R.drawable.ic_chart_circle_1) else null,
                it
            )
        }
        val entries2 = values2.map {
            Entry(
                it.x, it.y,
                if (it.icon) ContextCompat.getDrawable(context, R.drawable.ic_chart_circle_2) else null,
                it
            )
        }
        val entries3 = values3.map {
            Entry(
                it.x, it.y,
                if (it.icon) ContextCompat.getDrawable(context, R.drawable.ic_chart_circle_3) else null,
                it
            )
        }

        val dataSet1 = LineDataSet(entries1, legends.getOrNull(0))
        val dataSet2 = LineDataSet(entries2, legends.getOrNull(1))
        val dataSet3 = LineDataSet(entries3, legends.getOrNull(2))
        dataSet1.applyDefaultStyle().apply {
            color = Color.parseColor("#FF3780FF")
            highLightColor = Color.parseColor("#FF3780FF")
        }
        dataSet2.applyDefaultStyle().apply {
            color = Color.parseColor("#FFFFBF30")
            highLightColor = Color.parseColor("#FFFFBF30")
        }
        dataSet3.applyDefaultStyle().apply {
            color = Color.parseColor("#FFC5CAD5")
            highLightColor = Color.parseColor("#FFC5CAD5")
        }

        val lineData = LineData(dataSet1, dataSet2, dataSet3)

        // Extremes are computed for every set before the combined yMin and yMax are read below.
        lineData.dataSets.forEach {
            it.calcMinMax()
        }

        var min = lineData.yMin.toInt()
        var max = lineData.yMax.toInt()

        // toInt truncates, then the bounds move outward to multiples of 500: yMin 12340.6 gives
        // 12000 and yMax 15120 gives 15500. Negative values work too, since -120 % 500 is nonzero
        // and min falls to -500.
        while (min % 500 != 0) min--
        while (max % 500 != 0) max++

        lineChart.axisLeft.axisMinimum = min.toFloat()
        lineChart.axisLeft.axisMaximum = max.toFloat()
        // Forced count spreads six labels evenly over the range, e.g. 12000 to 15500 gives steps
        // of 700.
        lineChart.axisLeft.setLabelCount(6, true)

        // 横轴只为第一组中带图标的点显示标签
        lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            // The axis value is rounded and used as an index into the first series. Labels line up
            // only while that series' x values equal its list positions, and points without an
            // icon get an empty label.
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return entries1.let {
                    val entry = it.getOrNull(value.roundToInt())
                    if (entry?.icon != null)
                        return (entry.data as StreetDetailViewModel.ChartItemUiState).label
                    else ""
                }
            }
        }

        // The cap stays one above the total entry count, so the chart's visible-value limit is
        // never reached.
        lineChart.setMaxVisibleValueCount(lineData.entryCount + 1)
        lineChart.data = lineData
        // Assigning data before animating makes the 500 ms linear reveal run on the new series.
        lineChart.animateX(500, Easing.Linear)
    }
}
