/*
 * Wraps a large post card in a relative layout and fills it from a News item. The host creates the
 * view once and calls updateUI whenever a new item is bound.
 */
package com.obvitra.house.ui.news

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout

import com.obvitra.house.R
import com.obvitra.house.components.PostsBigCardView
import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.News

internal class BigItemView(context: Context) : RelativeLayout(context) {
    private val bigCardView = PostsBigCardView(context)

    init {
        // The card fills the width minus 12dp side margins and keeps 8dp above and below, so two
        // stacked items sit 16dp apart.
        addView(bigCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
            bottomMargin = dpToPxInt(8f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
    }

    fun updateUI(news: News?) {
        // A null item returns early, leaving the card showing whatever it last displayed.
        news ?: return

        // Each missing field becomes an empty string. Only the first cover URL is used, so a null
        // or empty list gives an empty URL.
        bigCardView.updateUI(
            news.title.orEmpty(),
            news.httpCoverUrlList?.firstOrNull().orEmpty(),
            R.drawable.ic_news_views_count to news.browseNumStr.orEmpty(),
            R.drawable.ic_news_time to news.createTime.orEmpty()
        )
    }
}
