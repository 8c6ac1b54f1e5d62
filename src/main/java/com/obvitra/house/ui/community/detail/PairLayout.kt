/*
 * Shows a fixed-width key and a plain value side by side, filled through updateUI. It works like
 * LinkPairLayout but has no click, and its value wraps its content instead of filling the row.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.ui.house.detail.HDKeyTextView
import com.obvitra.house.ui.house.detail.HDValueTextView
import com.obvitra.house.util.dpToPxInt
import kotlin.Pair

@SuppressLint("ViewConstructor")
internal class PairLayout(context: Context) : LinearLayout(context) {
    // The invisible hint keeps the key column at a fixed width
    private val tvKey = HDKeyTextView(context).apply {
        hint = "小区概况"
        setHintTextColor(Color.TRANSPARENT)

    }
    private val tvValue = HDValueTextView(context)

    /**
     * Both texts are replaced on each call; for Pair("a", "b") the key shows "a" and the value
     * shows "b".
     */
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
        addView(
            tvValue,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(10f)
            }
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
