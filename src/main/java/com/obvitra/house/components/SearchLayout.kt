/*
 * Builds a search row that places a location label, a logo and a hint text side by side,
 * vertically centred, on a rounded filled background. The three child views are created as
 * properties and attached in init in that left-to-right order. updateUI swaps only the hint's text
 * and leaves the label and logo untouched.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class SearchLayout(context: Context) : LinearLayout(context) {

    /** 搜索栏上方文字 */
    private val tvLocation = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 10f
        setTextColor(Color.parseColor("#FF111C34"))
        text = "北京"
        layoutParams = LayoutParams(-2, -2)
    }

    /** 搜索栏Logo */
    private val ivLogo = ImageView(context).apply {
        id = generateViewId()
        setImageResource(R.drawable.ic_search_logo_2022)
        layoutParams = LayoutParams(-2, -2).apply {
            // The qualified receiver makes the dp conversion run on the enclosing view, not on the
            // LayoutParams that apply has bound to this.
            leftMargin = this@SearchLayout.dpToPxInt(17f)
        }
    }

    /** 搜索栏文本 */
    private val tvHint = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FF858C9C"))
        text = "输入区域、商圈或小区名称"
        layoutParams = LayoutParams(-2, -2).apply {
            leftMargin = this@SearchLayout.dpToPxInt(4f)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(6f)
            setColor(Color.parseColor("#FFF3F4F5"))
        }
        setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
        // The properties above are initialized before this block, so the views already exist here,
        // and the order of these calls sets their on-screen order.
        addView(tvLocation)
        addView(ivLogo)
        addView(tvHint)
    }

    fun updateUI(keyword: String?) {
        // A null keyword clears the default hint text.
        tvHint.text = keyword
    }
}
