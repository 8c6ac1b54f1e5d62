/*
 * Opens a modal dropdown under an anchor view with two fixed text rows. A tap on a row goes to the
 * caller's listener, which receives the row position (0 or 1), and then the popup closes.
 */
package com.obvitra.house.ui.square.homepage

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.blankj.utilcode.util.SizeUtils

class TipOffsPop {

    companion object {
        fun showPop(
                context: Context,
                anchor: View,
                listener: AdapterView.OnItemClickListener
        ) {
            val contentView = ArrayAdapter(
                    context,
                    android.R.layout.simple_list_item_1, listOf("举报", "拉黑")
            )
            ListPopupWindow(context).also { pop ->
                pop.width=WRAP_CONTENT
                // This assignment replaces the WRAP_CONTENT above, so the width that takes effect
                // is 80dp converted to pixels.
                pop.width = SizeUtils.dp2px(80f)
                pop.height = WRAP_CONTENT
                pop.anchorView = anchor
                // A modal popup takes focus, so input goes to the popup while it is open.
                pop.isModal = true
                pop.setAdapter(contentView)
                pop.setOnItemClickListener { parent, view, position, id ->
                    listener.onItemClick(parent, view, position, id)
                    // Dismissal comes after the caller's handler returns.
                    pop.dismiss()
                }
            }.show()
        }
    }
}
