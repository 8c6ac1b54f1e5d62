/*
 * Lays out a horizontal bar with a small reset label over an icon and a wide confirm button. Each
 * tap only invokes the caller's matching callback.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class ResetConfirmLayout(
    context: Context,
    onReset: () -> Unit,
    onConfirm: () -> Unit
) : LinearLayout(context) {
    private val tvReset: MaterialTextView
    private val tvConfirm: MaterialTextView

    init {
        tvReset = MaterialTextView(context).apply {
            id = View.generateViewId()
            textSize = 11f
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            setTextColor(Color.parseColor("#FF111C34"))
            gravity = Gravity.CENTER_HORIZONTAL
            compoundDrawablePadding = dpToPxInt(4f)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; if the resource fails to load, the label shows text only.
            ContextCompat.getDrawable(context, R.drawable.ic_filter_reset)?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                setCompoundDrawables(null, it, null, null)
            }
            setOnClickListener {
                onReset.invoke()
            }
            text = "重置"
        }
        tvConfirm = MaterialTextView(context).apply {
            id = View.generateViewId()

            // 完全控制字体样式
            textSize = 15f
            setTextColor(Color.WHITE)

            gravity = Gravity.CENTER

            // 设置背景
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FF3780FF"))
            }

            // 设置固定内边距
            val topPadding = dpToPxInt(13f)
            val bottomPadding = dpToPxInt(12f)
            // Keeps the current left and right padding and replaces only the top and bottom.
            setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)

            setOnClickListener {
                onConfirm.invoke()
            }

            text = "确定"
        }

        // Widths split by weight: reset gets 54/343 and confirm 289/343 of the width inside the
        // 16dp side padding.
        addView(tvReset, LayoutParams(0, -2, 54f))
        addView(tvConfirm, LayoutParams(0, -2, 289f))

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL // 在水平线性布局中，垂直居中
        setPadding(
            dpToPxInt(16f),
            dpToPxInt(24f),
            dpToPxInt(16f),
            dpToPxInt(8f)
        )
        setBackgroundColor(Color.WHITE)
        // Clickable, so touches on the bar's empty area are consumed rather than passing to views
        // beneath it.
        isClickable = true
    }
}
