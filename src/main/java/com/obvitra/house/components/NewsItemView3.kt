/*
 * Lays out a title, a row of three images and the view-count/time row vertically. The image row
 * and the time row each get a top margin. updateUI sends the Triple's first, second and third
 * entries to the left, center and right images.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import com.obvitra.house.util.dpToPxInt

class NewsItemView3(context: Context) : LinearLayout(context) {

    private val tvTitle = NewsTitleTextView(context)
    private val ivLeft = NewsImageView(context)
    private val ivCenter = NewsImageView(context)
    private val ivRight = NewsImageView(context)
    private val viewTimeLayout = NewsViewTimeView(context)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Width is shared by the weights 107:7:107:7:107, which total 335, so 335 px of free width
        // gives each image 107 px and each gap 7 px. CENTER_VERTICAL lines up images whose heights
        // differ.
        addView(LinearLayout(context).apply {
            addView(ivLeft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 107f))
            addView(Space(context), LayoutParams(0, 0, 7f))
            addView(ivCenter, LayoutParams(0, LayoutParams.WRAP_CONTENT, 107f))
            addView(Space(context), LayoutParams(0, 0, 7f))
            addView(ivRight, LayoutParams(0, LayoutParams.WRAP_CONTENT, 107f))
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(viewTimeLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // getChildAt(1) means the image row only because it was added second, after tvTitle.
        // Reordering the addView calls would put this margin on the wrong child.
        val layoutParamsImages = (getChildAt(1).layoutParams as MarginLayoutParams).apply {
            topMargin = dpToPxInt(this@NewsItemView3, 12f)
        }
        getChildAt(1).layoutParams = layoutParamsImages
        val layoutParamsViewTimeLayout = viewTimeLayout.layoutParams as MarginLayoutParams
        layoutParamsViewTimeLayout.topMargin = dpToPxInt(this, 12f)
        viewTimeLayout.layoutParams = layoutParamsViewTimeLayout

        orientation = VERTICAL
    }

    fun updateUI(title: String?, tripe: Triple<String?, String?, String?>, viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        tvTitle.text = title
        ivLeft.updateUI(tripe.first)
        ivCenter.updateUI(tripe.second)
        ivRight.updateUI(tripe.third)
        viewTimeLayout.updateUI(viewNum, time)
    }
}
