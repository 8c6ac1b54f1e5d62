/*
 * Builds a horizontal price row: the total price in bold red, then the unit price in small grey
 * text 6dp to its right, then a trend icon pushed to the far right. Gravity.BOTTOM lines up the
 * bottoms of the 14sp and 10sp texts. updatePrice sets both texts and chooses the icon from
 * priceType, using drawables loaded once per view.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class DetailHousePriceLayout(context: Context) : LinearLayout(context) {

    private val tvTotalPrice = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FFE6452C"))
    }

    private val tvUnitPrice = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 10f
        setTextColor(Color.parseColor("#FF858C9C"))
    }

    private val space = Space(context)

    private val ivPriceTrend = ImageView(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(
            tvTotalPrice,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            tvUnitPrice,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = this@DetailHousePriceLayout.dpToPxInt(6f)
            }
        )
        // The Space has zero width and weight 1, so it takes all leftover width. This keeps the
        // icon at the right end however long the prices are.
        addView(
            space,
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        )
        // The icon keeps a fixed 28×14dp box whether or not a drawable is set, so the texts do not
        // shift when the icon appears or disappears.
        addView(
            ivPriceTrend,
            LayoutParams(this@DetailHousePriceLayout.dpToPxInt(28f), this@DetailHousePriceLayout.dpToPxInt(14f))
        )
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    /**
     * Both drawables are looked up once, after init runs, and are reused on every update. Either
     * may be null if the lookup returns nothing.
     */
    private val up = ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_rise)
    private val down = ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_fall)

    fun updatePrice(
        totalPrice: String?,
        unitPrice: String?,
        priceType: String?
    ) {
        tvTotalPrice.text = totalPrice
        tvUnitPrice.text = unitPrice
        // A null result clears any icon left from the previous call.
        ivPriceTrend.setImageDrawable(getLeftDrawable(priceType))
    }

    /**
     * Maps the type code to an icon: "099001" gives the rise drawable, "099002" gives the fall
     * drawable, and null or any other value gives null.
     */
    private fun getLeftDrawable(priceType: String?): Drawable? {
        val drawable = when (priceType) {
            "099001" -> up
            "099002" -> down
            else -> null
        }
        drawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        return drawable
    }
}
