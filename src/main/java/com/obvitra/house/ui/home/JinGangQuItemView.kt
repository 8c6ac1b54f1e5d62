/*
 * Builds one vertical shortcut cell: a 42dp icon over a 12sp label with a 12dp gap, filled by
 * updateUI through Glide and the label text. After the first layout the icon is enlarged to 58/42
 * of its size and shifted down so that it grows from its top edge. clipChildren is off so the
 * enlarged icon may draw past the cell's bounds.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class JinGangQuItemView @JvmOverloads constructor(context: Context) : LinearLayout(context) {

    private val ivIcon = ImageView(context)
    private val tvLabel = MaterialTextView(context)

    init {
        addView(
            ivIcon,
            LayoutParams(dpToPxInt(42F), dpToPxInt(42F))
        )
        addView(tvLabel, LayoutParams(-2, -2))

        tvLabel.includeFontPadding = false
        tvLabel.textSize = 12F
        tvLabel.typeface = Typeface.DEFAULT
        tvLabel.setTextColor(Color.parseColor("#FF111C34"))

        (tvLabel.layoutParams as MarginLayoutParams).apply {
            topMargin = tvLabel.dpToPxInt(12F)
        }.also { tvLabel.layoutParams = it }

        fun zoom() {
            ivIcon.scaleX = 58F / 42F
            ivIcon.scaleY = 58F / 42F
            // Scaling happens around the centre, so the icon grows upward by half the extra
            // height; shifting it down by that half keeps its top edge in place, e.g. 42px tall
            // becomes 58px and moves down 8px.
            ivIcon.translationY = (ivIcon.height * (58F / 42F) - ivIcon.height) / 2
        }
        // The icon height is zero before layout, so zoom waits for a layout pass; the listener
        // removes itself so zoom runs only once.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            zoom()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this);
                    zoom()
                }
            })
        }

        clipChildren = false
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateUI(url: String?, title: String?) {
        Glide.with(ivIcon).load(url).into(ivIcon)
        tvLabel.text = title
    }

}
