/*
 * Shows a modal ListPopupWindow anchored to a view with a single option chosen by isSelf, passes
 * the tap to the caller's listener and then closes the popup.
 */
package com.obvitra.house.ui.home.square.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.blankj.utilcode.util.SizeUtils

class CirclePop {
    companion object {
        fun showPop(
            context: Context,
            anchor: View?,
            isSelf: Boolean,
            listener: AdapterView.OnItemClickListener
        ) {
            val list = listOf(if (isSelf) "删除" else "举报")
            val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, list)
            val pop = ListPopupWindow(context)
            pop.width = ViewGroup.LayoutParams.WRAP_CONTENT
            pop.width = SizeUtils.dp2px(80F)
            pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
            pop.anchorView = anchor
            // Modal, so the popup takes focus and an outside touch or back press dismisses it.
            pop.isModal = true
            pop.setAdapter(adapter)
            // Wraps the caller's listener so that every pick also dismisses the popup; with one
            // entry the position passed on is always 0.
            pop.setOnItemClickListener { parent, view, position, id ->
                listener.onItemClick(parent, view, position, id)
                pop.dismiss()
            }
            pop.show()
        }
    }
}
