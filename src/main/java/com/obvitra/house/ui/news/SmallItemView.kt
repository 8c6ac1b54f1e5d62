/*
 * Shows a News item in a compact post card. updateUI refills the card from the item's fields and
 * does nothing when given null.
 */
package com.obvitra.house.ui.news

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout

import com.obvitra.house.R
import com.obvitra.house.components.PostsSmallCardView
import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.News

internal class SmallItemView(context: Context) : RelativeLayout(context) {
    private val smallCardView = PostsSmallCardView(context)

    init {
        // Only a top margin is set vertically, so consecutive items are 8dp apart instead of the
        // 16dp between the other item views.
        addView(smallCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
    }

    fun updateUI(news: News?) {
        news ?: return
        // Here the image URL comes last in the argument order. A null title, count or time becomes
        // an empty string, and only the first cover URL is shown.
        smallCardView.updateUI(
            news.title.orEmpty(), R.drawable.ic_news_views_count to news.browseNumStr.orEmpty(),
            R.drawable.ic_news_time to news.createTime.orEmpty(),
            news.httpCoverUrlList?.firstOrNull().orEmpty()
        )
    }
}
