/*
 * Draws one navigation cell: a 42dp square icon above a text label, centred horizontally in a
 * vertical layout. The cell can be filled in two ways, either from a local drawable resource and
 * label or from an image URL that Glide loads into the icon.
 */
package com.obvitra.house.ui.center

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class NavItem(context: Context) : LinearLayout(context) {
    private val ivIcon = ImageView(context)
    private val tvLabel = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#FF111C34"))
    }

    init {
        addView(ivIcon, LayoutParams(dpToPxInt(42f), dpToPxInt(42f)))
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // This margin sets an 8dp gap between the bottom of the icon and the label.
            topMargin = dpToPxInt(8f)
        })

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateUI(resId: Int, label: String) {
        ivIcon.setImageResource(resId)
        tvLabel.text = label
    }

    /**
     * Glide loads the image asynchronously, so the label text is shown right away and the icon can
     * appear later.
     */
    fun updateUI(url: String?, name: String?) {
        Glide.with(ivIcon).asDrawable().load(url)
            .into(ivIcon)

        tvLabel.text = name
    }
}
