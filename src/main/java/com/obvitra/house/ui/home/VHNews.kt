/*
 * Shows one news item in a RecyclerView row by wrapping a NewsItemCardView in a FrameLayout. The
 * card is created and attached once, when the holder is built, and each bind pushes the thumbnail,
 * title, a cut-down time string and the view count into it.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class VHNews(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
    private val newsItemCardView: NewsItemCardView

    init {
        val context = this.itemView.context
        newsItemCardView = NewsItemCardView(context)
        (itemView as FrameLayout).addView(
            newsItemCardView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    fun bind(newsUiState: HomeViewModel.HomeItemUiState.NewsUiState) {
        // A null newsApiModel skips the update, so the card keeps whatever it last showed. The
        // time passed on is characters 5 through 15 of createTime, and the formatted browseNumStr
        // is preferred over the raw browseNum.
        newsUiState.newsApiModel?.let { newsApiModel ->
            newsItemCardView.updateUI(
                thumbnail = newsApiModel.httpCoverUrlList?.firstOrNull(),
                title = newsApiModel.title,
                time = newsApiModel.createTime?.substring(5, 16),
                viewNum = newsApiModel.browseNumStr ?: newsApiModel.browseNum
            )
        }
    }
}
