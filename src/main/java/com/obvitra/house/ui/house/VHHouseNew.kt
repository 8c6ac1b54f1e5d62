/*
 * Binds one House into a HouseItemCardView. The card is wrapped in a FrameLayout row, where it
 * fills the width and wraps its height.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.HouseItemCardView
import jetpack.aac.remote_data_source.bean.House

/**
 * Row of [HouseListAdapter]: one house card (picture, title, "3室2厅/89㎡/南/小区" subtitle, tags and
 * prices).
 */
class VHHouseNew(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
    private val houseItemCardView = HouseItemCardView(itemView.context)

    init {
        (itemView as FrameLayout).addView(
            houseItemCardView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * The picture is always imageUrl; there is no floor-plan switch here.
     */
    fun bind(house: House?) {
        // A null item is a paging placeholder: the card keeps what it showed.
        house ?: return
        // Parts are joined only when non-blank, and the room part needs both bedNum and
        // sittingNum. Example: only construction "120" and toward "南" give "120㎡/南", and nothing
        // at all gives an empty subtitle.
        val subtitle = buildList {
            val bedNum = house.bedNum?.takeIf { it.isNotBlank() }
            val sittingNum = house.sittingNum?.takeIf { it.isNotBlank() }
            if (bedNum != null && sittingNum != null) add("${bedNum}室${sittingNum}厅")
            house.construction?.takeIf { it.isNotBlank() }?.let { add("${it}㎡") }
            house.toward?.takeIf { it.isNotBlank() }?.let { add(it) }
            house.communityName?.takeIf { it.isNotBlank() }?.let { add(it) }
        }.joinToString(separator = "/")
        // Tags whose value is null or blank are dropped. Each price goes to the card paired with
        // the unit shown after it.
        houseItemCardView.updateUI(
            house.imageUrl,
            house.mainTitle,
            subtitle,
            house.houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() },
            house.price to "万",
            house.unitPrice to "元/㎡",
            house.priceType,
            house.priceContent
        )
    }
}
