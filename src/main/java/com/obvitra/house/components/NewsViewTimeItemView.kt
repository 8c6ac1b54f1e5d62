/*
 * Shows an icon followed by a 12-size label in a horizontal row, with both children vertically
 * centered. updateUI takes the icon and the label from one Pair.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class NewsViewTimeItemView(context: Context) : LinearLayout(context) {

    private val ivLogo = ImageView(context)
    private val tvViewNum = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }

    init {
        addView(ivLogo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvViewNum, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // this@NewsViewTimeItemView is needed because, inside apply, this refers to the
            // LayoutParams and not to a view.
            leftMargin = dpToPxInt(this@NewsViewTimeItemView, 4f)
        })

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * pair.first must be a drawable resource id, because setImageResource resolves it; pair.second
     * becomes the label.
     */
    fun updateUI(pair: Pair<Int, String>) {
        ivLogo.setImageResource(pair.first)
        tvViewNum.text = pair.second
    }

}
