/*
 * Shows the popularity text in red with a trailing arrow, on a pale rounded box. The whole box,
 * not just the text, calls onPopularity, and updateUI only swaps the text.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * 小区信息 footer: the community's place on the popularity list, which opens the list.
 */
@SuppressLint("ViewConstructor")
internal class CFooterLayout(context: Context, onPopularity: () -> Unit) : FrameLayout(context) {
    private val tvPopularity = HDValueTextView(context).apply {
        setTextColor(Color.parseColor("#FFE6452C"))
        val arrow = ContextCompat.getDrawable(context, R.drawable.ic_community_arrow_right)?.also {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size here; without this the arrow would not appear.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        setCompoundDrawables(null, null, arrow, null)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        addView(tvPopularity, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#FFFFF4F2"))
        }
        dpToPxInt(10f).let { setPadding(it, it, it, it) }
        setOnClickListener { onPopularity() }
    }

    fun updateUI(popularity: String) {
        tvPopularity.text = popularity
    }
}
