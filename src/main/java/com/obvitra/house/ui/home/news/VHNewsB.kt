/*
 * Fills the item_news_b row from one News item, showing up to three covers taken from the start of
 * the cover URL list alongside title, view count and creation time.
 */
package com.obvitra.house.ui.home.news

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsBBinding
import jetpack.aac.remote_data_source.bean.News

class VHNewsB(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_news_b, parent, false)
) {
    private val binding = ItemNewsBBinding.bind(itemView)

    override fun bind(item: News?) {
        binding.run {
            item?.let {
                tvTitle.text = item.title
                val img0 = it.httpCoverUrlList?.firstOrNull()
                // getOrNull avoids an index exception: with two URLs, img2 is null and ivCover2 is
                // handed null.
                val img1 = it.httpCoverUrlList?.getOrNull(1)
                val img2 = it.httpCoverUrlList?.getOrNull(2)
                ivCover0.glideLoadInto(img0)
                ivCover1.glideLoadInto(img1)
                ivCover2.glideLoadInto(img2)
                tvViews.text = item.browseNumStr
                tvTime.text = item.createTime
            }

        }
    }
}
