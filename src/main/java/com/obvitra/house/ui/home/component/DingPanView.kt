/*
 * Shows three banner images, one on the left and two stacked on the right, each with its own click
 * callback. updateUiState loads the first three entries of a banner list into those slots by
 * position.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.BannerInfo

class DingPanView(
    context: Context,
    onLeftClick: () -> Unit,
    onRightTopClick: () -> Unit,
    onRightBottomClick: () -> Unit
) : LinearLayout(context) {
    private val ivLeft: ImageView = ImageView(context)
    private val ivRightTop: ImageView = ImageView(context)
    private val ivRightBottom: ImageView = ImageView(context)

    init {
        ivLeft.setOnClickListener {
            onLeftClick()
        }
        ivRightTop.setOnClickListener {
            onRightTopClick()
        }
        ivRightBottom.setOnClickListener {
            onRightBottomClick()
        }
        // The right column splits its height equally between its two images after a 6dp gap.
        val llRight = LinearLayout(context)
        llRight.addView(
            ivRightTop,
            LayoutParams(
                -1,
                0, 1f
            )
        )
        llRight.addView(
            ivRightBottom, LayoutParams(
                -1,
                0, 1.0f
            ).also {
                it.topMargin = dpToPxInt(llRight, 6.0f)
            }
        )
        llRight.orientation = VERTICAL

        // Weights split the width left after the 6dp gap as 139:206; with 351dp in total, the left
        // image gets 139dp and the right column 206dp. The left image wraps its height while the
        // right column matches this view's height.
        addView(ivLeft, LayoutParams(0, -2, 139f))
        addView(llRight, LayoutParams(0, -1, 206f).also {
            it.leftMargin = dpToPxInt(this, 6.0f)
        })
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUiState(
        list: List<BannerInfo>
    ) {
        // getOrNull keeps shorter lists from throwing: a missing slot loads a null URL, and
        // entries after the third are ignored.
        val first = list.getOrNull(0)
        val second = list.getOrNull(1)
        val third = list.getOrNull(2)
        first.apply {
            Glide.with(ivLeft)
                .load(first?.httpUrl)
                .into(ivLeft)
        }
        second.apply {
            Glide.with(ivRightTop)
                .load(second?.httpUrl)
                .into(ivRightTop)
        }
        third.apply {
            Glide.with(ivRightBottom)
                .load(third?.httpUrl)
                .into(ivRightBottom)
        }
    }

}
