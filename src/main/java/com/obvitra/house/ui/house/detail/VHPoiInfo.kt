/*
 * Recycler view holder that inflates the POI row layout once per holder and fills its icon and
 * text from a PoiModel on each bind.
 */
package com.obvitra.house.ui.house.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R

class VHPoiInfo(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_poi_info,
        parent,
        false
    )
) {
    val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    val tvText: TextView = itemView.findViewById(R.id.tv_text)

    fun bind(model: PoiModel?) {
        // A null model returns early, so a reused row keeps the icon and text from its previous
        // binding.
        model?:return
        ivIcon.setImageResource(model.icon)
        tvText.text = model.text
    }
}
