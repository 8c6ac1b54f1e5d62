/*
 * Shows a dark 12sp caption and a bold invite code on a white chip rounded only on its left edge.
 * Its 10dp by 6dp padding is the same as ECopyLayout, so the two chips are the same height next to
 * each other.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EInviteCodeLayout(context: Context) : LinearLayout(context) {
    private val tvInviteCodeKey = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor("#FF111C34".toColorInt())
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        text = "邀请码："
    }

    private val tvInviteCode = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor("#FF111C34".toColorInt())
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    init {
        val radius = dpToPx(2f)
        addView(tvInviteCodeKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvInviteCode, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        background = ShapeDrawable().apply {
            paint.color = "#FFFFFFFF".toColorInt()
            // Using the same x,y corner order as ECopyLayout, only the top-left and bottom-left
            // pairs get the 2dp radius, so the right edge stays square where the copy chip starts.
            shape = RoundRectShape(floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius), null, null)
        }
        id = View.generateViewId()
        setPadding(dpToPxInt(10f), dpToPxInt(6f), dpToPxInt(10f), dpToPxInt(6f))
        orientation = HORIZONTAL // 设置横向
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(inviteCode: String) {
        // isBlank is true for an empty or whitespace-only string, so "" or "   " shows "***"
        // instead of an empty chip, while a code such as "AB12" is shown unchanged.
        tvInviteCode.text = if (inviteCode.isBlank()) "***" else inviteCode
    }
}
