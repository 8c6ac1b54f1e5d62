/*
 * Wraps a PostsBigItemLayout in a white MaterialCardView with rounded corners, equal padding on
 * all sides and no stroke. updateUI passes all four values unchanged to the inner layout.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import kotlin.Pair

class PostsBigCardView(context: Context) : MaterialCardView(context) {
    private val bigItemLayout = PostsBigItemLayout(context)
    init {
        // The inner layout fills the card's width, and the card's height follows the inner
        // layout's content.
        addView(bigItemLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = 0
    }

    fun updateUI(title: String, thumbnail: String, viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        bigItemLayout.updateUI(title, thumbnail, viewNum, time)
    }
}
