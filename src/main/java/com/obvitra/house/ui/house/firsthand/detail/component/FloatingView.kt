/*
 * Shows a 72dp image loaded with Glide, with a 16dp close icon in its top-end corner. Tapping the
 * image calls onYiXiangClick. Tapping the close icon calls onCloseClick and then hides the whole
 * view.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class FloatingView(
    context: Context,
    onYiXiangClick: () -> Unit,
    onCloseClick: () -> Unit,
) : FrameLayout(context) {

    private val ivGif = ImageView(context)
    private val ivX = ImageView(context)

    init {
        // The close icon overlaps the image's top-right corner, since both are children of the
        // same 72dp-wide frame.
        addView(ivGif, LayoutParams(dpToPxInt(72f), dpToPxInt(72f)))
        addView(
            ivX,
            LayoutParams(dpToPxInt(16f), dpToPxInt(16f), Gravity.END)
        )

        Glide.with(ivGif).load(R.drawable.ic_fhd_floating).into(ivGif)
        ivX.setBackgroundResource(R.drawable.ic_comty_detail_x)

        ivGif.setOnClickListener { onYiXiangClick() }
        ivX.setOnClickListener {
            onCloseClick()
            // Hiding happens after the callback, so the view is gone even if the callback does
            // nothing; nothing in this class shows it again.
            visibility = GONE
        }
    }
}
