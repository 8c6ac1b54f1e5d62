/*
 * Draws a rounded search bar in one horizontal row: a small logo, a hint label that stretches to
 * fill the row, and a clear icon that starts hidden. Callers can later recolor the background,
 * replace the hint text or reveal the clear icon, and each method changes only its own piece.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.SearchUtil
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class FshSearch(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val ivLogo = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_search_zz)
    }

    private val tvHint: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#515A6B"))
        text = "买房租房没有中介费，从点击这里开始"
    }

    private val ivClear = ImageView(context).apply {
        visibility = View.GONE
        setBackgroundResource(R.drawable.ic_search_x)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // 背景
        background = GradientDrawable().apply {
            cornerRadius = this@FshSearch.dpToPx(6f)
            setColor(Color.WHITE)
            setColor(Color.parseColor("#f0f0f0"))
        }

        // 内边距
        val padding = dpToPxInt(12f)
        setPadding(padding, padding, padding, padding)

        // 子视图
        addView(ivLogo, LayoutParams(dpToPxInt(14f), dpToPxInt(14f)))

        // 设置默认的搜索hint
        tvHint.text = SearchUtil.getHint()

        // A width of 0 with weight 1 gives the hint all the space left after the two fixed-size
        // icons and the padding, so long text cannot push ivClear out of the row.
        addView(tvHint, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
            leftMargin = dpToPxInt(4f)
        })

        addView(ivClear, LayoutParams(dpToPxInt(14f), dpToPxInt(14f)).apply {
            leftMargin = dpToPxInt(4f)
        })
    }

    fun updateBackgroundColor(color: Int) {
        // A new drawable replaces the old one, so the corner radius has to be set again here or
        // the bar would lose its rounded shape.
        background = GradientDrawable().apply {
            cornerRadius = this@FshSearch.dpToPx(6f)
            setColor(color)
        }
    }

    /**
     * ivClear starts as GONE, so it takes no space in the row until this is called.
     */
    fun showClearBtn() {
        ivClear.visibility = View.VISIBLE
    }

    fun updateHint(keyword: String?) {
        tvHint.text = keyword
    }

}
