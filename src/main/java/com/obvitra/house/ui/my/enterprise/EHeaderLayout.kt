/*
 * Stacks three children top to bottom: a bold 24sp title, the bind count row 24dp below it, and
 * the invite code row 70dp further down. One updateUI call is passed on to all three. The onClick
 * lambda reaches only the copy chip inside EInviteCodeCopyLayout.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EHeaderLayout(context: Context, onClick: () -> Unit) : LinearLayout(context) {

    private val tvTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        setTextColor(Color.WHITE)
        includeFontPadding = false
        textSize = 24f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private val eBindNumLayout = EBindNumLayout(context)
    private val eInviteCodeCopyLayout = EInviteCodeCopyLayout(context, onClick)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(eBindNumLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
        })
        addView(eInviteCodeCopyLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(70f)
        })
        // Setting the orientation after the children are added still works, because LinearLayout
        // uses it when it measures and lays them out.
        orientation = VERTICAL
    }

    fun updateUI(title: String, bindNum: String, inviteCode: String) {
        tvTitle.text = title
        eBindNumLayout.updateUI(bindNum)
        eInviteCodeCopyLayout.updateUI(inviteCode)
    }

}
