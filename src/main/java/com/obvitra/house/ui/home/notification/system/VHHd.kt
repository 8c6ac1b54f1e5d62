/*
 * Row holder for a notice: it inflates item_hd and fills the time and content texts from a Notice.
 */
package com.obvitra.house.ui.home.notification.system

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHdBinding
import jetpack.aac.remote_data_source.bean.Notice

class VHHd(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_hd, parent, false
    )
) {
    private val binding = ItemHdBinding.bind(itemView)

    fun bind(item: Notice?) {
        binding.apply {
            // A null item returns early and leaves the row's earlier texts in place.
            item ?: return
            // A non-empty tsTime wins; a null or empty one falls back to createTime.
            tvTime.text = if (item.tsTime?.isNotEmpty() == true) item.tsTime else item.createTime
            tvContent.text = item.content
        }



    }
}
