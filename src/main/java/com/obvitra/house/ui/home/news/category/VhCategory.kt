/*
 * Inflates a category row and shows a category's infoName in its text view; a null info leaves the
 * text empty.
 */
package com.obvitra.house.ui.home.news.category

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsCategoryBinding

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VhCategory(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_category, parent, false)
    ) {
    /**
     * The binding is made once for each holder from its itemView and reused on every bind call.
     */
    private val binding = ItemNewsCategoryBinding.bind(itemView)

    fun bind(info: CrowCodeInfo?) {
        binding.tvInfoName.text = info?.infoName
    }
}
