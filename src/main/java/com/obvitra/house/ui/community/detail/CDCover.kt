/*
 * Shows a 72dp square animated image with a 16dp close icon pinned to its top-end corner. Tapping
 * the image calls onClick, and tapping the icon hides the whole cover.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
class CDCover(context: Context, onClick: () -> Unit) : FrameLayout(context) {

    private val ivGif = ImageView(context)
    private val ivX = ImageView(context)

    init {
        addView(ivGif, LayoutParams(dpToPxInt(72f), dpToPxInt(72f)))
        addView(ivX, LayoutParams(dpToPxInt(16f), dpToPxInt(16f), Gravity.END))
        Glide.with(ivGif).load(R.drawable.ic_comty_detail_anim).into(ivGif)
        ivX.setBackgroundResource(R.drawable.ic_comty_detail_x)
        ivGif.setOnClickListener {onClick()}
        // isVisible = false sets the cover to GONE, so it also stops taking space, and nothing in
        // this class shows it again.
        ivX.setOnClickListener { this.isVisible = false }
    }

}
