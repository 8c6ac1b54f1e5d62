/*
 * Builds a rounded grey clickable bar holding one 12sp label with a trailing icon, and reports
 * each tap through the onExpand callback given at construction. The label text is set once here
 * and nothing in this class changes it, so any expanded or collapsed look is up to whoever owns
 * this view.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import kotlin.Unit

@SuppressLint("ViewConstructor")
internal class ExpandableLayout(
    context: Context,
    private val onExpand: () -> Unit,
) : LinearLayout(context) {

    private val tvExpandable = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        text = "收起"
        val icon = ContextCompat.getDrawable(
            context,
            R.drawable.ic_community_collape,
        )
        // Drawables passed to setCompoundDrawables need explicit bounds; if the drawable is null
        // this step is skipped and the right slot stays empty.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        setCompoundDrawables(
            null,
            null,
            icon,
            null
        )
        compoundDrawablePadding = dpToPxInt(4f)
        gravity = Gravity.CENTER_VERTICAL
    }


    init {
        addView(tvExpandable, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        background = GradientDrawable().apply {
            val radius = dpToPx(4f)
            setColor(Color.argb(255, 0xf3, 0xf4, 0xf5))
            cornerRadius = radius
        }
        // The whole layout, not just the label, takes the click.
        setOnClickListener { onExpand() }
    }
}
