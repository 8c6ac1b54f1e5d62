/*
 * Builds the header above the question list. An indicator image is centred at the top, and below
 * it sits a row with the fixed title on the left and a "more" link with a trailing arrow on the
 * right. Only that inner row carries the click handler, so taps on the indicator image or on the
 * outer padding do nothing.
 */
package com.obvitra.house.ui.center

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class TitleLayout(context: Context, onClick: () -> Unit) : LinearLayout(context) {

    private val ivIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_center_0408_indicator)
    }
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        setTextColor(Color.parseColor("#FF111C34"))
        text = "大家都在问~"
    }
    private val tvMore = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FF858C9C"))
        text = "更多问答"
        // The arrow goes in the end (right) slot. If getDrawable returns null, the text simply
        // shows with no arrow.
        setCompoundDrawables(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_center_0408_arrow)?.apply {
                // setCompoundDrawables draws a drawable only within bounds that are already set,
                // so the intrinsic size is used to draw the arrow at its natural dimensions.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            },
            null
        )

        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
    }
    private val linearLayout = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener { onClick() }
    }

    init {
        // The inner layout never sets an orientation, so it keeps LinearLayout's default
        // horizontal direction and the three children sit side by side.
        linearLayout.run {
            addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // The weighted Space takes up all the leftover width, which pushes the "more" text to
            // the far right of the row.
            addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        addView(ivIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(linearLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12f)
        })

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        setPadding(
            dpToPxInt(12f), dpToPxInt(8f),
            dpToPxInt(12f), dpToPxInt(8f)
        )
    }
}
