/*
 * Shows one key/value pair on a single line, vertically centred, with 10dp between the two texts.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class FDJSItemView(
    context: Context
) : LinearLayout(context) {
    private val tvKey = HDKeyTextView(context)
    private val tvValue = HDValueTextView(context)

    init {
        addView(tvKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvValue, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.leftMargin = dpToPxInt(10f)
        })
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * A null pair clears both texts, so a row can leave its right slot blank when the list has an
     * odd number of items.
     */
    fun updateUI(pair: Pair<String, String>?) {
        tvKey.text = pair?.first
        tvValue.text = pair?.second
    }
}
