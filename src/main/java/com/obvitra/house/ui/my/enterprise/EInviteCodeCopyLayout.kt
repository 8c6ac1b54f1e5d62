/*
 * Puts the invite code chip and the copy chip side by side so they form one pill, and gives the
 * click callback only to the copy chip.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.widget.LinearLayout

class EInviteCodeCopyLayout(context: Context, onClick: () -> Unit) : LinearLayout(context) {

    private val eInviteCodeLayout = EInviteCodeLayout(context)
    private val eCopyLayout = ECopyLayout(context, onClick)

    init {
        addView(eInviteCodeLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(eCopyLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL // 横向排列
    }

    /**
     * Only the code text is refreshed, because the copy chip shows no data.
     */
    fun updateUI(inviteCode: String) {
        eInviteCodeLayout.updateUI(inviteCode)
    }
}
