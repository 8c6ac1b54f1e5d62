/*
 * Wraps a PostsItemLayout in a white MaterialCardView with rounded corners, equal padding and no
 * stroke, and forwards updateUI to it unchanged.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import kotlin.Pair
import kotlin.Triple

class PostsCardView(context: Context) : MaterialCardView(context) {
    private val itemLayout: PostsItemLayout = PostsItemLayout(context)

    init {
        addView(itemLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentPadding(
            dpToPxInt(8f), dpToPxInt(8f),
            dpToPxInt(8f), dpToPxInt(8f)
        )
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = 0
    }

    /**
     * The three strings in tripe go to the left, centre and right thumbnails in that order, and
     * the two pairs go to the view-count-and-time row.
     */
    fun updateUI(
        title: String, tripe: Triple<String, String, String>,
        viewNum: Pair<Int, String>, time: Pair<Int, String>
    ) = itemLayout.updateUI(title, tripe, viewNum, time)
}
