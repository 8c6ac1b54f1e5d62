/*
 * Inflates item_share for a RecyclerView row and shows a ShareModel's icon and label.
 */
package com.obvitra.house.wxapi.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemShareBinding

class VHShare(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_share, parent, false)
) {

    private val binding = ItemShareBinding.bind(itemView)

    /**
     * Glide.with(view) binds the load to the lifecycle of whatever hosts the ImageView, and resId
     * is loaded as a drawable resource.
     */
    fun bind(item: ShareModel) {
        Glide.with(binding.ivLogo)
            .load(item.resId)
            .into(binding.ivLogo)
        binding.tvTitle.text = item.text
    }
}
