/*
 * A white rounded card that shows a title above a tool list built from (icon resource, label)
 * pairs. Its layout matches the common-tools card, except that the title also gets a 16dp right
 * margin. Clicks on list items go straight to the callback from the constructor. updateState must
 * be called to fill in the title and items.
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
 * 购房工具
 */
internal class GouFangGongJu(context: Context, onItemClick: (Int) -> Unit) :
    LinearLayout(context) {
    private val tvTitle = TitleTextView(context)
    private val myToolList = MyToolList(context, onItemClick)

    init {
        addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(16f)
        })
        addView(myToolList, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius = dpToPx(6f)
        }
        orientation = VERTICAL
        // The padding is set after the views are added. It keeps the existing horizontal padding
        // and adds 16dp above and below.
        setPadding(
            paddingLeft,
            dpToPxInt(16f),
            paddingRight,
            dpToPxInt(16f)
        )
    }

    /**
     * Each pair is (icon resource id, label), in the order GongJu builds them.
     */
    fun updateState(title: String, list: List<Pair<Int, String>>) {
        tvTitle.text = title
        myToolList.submitList(list)
    }
}
