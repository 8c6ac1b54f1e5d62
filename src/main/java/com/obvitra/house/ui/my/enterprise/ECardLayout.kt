/*
 * Stacks the header background image under an EHeaderLayout that sits 40dp from the top and 24dp
 * from each side. The click callback and the updateUI values pass straight through to that header.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class ECardLayout(context: Context, onClick: () -> Unit) : FrameLayout(context) {

    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_enterprise_header_bg)
    }

    private val eHeaderLayout = EHeaderLayout(context, onClick)

    init {
        addView(ivBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(eHeaderLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL).apply {
            topMargin = dpToPxInt(40f)
            leftMargin = dpToPxInt(24f)
            rightMargin = dpToPxInt(24f)
        })
    }

    /**
     * Only the header's text changes here, and the background image set at construction stays the
     * same.
     */
    fun updateUI(title: String, bindNum: String, inviteCode: String) {
        eHeaderLayout.updateUI(title, bindNum, inviteCode)
    }

}
