/*
 * Builds a RecyclerView row holder whose item view is a FrameLayout wrapping one
 * HouseItemCardView, created and attached in init. bind turns a nullable House into plain strings
 * and a tag list, replacing missing fields with empty strings, and passes them all to the card's
 * updateUI. A null House leaves the card showing whatever it last displayed.
 */
package com.obvitra.house.ui.main

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.House

class VHHouse(parent: ViewGroup) :
    RecyclerView.ViewHolder(FrameLayout(parent.context)) {
    private val itemCardView: HouseItemCardView

    init {
        val context = itemView.context
        itemCardView = HouseItemCardView(context)
        (itemView as FrameLayout).addView(itemCardView)
        itemCardView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(house: House?) {
        house?.apply {
            val imageUrl = imageUrl ?: ""
            val priceType = priceType ?: ""
            val priceContent = priceContent ?: ""
            val mainTitle = mainTitle ?: ""
            // Room counts are joined with no separator, then every part is joined with "/". A part
            // is dropped if it contains 暂无 or a case-insensitive "null", which is how string
            // templates render null fields. For example, bedNum 3, sittingNum null, construction
            // 89, toward null and communityName A give "3室/89㎡/A".
            val infoText = listOf(
                listOf(
                    "${bedNum}室",
                    "${sittingNum}厅",
                ).filter { it.isNotBlank() }.filter { !it.contains("暂无") }
                    .filter { !it.contains("null", true) }.joinToString(""),
                "${construction}㎡",
                "${toward}",
                "${communityName}",
            ).filter { it.isNotBlank() }.filter { !it.contains("暂无") }
                .filter { !it.contains("null", true) }.joinToString("/")
            val tags = houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() } ?: listOf()
            val price = price ?: ""
            val priceUnit = "万"
            val unitPrice = unitPrice ?: ""
            val unitPriceSuffix = "元/㎡"
            itemCardView.updateUI(
                imageUrl,
                priceType,
                priceContent,
                mainTitle,
                infoText,
                tags,
                price,
                priceUnit,
                unitPrice,
                unitPriceSuffix
            )
        }
    }
}
