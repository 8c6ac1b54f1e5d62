/*
 * Wraps NewsItemView3 in a white card with 6dp corners, 8dp content padding and no stroke.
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
internal class NewsItemCardView3(context: Context) : MaterialCardView(context) {
    private val newsItemView3 = NewsItemView3(context)

    init {
        addView(newsItemView3, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        // A zero stroke width together with a transparent stroke color keeps any outline from
        // being drawn.
        strokeColor = Color.TRANSPARENT
    }

    /**
     * tripe is a Triple of three nullable strings, passed on as one object; title, viewNum and
     * time are non-null.
     */
    fun updateUI(
            title: String,
            tripe: Triple<String?, String?, String?>,
            viewNum: Pair<Int, String>,
            time: Pair<Int, String>) {
        newsItemView3.updateUI(title, tripe, viewNum, time)
    }
}
