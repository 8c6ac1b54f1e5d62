/*
 * Lays out a single non-wrapping row of icon-and-label items, one per BannerInfo, spread with
 * equal space around them.
 */
package com.obvitra.house.ui.house.head.h2

import android.content.Context
import android.view.View
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import jetpack.aac.remote_data_source.bean.BannerInfo

class DdvView(context: Context, private val onItemClick: (BannerInfo) -> Unit) :
    FlexboxLayout(context) {

    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.SPACE_AROUND
        alignItems = AlignItems.FLEX_START
        alignContent = AlignContent.FLEX_START
    }

    fun updateUI(list: List<BannerInfo>){
        // Earlier items are cleared first, so repeated calls replace the row rather than append to
        // it; an empty list leaves the row empty. Each click listener captures its own entry and
        // passes it to onItemClick.
        removeAllViews()
        list.forEach {
            val itemView = ItemView(context).apply {
                id = View.generateViewId()
                setOnClickListener { _ -> onItemClick(it) }
                updateUI(it.httpUrl,it.name)
            }
            addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
