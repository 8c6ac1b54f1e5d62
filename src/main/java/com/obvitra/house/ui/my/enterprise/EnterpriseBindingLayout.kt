/*
 * Builds a white, rounded card laid out as a vertical column: a close icon at the top end, a bold
 * centred title, and a full-width blue button. The two constructor lambdas become click listeners
 * on the icon and the button, so the host decides what closing and binding do. Kotlin runs
 * property initializers before the init block that follows them, so all three children exist when
 * init adds them, and the addView order sets their order in the column.
 */
package com.obvitra.house.ui.my.enterprise

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class EnterpriseBindingLayout(
    context: Context,
    onClickClose: () -> Unit,
    onClickBinding: () -> Unit,
) : LinearLayout(context) {
    private val ivClose = ImageView(context).apply {
        // Inside apply, paddingLeft and paddingBottom read the icon's own current padding, so only
        // the top and right padding change, setting the glyph 12dp in from the card's top-right
        // corner.
        setPadding(paddingLeft, dpToPxInt(12F), dpToPxInt(12F), paddingBottom)
        setImageResource(R.drawable.ic_enterprise_x)
        setOnClickListener { onClickClose() }
    }
    private val tvTitle = MaterialTextView(context).apply {
        id = generateViewId()
        setTextColor(Color.parseColor("#FF111C34"))
        includeFontPadding = false
        textSize = 18F
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setText("还未绑定企业")
    }
    private val tvBinding = MaterialTextView(context).apply {
        background = ShapeDrawable().apply {
            // RoundRectShape takes eight radii, an x/y pair for each corner, so repeating one
            // value gives four equal circular 4dp corners; the null inset and inner radii give a
            // solid fill with no hole.
            shape = RoundRectShape(dpToPx(4F).let {
                floatArrayOf(it, it, it, it, it, it, it, it)
            }, null, null)
            paint.color = Color.parseColor("#FF3780FF")
        }
        id = generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 15F
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setText("去绑定")
        gravity = Gravity.CENTER
        // Horizontal padding is kept, while the top (13dp) and bottom (12dp) padding set the
        // button's height around the text.
        setPadding(paddingLeft, dpToPxInt(13F), paddingRight, dpToPxInt(12F))
        setOnClickListener { onClickBinding() }
    }

    init {
        // In a vertical LinearLayout, a child's END gravity aligns it horizontally, so the icon
        // sits at the trailing edge.
        addView(ivClose, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.END })
        addView(
            tvTitle,
            LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8F)
                gravity = Gravity.CENTER_HORIZONTAL
            },
        )
        addView(
            tvBinding,
            LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(24F)
                bottomMargin = dpToPxInt(24F)
                leftMargin = dpToPxInt(38F)
                rightMargin = dpToPxInt(42F)
            },
        )
        id = generateViewId()
        // The card uses the same eight-radius rounding as the button, with 6dp corners and a white
        // fill.
        background = ShapeDrawable().apply {
            shape = RoundRectShape(dpToPx(6F).let {
                floatArrayOf(it, it, it, it, it, it, it, it)
            }, null, null,)
            paint.color = Color.WHITE
        }
        orientation = VERTICAL
    }
}
