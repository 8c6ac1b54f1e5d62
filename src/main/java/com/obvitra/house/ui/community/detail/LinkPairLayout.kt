/*
 * Shows a fixed-width key next to a clickable value that fills the remaining width. The propertyId
 * is captured at construction, so every tap on the value calls onClick with that same id. updateUI
 * changes only the two texts, never the id.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.ui.house.detail.HDKeyTextView
import com.obvitra.house.ui.house.detail.HDLinkTextView
import com.obvitra.house.util.dpToPxInt
import kotlin.Pair
import kotlin.Unit

@SuppressLint("ViewConstructor")
internal class LinkPairLayout(
    context: Context,
    propertyId: String,
    onClick: (String) -> Unit,
) : LinearLayout(context) {
    // The invisible hint keeps the key column at a fixed width
    private val tvKey = HDKeyTextView(context).apply {
        hint = "小区概况"
        setHintTextColor(Color.TRANSPARENT)

    }
    private val tvValue = HDLinkTextView(context) {
        onClick(propertyId)
    }

    fun updateUI(pair: Pair<String, String>) {
        tvKey.text = pair.first
        tvValue.text = pair.second
    }

    init {
        addView(
            tvKey,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // MATCH_PARENT lets the link take all the space left after the key and its 10dp margin.
        addView(
            tvValue,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(10f)
            }
        )
        // Orientation and gravity are set after the children are added, which works because they
        // only take effect at layout time.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

}
