/*
 * Builds one horizontal row showing a listing's total price and unit, its unit price and unit, and
 * a trend arrow at the far right. The child views are created once as fields and added in init in
 * a fixed order. updateUI then only swaps their text and the arrow image, so nothing is rebuilt on
 * each update.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 房源信息-价格展示
 */
internal class HousePriceView(context: Context) : LinearLayout(context) {

    private val tvTotalPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f // 14sp
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#E6452C"))
    }

    private val tvTotalPriceUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 11f // 11sp
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#E6452C"))
    }

    private val tvUnitPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 10f // 10sp
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#858C9C"))
    }

    private val tvUnitPriceUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 10f // 10sp
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#858C9C"))
    }

    private val ivTrend = ImageView(context)

    init {
        // 添加 View
        addView(tvTotalPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(tvTotalPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(tvUnitPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(tvUnitPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // The weighted zero-size Space takes all leftover width, so ivTrend always sits at the
        // right edge however short the price texts are.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(ivTrend, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

        // 布局参数需在 addView 之后才存在
        tvTotalPriceUnit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = tvTotalPriceUnit.dpToPxInt(2f) // 2dp
        }

        // The 6dp gap separates the total-price group from the unit-price group. The 2dp margins
        // keep each number tight to its own unit.
        tvUnitPrice.updateLayoutParams<LayoutParams> {
            leftMargin = tvUnitPrice.dpToPxInt(6f) // 6dp
        }

        tvUnitPriceUnit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = tvUnitPriceUnit.dpToPxInt(2f) // 2dp
        }

        orientation = HORIZONTAL
        // BOTTOM gravity lines up the mixed text sizes (14, 11 and 10sp) along their bottom edges
        // instead of their tops.
        gravity = Gravity.BOTTOM
    }

    /**
     * 更新 View 样式
     * @param totalPrice    总价    37
     * @param totalPriceUnit    总价单位    万
     * @param unitPrice 单价
     * @param unitPriceUnit 单位
     * @param priceType 价格类型
     */
    fun updateUI(
        totalPrice: String?, totalPriceUnit: String?,
        unitPrice: String?, unitPriceUnit: String?,
        priceType: String?
    ) {
        tvTotalPrice.text = totalPrice
        tvTotalPriceUnit.text = totalPriceUnit
        tvUnitPrice.text = unitPrice
        tvUnitPriceUnit.text = unitPriceUnit
        // 价格类型
        val trend = when (priceType) {
            "099001" -> R.drawable.ic_item_home_house_rise
            "099002" -> R.drawable.ic_item_home_house_fall
            else -> 0
        }
        ivTrend.setImageResource(trend)
    }

}
