/*
 * Builds a white rounded card that shows a bold title above a body text, drawn over a background
 * drawable. The card stacks two children in the same frame: the background image first, then the
 * padded text column on top. Its updateUiState only forwards the two strings to the private inner
 * layout, which owns the text views, so both texts stay empty until that call.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class JianJieView(
    context: Context
) : MaterialCardView(context) {
    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val jianJieLayout = JianJieLayout(context)

    init {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. Added first, the image is
        // drawn beneath the text column that follows.
        addView(ivBg, LayoutParams(-1, -2))
        // These margins inset the text from the card edges, with more space at the bottom than at
        // the top.
        addView(jianJieLayout, LayoutParams(-1, -2).apply {
            leftMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(12f)
            bottomMargin = dpToPxInt(20f)
        })
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUiState(
        title: String,
        desc: String,
    ) {
        jianJieLayout.updateUiState(title, desc)
    }

    /**
     * A vertical column of title then description. Each update replaces both texts, so an empty
     * string blanks that line instead of keeping the old value.
     */
    private class JianJieLayout(
        context: Context
    ) : LinearLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val tvDesc = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
            setLineSpacing(dpToPx(7f), 1f)
        }

        init {
            addView(tvTitle, LayoutParams(-1, -2))
            addView(tvDesc, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
        }

        fun updateUiState(
            title: String,
            desc: String,
        ) {
            tvTitle.text = title
            tvDesc.text = desc
        }

    }
}
