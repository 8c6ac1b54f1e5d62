/*
 * Builds a news list item as a vertical stack, with a thumbnail on top and an info block below it.
 * The info block is inset 10dp on the top and sides and 12dp at the bottom. updateUI forwards the
 * thumbnail string to the thumbnail view and the title, time and view count to the info view.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

internal class NewsItemView(
    context: Context,
) : LinearLayout(context) {
    private val newsThumbnailView = NewsThumbnailView(context)
    private val newsInfoView = NewsInfoView(context)

    init {
        addView(newsThumbnailView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(newsInfoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = this@NewsItemView.dpToPxInt(10f)
            bottomMargin = this@NewsItemView.dpToPxInt(12f)
            leftMargin = this@NewsItemView.dpToPxInt(10f)
            rightMargin = this@NewsItemView.dpToPxInt(10f)
        })
        orientation = VERTICAL
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        time: String?,
        viewNum: String?,
    ) {
        newsThumbnailView.updateUI(thumbnail)
        newsInfoView.updateUI(title, time, viewNum)
    }
}
