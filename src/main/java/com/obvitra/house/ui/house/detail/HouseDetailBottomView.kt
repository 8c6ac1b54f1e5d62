/*
 * A bottom bar built entirely in code. A white horizontal row holds two equal-width buttons, an
 * outlined left one and a filled right one, and each forwards clicks to its constructor callback.
 * A gray status banner is stacked over that row in the same FrameLayout and stays hidden until
 * updateUiState shows it. The button labels are empty until updateUiState sets them.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class HouseDetailBottomView(context: Context, onLeftClick: () -> Unit, onRightClick: () -> Unit) : FrameLayout(context) {
    private val tvLeft: TextView
    private val tvRight: TextView
    private val tvHouseState: TextView

    init {
        tvLeft = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FFFB8737"))
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FFFFF3EB"))
                setStroke(dpToPxInt(.5f), Color.parseColor("#FFFB8737"))
            }
            gravity = Gravity.CENTER
            // Keeps the existing horizontal padding and sets 13dp on top and 12dp below. Because
            // font padding is off, this padding mostly decides the button height.
            setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
            setOnClickListener { onLeftClick() }
        }
        tvRight = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                setColor(Color.parseColor("#FF3780FF"))
            }
            gravity = Gravity.CENTER
            setPadding(paddingLeft, dpToPxInt(13f), paddingRight, dpToPxInt(12f))
            setOnClickListener { onRightClick() }
        }
        tvHouseState = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 17f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF333333"))
            setBackgroundColor(Color.parseColor("#FFDDDDDD"))
            gravity = Gravity.CENTER
            // With a 90dp minimum, the banner is at least 90dp tall whenever it is shown.
            minHeight = dpToPxInt(90f)
            visibility = GONE
            text = "非在售状态"
            // Swallows clicks so they don't reach the buttons underneath
            setOnClickListener {

            }
        }
        addView(LinearLayout(context).apply {
            // Zero width with weight 1 splits the row's free width evenly. The right button's 10dp
            // left margin is the only gap between the two buttons.
            addView(tvLeft, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(tvRight, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = dpToPxInt(10f)
            })
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the row, so the FrameLayout draws it on top. With its click listener it
        // takes touches where it overlaps the buttons.
        addView(tvHouseState, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Labels are written every call, even when offShelf hides the buttons behind the banner.
     */
    fun updateUiState(left: String, right: String, offShelf: Boolean) {
        tvLeft.text = left
        tvRight.text = right
        // true shows the banner and false returns it to GONE, so the full row height is used
        // again.
        tvHouseState.isVisible = offShelf
    }
}
