/*
 * Shows a centered grey rounded pill holding a label with a trailing icon; a tap anywhere on the
 * pill calls onExpandChanged with false, so this view can only ask its owner to collapse, never to
 * expand. The label and icon share one text view added in init, while the container supplies the
 * background, the 12dp padding on every side and the centering.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class CollapsibleLayout(context: Context, private val onExpandChanged: (Boolean) -> Unit) : LinearLayout(context) {

    private val tvCollapsible: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        text = "收起"
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set here; if the resource lookup returns null, the label shows no icon.
        setCompoundDrawables(null, null, ContextCompat.getDrawable(context, R.drawable.ic_community_collape)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }, null)
        compoundDrawablePadding = dpToPxInt(4f)
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        addView(tvCollapsible, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFF3F4F5"))
            cornerRadius = dpToPx(4f)
        }

        gravity = Gravity.CENTER

        dpToPxInt(12f).let { setPadding(it, it, it, it) }

        setOnClickListener {
            onExpandChanged.invoke(false)
        }
    }
}
