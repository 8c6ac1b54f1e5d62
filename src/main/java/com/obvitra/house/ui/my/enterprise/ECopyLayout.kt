/*
 * Makes a small blue chip showing a copy icon and label side by side, rounded only on its right
 * edge, and runs onClick on each tap. Inside EInviteCodeCopyLayout it follows EInviteCodeLayout,
 * whose chip is rounded only on the left and has the same padding, so the two look like one pill.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class ECopyLayout(context: Context, onClick: () -> Unit) : LinearLayout(context) {
    private val ivCopy = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.ic_enterprise_copy)
    }

    private val tvCopy = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        text = "复制"
    }

    init {
        val radius = dpToPx(2f)
        addView(ivCopy, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvCopy, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        background = ShapeDrawable().apply {
            paint.color = "#FF3780FF".toColorInt()
            // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left. The
            // left pair of corners is zero, so that edge stays square where it meets the invite
            // code chip.
            shape = RoundRectShape(floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f), null, null)
        }
        id = View.generateViewId()
        setPadding(dpToPxInt(10f), dpToPxInt(6f), dpToPxInt(10f), dpToPxInt(6f))
        orientation = HORIZONTAL // 水平排列
        gravity = Gravity.CENTER_VERTICAL

        // The listener is on the whole row, so a tap on the icon, the label or the padding all run
        // onClick.
        setOnClickListener {
            onClick()
        }
    }
}
