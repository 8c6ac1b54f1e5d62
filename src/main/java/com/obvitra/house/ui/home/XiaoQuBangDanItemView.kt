/*
 * Shows one image that spans the parent's width and takes its height from a 132:72 ratio, with the
 * picture loaded from a URL through Glide.
 */
package com.obvitra.house.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide

@SuppressLint("ViewConstructor")
internal class XiaoQuBangDanItemView(context: Context) : ConstraintLayout(context) {

    private val imageView = ImageView(context)

    init {
        // Zero sizes mean match-constraints, so the ratio and the four parent edges set the size.
        addView(imageView, LayoutParams(0, 0))
        (imageView.layoutParams as LayoutParams).apply {
            // H makes height follow width: a 380 px width gives 380*72/132 ≈ 207 px.
            dimensionRatio = "H,132:72"
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
            imageView.layoutParams = this
        }
    }

    fun updateUI(url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

}
