/*
 * Shows a fixed section title as a single bold text view with an indicator drawable in the bottom
 * compound slot, 1dp below the text. Because the drawable sits in that slot, the indicator is
 * drawn centred under the text.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CLTitle(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        setCompoundDrawables(
            null,
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_cl_title_indicator)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        )

        compoundDrawablePadding = dpToPxInt(1f)
        text = "北京全部小区"
        gravity = Gravity.START
    }
}
