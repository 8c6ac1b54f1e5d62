/*
 * Shows a small modal dropdown anchored to a view, with one action label chosen by isSelf. A tap
 * is forwarded to the caller's listener.
 */
package com.obvitra.house.ui.square.detail

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.blankj.utilcode.util.SizeUtils

class CirclePop {
    companion object {
        fun showPop(
            context: Context,
            anchor: View,
            isSelf: Boolean,
            listener: AdapterView.OnItemClickListener
        ) {
            // The list holds a single entry, so the position the listener receives is always 0.
            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_1,
                listOf<String>(if (isSelf) "删除" else "举报"),
            )
            val popup = ListPopupWindow(context)
            popup.width = ListPopupWindow.WRAP_CONTENT
            popup.width = SizeUtils.dp2px(80f)
            popup.height = ListPopupWindow.WRAP_CONTENT
            popup.anchorView = anchor
            popup.isModal = true
            popup.setAdapter(adapter)
            // The caller's listener runs first and then the popup dismisses itself, so callers
            // need not close it.
            popup.setOnItemClickListener { parent, view, position, id ->
                listener.onItemClick(parent, view, position, id)
                popup.dismiss()
            }
            popup.show()
        }
    }
}
