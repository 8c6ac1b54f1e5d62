/*
 * Lays out one clickable item view per house in a single horizontal row, rebuilding every child on
 * each updateUI call.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.components.DetailHouseItemView
import jetpack.aac.remote_data_source.bean.House

internal class TXQFYLayout(
    context: Context,
    private val onItemClick: (House) -> Unit
) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
    }

    fun updateUI(list: List<House>) {
        // Old items are cleared first so a repeated call replaces the row instead of appending to
        // it; an empty list leaves the row empty.
        if (childCount != 0) {
            removeAllViews()
        }
        list.forEach { data ->
            val view = DetailHouseItemView(context)
            view.setOnClickListener {
                onItemClick(data)
            }
            // The third text joins area, orientation and floors, e.g. construction 89 on floor 3
            // of 18 gives "89㎡ | toward | 第3层(共18层)".
            view.updateUI(
                data.imageUrl,
                data.mainTitle,
                "${data.construction}㎡ | ${data.toward} | 第${data.selfFloor}层(共${data.totalFloor}层)",
                null,
                "${data.price}万",
                "${data.unitPrice}元/㎡",
                data.priceType,
                data.priceContent,
                data.streetName
            )
            // Width 0 with weight 1 splits the row equally, so three houses take a third each.
            addView(view, LayoutParams(0, -2, 1f))
        }
    }
}
