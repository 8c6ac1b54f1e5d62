/*
 * Builds a centered horizontal row holding a 24dp hint icon followed by a fixed grey slogan text.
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

import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 图标加提示语的尾部视图
 */
internal class TailView(context: Context) : LinearLayout(context) {
    private val ivLogo = ImageView(context)
    private val tvHint = MaterialTextView(context)

    init {
        // Both children are added before styling, so tvHint already holds LinearLayout params when
        // updateLayoutParams casts them to MarginLayoutParams below.
        addView(ivLogo, LayoutParams(dpToPxInt(24F), dpToPxInt(24F)))
        addView(tvHint, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        ivLogo.setImageResource(R.drawable.ic_my_1228_hint)
        tvHint.apply {
            includeFontPadding = false
            textSize = 13F
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FFC5CAD5"))
            text = "选择反手猴，做您一生的房守候"
            // The 4dp left margin separates the text from the icon. The color string is ARGB, so
            // FF makes it fully opaque.
            updateLayoutParams<MarginLayoutParams> {
                leftMargin = dpToPxInt(4F)
            }
        }
    }
}
