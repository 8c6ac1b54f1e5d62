/*
 * Wraps a TextView as a SmartRefreshLayout footer that fills its parent and shows centered 14sp
 * dark grey text at least 45dp tall. The Translate spinner style makes the footer move with the
 * content instead of staying fixed behind it.
 */
package com.obvitra.house.srl

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper

class MyRefreshFooter(textView: TextView) : RefreshFooterWrapper(textView) {

    init {
        textView.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        textView.gravity = Gravity.CENTER
        textView.textSize = 14f
        textView.minHeight = SizeUtils.dp2px(45f)
        textView.setTextColor(Color.parseColor("#333333"))
        textView.text = "没有更多了"
        // Starts GONE, so the text shows only after other code makes this view visible.
        textView.visibility = View.GONE
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

}
