package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * A white rounded card layers a top-aligned mask image under a padded vertical panel with a title
 * and a description. The two updateUI overloads differ in scope. One replaces only the description
 * and keeps the preset title. The other replaces both texts, and passing null clears either one.
 */
class FangYuanJieShao(context: Context) : MaterialCardView(context) {
    private val ivMask: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    private val fyjsView: FYJSView = FYJSView(context)

    init {
        // The mask goes in first so it is drawn behind the text panel.
        addView(ivMask, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        addView(fyjsView, FrameLayout.LayoutParams(-1, -2))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(desc: String) {
        fyjsView.updateUI(desc)
    }

    /**
     * A null title here clears the preset title text. It does not restore it.
     */
    fun updateUI(title: String?, desc: String?) {
        fyjsView.updateUI(title, desc)
    }

    private class FYJSView(context: Context) : LinearLayout(context) {
        private val tvTitle: HDTitleTextView = HDTitleTextView(context).apply {
            setText("房源介绍")
        }
        private val tvDesc: HDDescTextView = HDDescTextView(context)

        init {
            addView(tvTitle, LayoutParams(-1, -2))
            addView(tvDesc, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
            setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
        }

        fun updateUI(desc: String) {
            tvDesc.text = desc
        }

        fun updateUI(title: String?, desc: String?) {
            tvTitle.text = title
            tvDesc.text = desc
        }
    }
}
