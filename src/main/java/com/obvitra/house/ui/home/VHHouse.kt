/*
 * Binds a house listing card by building a spec line from layout, area and orientation and passing
 * it, with the image, street, title, prices and price type, to HouseItemCardView. When the state
 * has no house, the card is left unchanged.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class VHHouse(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val houseItemCardView = HouseItemCardView(itemView.context)

    init {
        with(itemView as FrameLayout) {
            addView(houseItemCardView, FrameLayout.LayoutParams(-1, -2))
        }
    }

    fun bind(houseUiState: HomeViewModel.HomeItemUiState.HouseUiState) {
        houseUiState.house?.let { house ->
            val list = mutableListOf<String>()
            val bedNum = house.bedNum
            val sittingNum = house.sittingNum
            val toiletNum = house.toiletNum
            // The layout segment is added only when all three counts are present, so a single
            // blank count drops the whole segment; a blank area or orientation drops only its own
            // segment.
            if (!bedNum.isNullOrBlank() && !sittingNum.isNullOrBlank() && !toiletNum.isNullOrBlank()) {
                list.add("${house.bedNum}\u5ba4${house.sittingNum}\u5385${house.toiletNum}\u536b")
            }
            val construction = house.construction
            if (!construction.isNullOrBlank()) {
                list.add("${house.construction}\u33a1")
            }
            val toward = house.toward
            if (!toward.isNullOrBlank()) {
                list.add(toward.toString())
            }
            // Segments are joined with "/", so an empty list gives an empty string. Each price
            // keeps only the part before the first dot, so "85.5" becomes "85" and a null price
            // stays null.
            houseItemCardView.updateUI(
                house.imageUrl,
                house.streetName,
                house.mainTitle,
                list.joinToString("/"),
                house.price?.split(".")?.firstOrNull(),
                "\u4e07",
                house.unitPrice?.split(".")?.firstOrNull(),
                "\u5143/\u33a1",
                house.priceType,
            )
        }
    }
}
