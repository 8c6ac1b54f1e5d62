/*
 * Inflates the housing topic footer layout as a row that binds no data.
 */
package com.obvitra.house.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R

class VHHousingTopicFooter(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_housing_topic_footer, parent, false)
)
