/*
 * Builds a vertical text column in code: four children are created as fields, styled once in init,
 * and stacked with fixed top margins, and updateUI only swaps their contents. The price and the
 * arrow share one horizontal row, so the arrow stays on the price's line.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.util.dpToPxInt

/**
 * Text column beside a goods thumbnail: title, subtitle and sales count stacked, then the price
 * with a "›" arrow at the row's end that marks the item as tappable.
 */
internal class ArrowContentLayout(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context)
    private val tvSubTitle = MaterialTextView(context)
    private val tvSaleNum = MaterialTextView(context)
    private val priceRow = LinearLayout(context)
    private val priceView = PriceView(context)
    private val tvArrow = MaterialTextView(context)

    init {
        orientation = VERTICAL
        // Titles wrap to two lines and end in an ellipsis; the subtitle is cut at one line.
        tvTitle.apply {
            // With font padding off, the dp margins below are the real gaps between the lines of
            // text.
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        tvSubTitle.apply {
            includeFontPadding = false
            textSize = 11f
            setTextColor(Color.parseColor("#FF515A6B"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // The sales count has no line limit, so a long value wraps.
        tvSaleNum.apply {
            includeFontPadding = false
            textSize = 11f
            setTextColor(Color.parseColor("#FF8D93A0"))
        }
        tvArrow.apply {
            includeFontPadding = false
            textSize = 16f
            setTextColor(Color.parseColor("#FF8D93A0"))
            text = "›"
        }
        priceRow.orientation = HORIZONTAL
        priceRow.gravity = Gravity.CENTER_VERTICAL
        // The price takes the free width so the arrow sits at the right edge.
        priceRow.addView(priceView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        priceRow.addView(tvArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The order of addView is the stacking order: title, subtitle and sales count sit 6 dp
        // apart, and the price row sits 10 dp below them.
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvSubTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(6f)
        })
        addView(tvSaleNum, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(6f)
        })
        addView(priceRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(10f)
        })
    }

    /**
     * A null argument leaves that line empty; the price is handed to PriceView as it is.
     */
    fun updateUI(title: String?, subTitle: String?, saleNum: String?, price: String?) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        tvSaleNum.text = saleNum
        priceView.updateUI(price)
    }
}
