/*
 * Shows a News item in a standard post card with up to three cover images. Callers build the view
 * once and call updateUI to refill it for each item.
 */
package com.obvitra.house.ui.news

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout

import com.obvitra.house.R
import com.obvitra.house.components.PostsCardView
import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.News

internal class ItemView(context: Context) : RelativeLayout(context) {
    private val cardView = PostsCardView(context)

    init {
        // These are the same 8dp vertical and 12dp horizontal margins as the big card, which keeps
        // list items aligned.
        addView(cardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
            bottomMargin = dpToPxInt(8f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
    }

    fun updateUI(news: News?) {
        // Null input returns early and keeps the previous content on screen.
        news ?: return

        cardView.updateUI(
            news.title.orEmpty(),
            Triple(
                news.httpCoverUrlList?.firstOrNull().orEmpty(),
                news.httpCoverUrlList?.getOrNull(1).orEmpty(),
                news.httpCoverUrlList?.getOrNull(2).orEmpty()
            ),
            R.drawable.ic_news_time to news.browseNumStr.orEmpty(),
            R.drawable.ic_news_views_count to news.createTime.orEmpty()
        )
    }
}
