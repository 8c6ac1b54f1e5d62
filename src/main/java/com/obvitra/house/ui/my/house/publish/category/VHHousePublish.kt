/*
 * Holds one row of the publish option list. It inflates item_publish_house and writes a triple's
 * three strings into three text views.
 */
package com.obvitra.house.ui.my.house.publish.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R

class VHHousePublish(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_publish_house, parent, false
    )
) {
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvDescribe: TextView = itemView.findViewById(R.id.tv_describe)
    val tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)

    /**
     * Stores the item as the row's tag even when it is null. The first string goes to tvTitle, the
     * second to tvDescribe and the third to tvSubTitle. A null item leaves the recycled views' old
     * text in place.
     */
    fun bind(item: Triple<String, String, String>?) {
        itemView.tag = item
        item?.let {
            tvTitle.text = it.first
            tvDescribe.text = it.second
            tvSubTitle.text = it.third
        }
    }
}
