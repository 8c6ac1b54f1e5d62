/*
 * Draws a cover image that fills the frame, with a centred video logo above it; updateUI loads the
 * cover and shows the logo only for one type value.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide

/**
 * 房屋视频与图片展示
 */
internal class MediaItemView(context: Context) : FrameLayout(context) {

    /**
     * 封面
     */
    private val ivCover = ImageView(context)

    /**
     * 视频标识
     */
    private val ivVideoLogo = ImageView(context)

    init {
        addView(ivCover, LayoutParams(-1, -1))
        addView(ivVideoLogo, LayoutParams(-2, -2, Gravity.CENTER))
    }

    /**
     * 绑定内容
     */
    fun updateUI(type: String, cover: String) {
        // Glide.with(ivCover) ties the request to the view, and centerCrop scales the image to
        // fill the frame and crops the overflow.
        Glide.with(ivCover)
            .load(cover)
            .centerCrop()
            .into(ivCover)
        // Only the exact string "视频" shows the logo; any other type makes it GONE.
        ivVideoLogo.isVisible = type == "视频"
    }
}
