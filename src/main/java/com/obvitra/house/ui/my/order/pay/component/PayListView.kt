/*
 * Lays out key and value rows vertically for a payment summary. updateUiState rebuilds all
 * children from a list of pairs and keeps that list in the view tag, so an equal list is skipped.
 * Each row is a private PayPairView that holds a grey key label and a bold, darker value label
 * side by side.
 */
package com.obvitra.house.ui.my.order.pay.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import com.google.android.material.textview.MaterialTextView

class PayListView(context: Context): LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun updateUiState(list: List<Pair<String, String>>) {
        // Kotlin list equality compares elements, so two separate lists both holding "Price" to
        // "10" count as equal and the second call changes nothing.
        if (tag == list) {
            return
        }
        tag = list
        removeAllViews()
        list.forEachIndexed { i, it ->
            addView(
                PayPairView(context).apply {
                    updateUiState(it.first, it.second)
                },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            // A zero-height spacer with weight 1 follows every row after the first; rows A, B and
            // C give A, B, spacer, C, spacer, and the spacers split any leftover height.
            if (i > 0) {
                addView(
                    Space(context),
                    LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
                )
            }
        }
    }

    private class PayPairView(context: Context) : LinearLayout(context) {
        private val tvKey = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF666666"))
        }
        private val tvValue = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF333333"))
        }

        init {
            addView(
                tvKey,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                tvValue,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            // Centers the two labels vertically when their heights differ.
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(key: String, value: String) {
            // A full-width colon is appended to the key, so "Total" shows as "Total：" before the
            // value.
            tvKey.text = "$key："
            tvValue.text = "$value"
        }
    }
}
