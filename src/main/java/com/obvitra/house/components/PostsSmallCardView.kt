/*
 * Places a PostsSmallItemLayout inside a white MaterialCardView with rounded corners, equal
 * padding and no stroke. updateUI forwards the title, the view and time pairs and the thumbnail
 * string unchanged.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import kotlin.Pair

class PostsSmallCardView(context: Context) : MaterialCardView(context) {

    private val smallItemLayout = PostsSmallItemLayout(context)

    init {
        // The child fills the card's width, and the card's height follows the child.
        addView(smallItemLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentPadding(
            dpToPxInt(8f), dpToPxInt(8f),
            dpToPxInt(8f), dpToPxInt(8f)
        )
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = 0
    }

    fun updateUI(title: String, viewNum: Pair<Int, String>, time: Pair<Int, String>, thumbnail: String) =
        smallItemLayout.updateUI(title, viewNum, time, thumbnail)
}
