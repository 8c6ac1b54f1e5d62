/*
 * A compact label with a thumbs-up icon at its start edge and a fixed caption. The constructor
 * installs a state list so the icon follows the selected state, while setThumbsUp swaps in one of
 * two separately loaded drawables and replaces that state list.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class QAThumbsUpTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        // Bounds come from the intrinsic size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws with the bounds the drawable already has.
        val (on, off) = Pair(
            ContextCompat.getDrawable(context, R.drawable.ic_qa_thumbs_up_s)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            },
            ContextCompat.getDrawable(context, R.drawable.ic_qa_thumbs_up)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        )
        setCompoundDrawables(
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), on)
                // The empty state set matches every state, so it must come after the selected
                // entry; the list uses the first match.
                addState(intArrayOf(), off)
            },
            null, null, null
        )
        compoundDrawablePadding = dpToPxInt(4f)
        gravity = Gravity.CENTER_VERTICAL
        text = "有用"
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so these two load
     * after init and init does not use them.
     */
    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(context,
        R.drawable.ic_qa_thumbs_up_s)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    private val defaultDrawable: Drawable? = ContextCompat.getDrawable(context,
        R.drawable.ic_qa_thumbs_up)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    /**
     * After this call the start icon is fixed and no longer follows isSelected.
     */
    fun setThumbsUp(thumbsUp:Boolean) {
        setCompoundDrawables(if(thumbsUp) selectedDrawable else defaultDrawable, null, null, null)
    }

}
