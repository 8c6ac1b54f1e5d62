/*
 * Lays out a fixed ¥ sign, the price text and a navigation icon in one row; only the price
 * changes, through updateUI.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.util.dpToPxInt

// 单位 + 价格 + 进入图标
internal class HPriceLayout(context: Context) : LinearLayout(context) {

    private val tvUnit = HUnitTextView(context)
    private val tvPrice = HPriceTextView(context)

    private val ivNav = HNavImageView(context)

    init {
        addView(tvUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ivNav, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        tvUnit.text = "¥"
        // Spacing goes on the price and the icon as left margins, so the unit sign starts flush at
        // the row's left edge.
        tvPrice.updateLayoutParams<MarginLayoutParams> {
            leftMargin = dpToPxInt(4f)
        }

        ivNav.updateLayoutParams<MarginLayoutParams> {
            leftMargin = dpToPxInt(8f)
        }

        // Aligns children of different heights along the row's bottom edge rather than its top.
        gravity = Gravity.BOTTOM
        orientation = HORIZONTAL
    }

    fun updateUI(price:String?){
        tvPrice.text = price
    }
}
