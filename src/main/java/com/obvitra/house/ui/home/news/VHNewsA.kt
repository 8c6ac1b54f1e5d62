/*
 * Inflates the item_news_a row unattached to its parent and fills it from one News item: title, a
 * single cover, view count and creation time.
 */
package com.obvitra.house.ui.home.news

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsABinding
import jetpack.aac.remote_data_source.bean.News

class VHNewsA(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_news_a, parent, false)
) {
    private val binding = ItemNewsABinding.bind(itemView)

    override fun bind(news: News?) {
        binding.run {
            // A null news writes nothing, so a recycled row keeps whatever the previous bind put
            // there.
            news?.let {
                tvTitle.text = it.title
                ivCover.glideLoadInto(it.httpCoverUrlList?.firstOrNull())
                tvViews.text = it.browseNumStr
                tvTime.text = it.createTime
            }
        }
    }
}
