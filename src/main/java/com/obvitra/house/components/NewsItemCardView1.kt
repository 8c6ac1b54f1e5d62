/*
 * Wraps NewsItemView1 in a white card with 6dp corners, 8dp content padding and no stroke.
 * updateUI forwards its arguments in the same order.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
internal class NewsItemCardView1(context: Context) : MaterialCardView(context) {
    private val newsItemView1 = NewsItemView1(context)

    init {
        addView(newsItemView1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // A zero stroke width together with a transparent stroke color keeps any outline from
        // being drawn.
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    /**
     * Every argument is non-null and is passed through unchanged.
     */
    fun updateUI(title: String, viewNum: Pair<Int, String>, time: Pair<Int, String>, thumbnail: String) {
        newsItemView1.updateUI(title, viewNum, time, thumbnail)
    }
}
