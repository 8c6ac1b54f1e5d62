/*
 * Shows a 32 dp square logo stacked above a 12 sp label with an 8 dp gap, both centred
 * horizontally; updateUI fills them in.
 */
package com.obvitra.house.ui.house.head.h2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class ItemView(context: Context) : LinearLayout(context) {

    private val ivLogo: ImageView
    private val tvLabel: MaterialTextView

    init {
        ivLogo = ImageView(context).apply {
            id = View.generateViewId()
        }
        tvLabel = MaterialTextView(context).apply {
            setIncludeFontPadding(false)
            textSize = 12f
            setTextColor(Color.parseColor("#FF111C34"))
            id = View.generateViewId()
        }
        // The children are added in this order, so the logo sits above the label once the
        // orientation is set to vertical below.
        addView(ivLogo, LayoutParams(dpToPxInt(32f), dpToPxInt(32f)))
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply { topMargin = dpToPxInt(8f) })
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateUI(logo: String?, text: String?) {
         // The image loads asynchronously through Glide, tied to the logo view's lifecycle, while
         // the label text is set at once.
         Glide.with(ivLogo)
            .asDrawable()
            .load(logo)
            .into(ivLogo)
        tvLabel.text = text
    }
}
