/*
 * Builds a vertical list of house rows, making a fresh view for each house on every updateUI call,
 * with no reuse. Each row is a FrameLayout holding one HouseItemLayout filled from the House
 * fields, and a tap on the row passes that house to the click callback given at construction.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvitra.house.components.HouseItemLayout
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

@SuppressLint("ViewConstructor")
internal class TJFYLayout(context: Context, onItemClick: (house: House) -> Unit) :
    LinearLayout(context) {
    private val onItemClick: (house: House) -> Unit

    init {
        this.onItemClick = onItemClick
        orientation = VERTICAL
    }

    fun updateUI(list: List<House>) {
        if (childCount != 0) {
            removeAllViews()
        }
        list.forEach { house ->
            val itemView = createItemView()
            // createItemView adds the HouseItemLayout as the frame's only child, so index 0 is
            // always that view.
            val houseItemLayout = itemView.getChildAt(0) as HouseItemLayout
            itemView.setOnClickListener {
                onItemClick(house)
            }
            // The tag list drops null values and blank strings; if houseTagList is null, null is
            // passed on.
            houseItemLayout.updateUI(
                house.imageUrl,
                house.mainTitle,
                "${house.bedNum}室${house.sittingNum}厅/${house.construction}㎡/${house.toward}/${house.communityName}",
                house.houseTagList
                    ?.mapNotNull { tag -> tag.value }
                    ?.filter { value -> value.isNotBlank() },
                house.price to "万",
                house.unitPrice to "元/平",
                house.priceType,
                house.priceContent
            )
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Top and bottom margins of 8dp each add up to 16dp between neighbouring rows, since
            // LinearLayout does not collapse margins.
            layoutParams.topMargin = dpToPxInt(8f)
            layoutParams.bottomMargin = dpToPxInt(8f)
            addView(itemView, layoutParams)
        }
    }

    private fun createItemView(): FrameLayout {
        return FrameLayout(context).apply {
            addView(
                HouseItemLayout(context),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
