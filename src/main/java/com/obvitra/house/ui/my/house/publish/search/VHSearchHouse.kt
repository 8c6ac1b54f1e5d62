/*
 * Inflates one search result row and shows a Community's spannable name in its title, storing the
 * Community as the row's tag for click handling.
 */
package com.obvitra.house.ui.my.house.publish.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.Community

class VHSearchHouse(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_search_list,
        parent,
        false
    )
) {

    val tvMainTitle: TextView = itemView.findViewById(R.id.tv_main_title)

    fun bind(community: Community?) {
        itemView.tag = community
        // A null community, such as a paging placeholder, clears both the tag and the title.
        tvMainTitle.text = community?.spannableName
    }
}
