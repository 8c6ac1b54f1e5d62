/*
 * Builds a horizontal action bar with a small reset label and a wide blue rounded confirm button.
 * Each one forwards its clicks to the matching constructor callback. The bar is built once in init
 * and keeps no state.
 */
package com.obvitra.house.ui.community.filter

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

class ResetConfirmLayout(context: Context, onResetClick: () -> Unit, onConfirmClick: () -> Unit) :
    LinearLayout(context) {

    private val tvReset: MaterialTextView
    private val tvConfirm: MaterialTextView

    init {

        tvReset = MaterialTextView(context).apply {
            id = View.generateViewId()
            textSize = 11f
            this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            setTextColor(Color.parseColor("#FF111C34"))
            gravity = Gravity.CENTER_HORIZONTAL
            compoundDrawablePadding = dpToPxInt(4f)
            // getDrawable may return null, and then null is passed on, so the label shows text
            // only. The bounds have to be set by hand because setCompoundDrawables draws with the
            // bounds as given, unlike the intrinsic-size variant.
            ContextCompat.getDrawable(context, R.drawable.ic_filter_reset)?.apply {
                setBounds(0,0,intrinsicWidth,intrinsicHeight)
            }.also { setCompoundDrawables(null,it,null,null) }
            setOnClickListener { onResetClick() }
            text = "重置"
        }


        tvConfirm = MaterialTextView(context).apply {
            id = View.generateViewId()
            textSize = 15f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FF3780FF"))
            }
            setOnClickListener { onConfirmClick() }
            setPadding(
                paddingLeft,
                dpToPxInt(13f),
                paddingRight,
                dpToPxInt(12f)
            )
            text = "确定"
        }

        // Width after padding is split 54:289 by weight, so reset takes 54/343, about 16%, and
        // confirm takes the rest.
        addView(tvReset, LayoutParams(0,-2,54f))
        addView(tvConfirm, LayoutParams(0,-2,289f))


        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            dpToPxInt(16f),
            dpToPxInt(24f),
            dpToPxInt(16f),
            dpToPxInt(8f)
        )
        // A clickable bar consumes touches on its padding and gaps, so they do not reach the list
        // drawn beneath it.
        isClickable = true
    }
}
