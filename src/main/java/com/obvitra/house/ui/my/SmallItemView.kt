/*
 * Builds one grid tile: a 22dp image above a small label, centred horizontally with 16dp of top
 * padding. updateUI sets the image from a drawable resource ID and sets the label text.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SmallItemView(context: Context) : LinearLayout(context) {
    private val ivLogo = ImageView(context)
    private val tvLabel = MaterialTextView(context)

    init {
        addView(
            ivLogo,
            LayoutParams(
                dpToPxInt(22f),
                dpToPxInt(22f),
            ),
        )

        addView(
            tvLabel,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )
        tvLabel.includeFontPadding = false
        tvLabel.textSize = 10f
        tvLabel.typeface = Typeface.DEFAULT
        tvLabel.setTextColor(Color.parseColor("#FF111C34"))
        // This must come after addView, which assigns the LinearLayout.LayoutParams. Before that,
        // layoutParams is null and the update would throw.
        tvLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = tvLabel.dpToPxInt(6f)
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Only the top padding changes, and the other sides keep their current values.
        setPadding(paddingLeft, dpToPxInt(16f), paddingRight, paddingBottom)
    }

    fun updateUI(
        resId: Int,
        label: String,
    ) {
        ivLogo.setImageResource(resId)
        tvLabel.text = label
    }
}
