/*
 * Builds a transparent AppBarLayout holding one MaterialToolbar. Its navigation icon calls
 * onBackClick. A rounded white box with a search icon and fixed hint text calls onSearchClick when
 * tapped anywhere.
 */
package com.obvitra.house.ui.house.firsthand.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * The top bar of the new-home list: the back arrow and, beside it, a search box that opens the
 * search page (it takes no input itself). Transparent, so the page's background image shows.
 */
@SuppressLint("ViewConstructor")
class XinFangAppBarLayout(
    context: Context,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
) : AppBarLayout(context) {

    private val searchBox = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The 18 dp radius is half of the box's 36 dp height, so both ends are full
            // semicircles.
            cornerRadius = dpToPx(18f)
        }
        setPadding(dpToPxInt(12f), 0, dpToPxInt(12f), 0)
        addView(ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_search_zz)
        }, LinearLayout.LayoutParams(dpToPxInt(14f), dpToPxInt(14f)))
        // This is plain text, not an input field; it is not clickable, so taps reach the box's own
        // listener.
        addView(MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            setTextColor(Color.parseColor("#FF858C9C"))
            text = "请输入楼盘名称"
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
            // With width 0 and weight 1, the text takes all the space after the 14 dp icon and
            // this 6 dp gap.
            leftMargin = dpToPxInt(6f)
        })
        setOnClickListener { onSearchClick() }
    }

    private val toolbar = MaterialToolbar(context).apply {
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener { onBackClick() }
        // A zero inset puts the search box right after the navigation icon instead of after the
        // toolbar's default start inset.
        contentInsetStartWithNavigation = 0
        addView(searchBox, androidx.appcompat.widget.Toolbar.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(36f)).apply {
            rightMargin = dpToPxInt(12f)
        })
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Zero elevation removes the app bar's shadow, which matches the transparent background.
        elevation = 0f
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
