/*
 * Fills one official-notice row, inflated without attaching to the parent, with a notice's time,
 * title, content and image; a null notice returns early and leaves the row's earlier contents in
 * place.
 */
package com.obvitra.house.ui.home.notification.official

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemOfficialBinding
import jetpack.aac.remote_data_source.bean.Notice

class VHOfficial(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_official, parent, false)
) {

    private val binding = ItemOfficialBinding.bind(itemView)

    fun bind(notice: Notice?) = binding.run {
        if (notice == null) return@run
        // Shows tsTime when it has any characters, otherwise falls back to createTime.
        tvTime.text =
            if (notice.tsTime?.isNotEmpty() == true) notice.tsTime else notice.createTime
        Glide.with(ivUrl).load(notice.httpUrl).into(ivUrl)
        tvTitle.text = notice.title
        tvContent.text = notice.content
        // The image view is visible only when httpUrl is non-null and not blank, though Glide is
        // asked to load it either way.
        notice.httpUrl.run { ivUrl.isVisible = this?.isNotBlank() == true }
    }
}
