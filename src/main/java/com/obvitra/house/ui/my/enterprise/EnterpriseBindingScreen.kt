/*
 * Puts the binding card in a dimmed overlay that covers its parent's width and centres the card
 * with a 40dp inset on each side. The close and bind callbacks pass straight through to the card.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.obvitra.house.util.dpToPxInt

class EnterpriseBindingScreen(
    context: Context,
    onClickClose: () -> Unit,
    onClickBinding: () -> Unit,
) : RelativeLayout(context) {
    private val enterpriseBindingLayout =
        EnterpriseBindingLayout(context, onClickClose, onClickBinding)

    init {
        val layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(40F)
            rightMargin = dpToPxInt(40F)
        }
        // The card's RelativeLayout params set no alignment rules, so this gravity is what centres
        // it.
        gravity = Gravity.CENTER
        addView(enterpriseBindingLayout, layoutParams)
        id = generateViewId()
        // The dim colour has the same RGB as the card title, with alpha 0x99 (153/255, about 60%
        // opaque).
        setBackgroundColor(Color.parseColor("#99111C34"))
    }
}
