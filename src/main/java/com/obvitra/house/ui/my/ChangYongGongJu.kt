/*
 * A white card with rounded corners that shows a title above a list of common tools. It stacks the
 * two views vertically. The item-click callback goes straight to the list. Nothing is shown until
 * updateUiState fills in the title and submits the items.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * 常用工具
 */
internal class ChangYongGongJu(context: Context, onItemClick: (Int) -> Unit) :
    LinearLayout(context) {
    private val tvTitle = TitleTextView(context)
    private val myCommonToolList = MyCommonToolList(context, onItemClick)

    init {
        addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(16f)
        })
        addView(myCommonToolList, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        // Keeps any existing left and right padding and adds 16dp at the top and bottom, so the
        // title and list sit inside the rounded background.
        setPadding(
            paddingLeft,
            dpToPxInt(16f),
            paddingRight,
            dpToPxInt(16f)
        )
        background =
            GradientDrawable().apply {
                cornerRadius = dpToPx(6f)
                color = ColorStateList.valueOf(Color.WHITE)
            }

        orientation = VERTICAL
    }

    /**
     * Items are passed to the list unchanged, unlike the (icon, label) pairs that GouFangGongJu
     * takes.
     */
    fun updateUiState(title: String, list: List<MyViewModel.ItemUiState>) {
        tvTitle.text = title
        myCommonToolList.submitList(list)
    }
}
