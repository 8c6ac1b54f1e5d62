/*
 * Opens a small modal dropdown at an anchor view with two text choices. It passes the tapped
 * choice to the caller's listener and then closes itself. Each call builds a new adapter and
 * window.
 */
package com.obvitra.house.ui.home.square.friend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow

import com.blankj.utilcode.util.SizeUtils

class TipOffsPop {
    companion object {
        fun showPop(context: Context, anchor: View, listener: AdapterView.OnItemClickListener) {
            val arrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("举报", "拉黑"))

            val listPopupWindow = ListPopupWindow(context).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                // The later assignment wins, so the popup is 80 dp wide and the WRAP_CONTENT width
                // above has no effect.
                width = SizeUtils.dp2px(80F)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                anchorView = anchor
                isModal = true
                setAdapter(arrayAdapter)
            }
            listPopupWindow.setOnItemClickListener { parent, view, position, id ->
                listener.onItemClick(parent, view, position, id)
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()

        }
    }
}
