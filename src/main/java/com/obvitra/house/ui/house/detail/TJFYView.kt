/*
 * Builds a vertical section of a title, a row of houses and a bottom button, padded 8dp at the
 * sides and 16dp at top and bottom. The two callbacks are only passed on to the child views.
 * updateUI forwards the list to the house row, while setTitleMore and showMore change the texts
 * and the button's visibility after construction.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

internal class TJFYView(
    context: Context,
    onItemClick: (House) -> Unit,
    onMoreClick: () -> Unit
) : LinearLayout(context) {
    private val tvTitle = HDTitleTextView(context).apply {
        text = "推荐房源"
    }
    private val tjfyLayout = TJFYLayout(context, onItemClick)
    private val tvMore = HDButtonTextView(context, onMoreClick).apply {
        text = "查看更多二手房"
    }

    init {
        orientation = VERTICAL
        setPadding(
            dpToPxInt(8f),
            dpToPxInt(16f),
            dpToPxInt(8f),
            dpToPxInt(16f),
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the extra 4dp side margins place the title
        // text 12dp from each edge, inside the 8dp padding.
        addView(tvTitle, LinearLayout.LayoutParams(-1, -2).also {
            it.leftMargin = dpToPxInt(4f)
            it.rightMargin = dpToPxInt(4f)
        })
        addView(tjfyLayout, LinearLayout.LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(10f)
        })
        addView(tvMore, LinearLayout.LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(10f)
        })
    }

    fun setTitleMore(title: String, more: String) {
        tvTitle.text = title
        tvMore.text = more
    }

    fun updateUI(list: List<House>) {
        tjfyLayout.updateUI(list)
    }

    fun showMore(isVisible: Boolean) {
        // GONE, not INVISIBLE, so the button's height and its 10dp top margin both leave the
        // layout.
        tvMore.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
