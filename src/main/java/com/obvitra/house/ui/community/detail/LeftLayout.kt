/*
 * Shows one statistic as a bold red value followed by a smaller key on one row, with a grey
 * description line beneath. The row is built in property initializers, then the init block stacks
 * the row and the description vertically. updateUI fills all three texts at once. Initializers run
 * in declaration order, so the text views exist before linearLayout adds them.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import kotlin.Triple
import kotlin.Unit

@SuppressLint("ViewConstructor")
internal class LeftLayout(
    context: Context
) : LinearLayout(context) {
    private val tvValue = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 24f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
    }
    private val tvKey = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvDesc = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        val icon = ContextCompat.getDrawable(
            context,
            R.drawable.ic_community_arrow_right,
        )
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
    }

    private val linearLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(
            tvValue,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            tvKey,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // This is the only gap inside the row: 4dp between the value and the key.
                leftMargin = dpToPxInt(4f)
            }
        )

    }

    init {
        orientation = VERTICAL
        addView(linearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            tvDesc,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            }
        )
    }

    /**
     * The mapping does not follow screen order: first goes to the key, and second goes to the
     * value shown before it. For example, Triple("a", "b", "c") shows "b" then "a" on the row and
     * "c" below.
     */
    fun updateUI(triple: Triple<String, String, String>) {
        tvKey.text = triple.first
        tvValue.text = triple.second
        tvDesc.text = triple.third
    }
}
