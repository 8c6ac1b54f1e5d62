/*
 * Shows a fixed drawable as its background with no source image, so its size comes from that
 * drawable.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.obvitra.house.R

internal class HNavImageView(context: Context) : AppCompatImageView(context) {

    init {
        setBackgroundResource(R.drawable.ic_mall_hi_btn)
    }
}
