/*
 * Stacks a title, a one-line subtitle, a tag row and a price block vertically, each 8dp below the
 * one before. updateInfo first pushes every value into its child, then hides each child whose
 * input is missing, so an absent row collapses instead of leaving a gap.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class HouseRightLayout(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvSubTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 11f
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val houseTagView = HouseTagLayout(context)
    private val housePriceView = HousePriceLayout(context)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvSubTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
        })
        addView(houseTagView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
        })
        addView(housePriceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
        })
        orientation = VERTICAL
    }

    fun updateInfo(
            title: String?,
            subTitle: String?,
            tags: List<String>?,
            totalPrice: Pair<String?, String?>?,
            unitPrice: Pair<String?, String?>?,
    ) {
        tvTitle.text = title
        tvSubTitle.text = subTitle

        houseTagView.updateHouseTags(tags)
        housePriceView.updatePrice(totalPrice, unitPrice)

        // Only null hides a text row; an empty string keeps the view visible.
        tvTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        tvSubTitle.visibility = if (subTitle == null) View.GONE else View.VISIBLE
        // Tags are hidden for both null and an empty list, the same two cases in which
        // updateHouseTags adds no views.
        houseTagView.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The price block stays visible when either pair is non-null, even if both halves of that
        // pair are null; it is hidden only when both pairs are null.
        housePriceView.visibility = if (totalPrice == null && unitPrice == null) View.GONE else View.VISIBLE
    }
}
