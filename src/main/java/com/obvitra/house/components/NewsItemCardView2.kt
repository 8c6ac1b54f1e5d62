/*
 * Wraps NewsItemView2 in a white card with 6dp corners, 8dp content padding and no stroke.
 * updateUI forwards its arguments unchanged.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
internal class NewsItemCardView2(context: Context) : MaterialCardView(context) {
    private val newsItemView2 = NewsItemView2(context)

    init {
        addView(newsItemView2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        // A zero stroke width together with a transparent stroke color keeps any outline from
        // being drawn.
        strokeColor = Color.TRANSPARENT
    }

    /**
     * Here the thumbnail comes second, before viewNum and time, and is passed on in that same
     * order.
     */
    fun updateUI(title: String, thumbnail: String, viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        newsItemView2.updateUI(title, thumbnail, viewNum, time)
    }
}
