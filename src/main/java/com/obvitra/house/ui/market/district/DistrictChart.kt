/*
 * Shows a white rounded card with a title row, a tab row and a line chart for one series picked
 * from a list of named series. The constructor builds the view tree once, and updateUiState later
 * retitles the card, refreshes the tabs and replaces the chart data. onTabSelected is handed to
 * TabList, and the chart only changes when updateUiState is called again with another index.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel.ChartItemUiState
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

class DistrictChart(context: Context, onTabSelected: (Int) -> Unit) : ConstraintLayout(context) {
    private val tabList: TabList = TabList(context, onTabSelected)
    private val lineChart: LineChart = LineChart(context).applyDefaultStyle()
    private val tvTitle: TextView = MaterialTextView(context).apply {
        setTextColor("#FF111C34".toColorInt())
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        text = "挂牌历史"
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        addView(LinearLayout(context).apply {
            addView(LinearLayout(context).apply {
                addView(tvTitle, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(tabList, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(LinearLayout(context).apply {
                addView(MaterialTextView(context).apply {
                    setTextColor("#FF858C9C".toColorInt())
                    textSize = 10f
                    typeface = Typeface.DEFAULT_BOLD
                    text = "价格(元/m²)"
                }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(15f)
                    leftMargin = dpToPxInt(5f)
                })
                addView(lineChart, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                orientation = LinearLayout.VERTICAL
            }, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            orientation = LinearLayout.VERTICAL
        }, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,351:285"
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(6f)
            setColor(ColorStateList.valueOf(Color.WHITE))
        }
        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
    }

    fun updateUiState(communityName: String, list: List<Pair<String, List<ChartItemUiState>>>, selectedIndex: Int) {
        tvTitle.text = "${communityName}挂牌历史"
        tabList.updateUiState(list.map { it.first }, selectedIndex)
        // If selectedIndex is out of range, entries is empty. Each entry carries its
        // ChartItemUiState as data for the axis formatter, and it gets the circle drawable only
        // when its icon flag is true.
        val entries = list.getOrNull(selectedIndex)?.second.orEmpty().map {
            Entry(it.x, it.y, ContextCompat.getDrawable(context, R.drawable.ic_chart_circle_1).takeIf { _ -> it.icon }, it)
        }
        LineData(LineDataSet(entries, null).applyDefaultStyle()).run {
            // The min and max are computed first so that yMin and yMax below reflect these
            // entries.
            dataSets.forEach { it.calcMinMax() }

            var newLeftMinimum = yMin.toInt()
            var newLeftMaximum = yMax.toInt()

            // Widen the axis bounds outward to multiples of 500
            while (newLeftMinimum % 500 != 0) newLeftMinimum--
            while (newLeftMaximum % 500 != 0) newLeftMaximum++

            lineChart.axisLeft.apply {
                axisMinimum = newLeftMinimum.toFloat()
                axisMaximum = newLeftMaximum.toFloat()
                // Forcing exactly 6 labels puts them evenly between the bounds. For 12000–13500
                // that is a step of 300.
                setLabelCount(6, true)
            }

            lineChart.xAxis.valueFormatter = object : ValueFormatter() {
                // The rounded x is used as an index into entries, so a label lines up only if each
                // entry's x equals its position. Only entries that have an icon get their label,
                // and all others show an empty string.
                override fun getAxisLabel(value: Float, axis: AxisBase?): String = entries.getOrNull(value.roundToInt())?.takeIf { it.icon != null }?.run { data as ChartItemUiState }?.label ?: ""
            }

            // The chart draws values only while the entry count is below this limit, so entryCount
            // + 1 keeps every value visible at normal zoom.
            lineChart.maxVisibleValueCount = entryCount + 1
            lineChart.data = this
            // The line is redrawn left to right over 500 ms each time the data is replaced.
            lineChart.animateX(500, Easing.Linear)
        }
    }
}
