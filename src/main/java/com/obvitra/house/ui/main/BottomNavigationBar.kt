/*
 * Builds the centre button as a vertical, centred LinearLayout that holds a 48dp image with a
 * fixed grey caption 2dp below it.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

fun BottomCenter(context: Context): LinearLayout {
    return LinearLayout(context).apply {
        val ivBg = ImageView(context)
        val tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 10f
            typeface = Typeface.DEFAULT
            text = "大家都在问~"
            setTextColor("#858C9C".toColorInt())
        }

        addView(ivBg)
        addView(tvLabel)

        // Layout params are assigned after addView, replacing the defaults LinearLayout gave the
        // children when they were added.
        tvLabel.layoutParams =
            LinearLayout.LayoutParams(-2, -2).apply { topMargin = tvLabel.dpToPxInt(2f) }
        ivBg.layoutParams = LinearLayout.LayoutParams(dpToPxInt(48f), dpToPxInt(48f))
        // Glide.with(ivBg) ties the load request to the lifecycle of the screen hosting the image
        // view.
        Glide.with(ivBg).load(R.drawable.ic_center_anim).into(ivBg)
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
    }
}
