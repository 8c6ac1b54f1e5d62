/*
 * Lays out the fixed 小区信息 title and the community name side by side. Only the name, with its
 * trailing arrow, calls onCommunityClick, and updateUI replaces just the name.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * 小区信息 header: the section title and the community name, which opens the community.
 */
@SuppressLint("ViewConstructor")
internal class CHeaderLayout(context: Context, onCommunityClick: () -> Unit) : LinearLayout(context) {
    private val tvTitle = HDTitleTextView(context).apply { text = "小区信息" }
    private val tvName = HDValueTextView(context).apply {
        val arrow = ContextCompat.getDrawable(context, R.drawable.ic_community_arrow_right)?.also {
            // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable
            // whose bounds are empty.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        setCompoundDrawables(null, null, arrow, null)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        setOnClickListener { onCommunityClick() }
    }

    init {
        // Width 0 with weight 1 lets the title take the free space, which pushes the name to the
        // right edge.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(communityName: String) {
        tvName.text = communityName
    }
}
