/*
 * Builds a reply row's time and thumbs-up bar in code: the constructor adds and styles the views
 * once, and updateUI only swaps text and selected state on each bind. The click callback is fixed
 * at construction, so the owner decides what a tap means.
 */
package com.obvitra.house.ui.square.detail2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * Bottom bar of a reply row: the time on the left, the thumbs-up count on the right. The
 * thumbs-up icon is a selector that follows the selected state.
 */
@SuppressLint("ViewConstructor")
internal class TimeThumbsUpLayout(
    context: Context,
    onThumbsUpClick: () -> Unit,
) : LinearLayout(context) {
    private val tvTime = MaterialTextView(context)
    private val tvThumbsUp = MaterialTextView(context)

    init {
        addView(tvTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The weighted Space pins the time left and the thumbs-up right.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(tvThumbsUp, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tvTime.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#999999"))
        }
        tvThumbsUp.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#666666"))
            gravity = Gravity.CENTER_VERTICAL
            // Converted from 3 dp, so the gap between icon and count scales with screen density.
            compoundDrawablePadding = dpToPxInt(3f)
            // setCompoundDrawables draws nothing without bounds.
            ContextCompat.getDrawable(context, R.drawable.selector_cd_comment_like)
                ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                .let { setCompoundDrawables(it, null, null, null) }
            // The whole count view, icon included, takes the tap.
            setOnClickListener { onThumbsUpClick() }
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * All three values are replaced on every call, so a reused row never keeps an earlier reply's
     * count or like state.
     */
    fun updateUI(time: String, thumbsUpNum: String, isThumbsUpSelected: Boolean) {
        tvTime.text = time
        tvThumbsUp.text = thumbsUpNum
        tvThumbsUp.isSelected = isThumbsUpSelected
    }
}
