/*
 * Draws the overlay laid across a listing thumbnail: a mask drawable as the background, with one
 * white location label pinned 8dp from the left and 6dp from the bottom. The label is built once
 * as a field and added in init. updateUI only swaps the label's text, so the overlay can be
 * rebound many times without rebuilding views.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Describe: 房子列表Item封面蒙层布局
 */
@SuppressLint("ViewConstructor")
internal class DetailCoverLayout(context: Context) : FrameLayout(context) {

    // 位置
    private val tvLocation = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 11f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        setTextColor(Color.WHITE)
        compoundDrawablePadding = dpToPxInt(2f)
        // The icon gets explicit bounds from its intrinsic size because setCompoundDrawables,
        // unlike the WithIntrinsicBounds variant, uses the drawable's existing bounds. If the
        // resource lookup returns null, the label shows text only.
        ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_location)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            setCompoundDrawables(it, null, null, null)
        }
    }

    init {
        addView(
            tvLocation,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                leftMargin = this@DetailCoverLayout.dpToPxInt(8f)
                bottomMargin = this@DetailCoverLayout.dpToPxInt(6f)
            }
        )
        // The mask fills the whole layout, and DetailHouseItemLayout sizes this layout to match
        // the thumbnail, so the mask covers exactly the image.
        setBackgroundResource(R.drawable.ic_item_home_cover_mask)
    }

    fun updateUI(streetName: String?) {
        // A null street name clears the label, so a rebind with no street leaves no text from an
        // earlier call.
        tvLocation.text = streetName
    }
}
