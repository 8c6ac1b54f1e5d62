/*
 * Builds a white horizontal bar with back and forward icons centred in it. Each icon only calls
 * the lambda given for it, so the bar keeps no navigation state of its own.
 */
package com.obvitra.house.ui.web

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class WebNavLayout(
    context: Context,
    onGoBack: () -> Unit,
    onGoForward: () -> Unit
) : LinearLayout(context) {


    val ivGoBack = ImageView(context).apply {
        // A generated id is unique among views, so the two icons never share one.
        id = View.generateViewId()
        setImageResource(R.drawable.baseline_navigate_before_black_24)
        // Padding of 30 dp on each side and 6 dp above and below makes the clickable area larger
        // than the icon.
        setPadding(dpToPxInt(30f), dpToPxInt(6f), dpToPxInt(30f), dpToPxInt(6f))
        setOnClickListener { onGoBack() }
    }

    val ivGoForward = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.baseline_navigate_next_black_24)
        setPadding(dpToPxInt(30f), dpToPxInt(6f), dpToPxInt(30f), dpToPxInt(6f))
        setOnClickListener { onGoForward() }
    }

    init {
        // Back is added first, so it sits left of forward in the row.
        addView(ivGoBack, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ivGoForward, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
    }
}
