/*
 * A vertical block that shows a listing's title, subtitle and price row, with every child built
 * and styled in code. Property initializers run in declaration order, so the title sits above the
 * subtitle and the price row comes last, and the init block sets the vertical orientation only
 * after all three are added. updateUI is the only way in: it writes the two texts and passes the
 * five price fields on to HousePriceView unchanged.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class HouseInfoView(context: Context) : LinearLayout(context) {

    private val tvTitle = MaterialTextView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        it.includeFontPadding = false
        it.textSize = 13f
        it.typeface = Typeface.DEFAULT_BOLD
        it.setTextColor(Color.parseColor("#111C34"))
        it.maxLines = 2
        it.ellipsize = TextUtils.TruncateAt.END
        // Adds 2dp of extra space between the title's lines, while the multiplier of 1 keeps the
        // normal line height.
        it.setLineSpacing(it.dpToPx(2f), 1f)
    }

    private val tvSubTitle = MaterialTextView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        it.includeFontPadding = false
        it.textSize = 10f
        it.typeface = Typeface.DEFAULT
        it.setTextColor(Color.parseColor("#111C34"))
        it.maxLines = 1
        it.ellipsize = TextUtils.TruncateAt.END
        (it.layoutParams as LayoutParams).apply {
            // The cast holds because addView just attached LinearLayout params, and assigning them
            // back makes the new margin take effect.
            topMargin = it.dpToPxInt(8f)
        }.let { layoutParams -> it.layoutParams = layoutParams }
    }

    private val housePriceView = HousePriceView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        (it.layoutParams as LayoutParams).apply {
            topMargin = dpToPxInt(8f)
        }.let { layoutParams -> it.layoutParams = layoutParams }
    }

    init {
        orientation = VERTICAL
    }

    /**
     * A null title or subtitle empties its label, because TextView shows null as empty text.
     */
    fun updateUI(
        title: String?,
        subTitle: String?,
        totalPrice: String?,
        totalPriceUnit: String?,
        unitPrice: String?,
        unitPriceUnit: String?,
        priceType: String?
    ) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        housePriceView.updateUI(totalPrice, totalPriceUnit, unitPrice, unitPriceUnit, priceType)
    }

}
