/*
 * Shows one house entry as a card inside a RelativeLayout. The card is built and placed once, when
 * the view is created. Data comes in as either a state object or separate fields, and both paths
 * reach the card's own update call.
 */
package com.obvitra.house.ui.house

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obvitra.house.components.HouseCardView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.viewmodel.HouseUiState

internal class HouseItemView(context: Context) : RelativeLayout(context) {

    /**
     * Created once in init and reused on every update call, so rebinding new data never adds child
     * views.
     */
    private val houseCardView: HouseCardView

    init {
        houseCardView = HouseCardView(context).also {
            it.id = View.generateViewId()
        }
        addView(
            houseCardView,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Sizes are given in dp and converted to pixels: 12dp on each side and 8dp below,
                // with no top margin.
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
                bottomMargin = dpToPxInt(8f)
            }
        )
    }

    /**
     * Unpacks the state's eight fields in the order the field overload declares them.
     */
    fun updateUI(houseUiState: HouseUiState) {
        houseUiState.let {
            updateUI(
                it.thumbnail,
                it.title,
                it.subTitle,
                it.tags,
                it.totalPrice,
                it.unitPrice,
                it.priceType,
                it.priceContent
            )
        }
    }


    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        tags: List<String>?,
        totalPrice: String?,
        unitPrice: String?,
        priceType: String?,
        priceContent: String?
    ) {
        // All rendering, including how nulls are shown, is left to the card view; the prices come
        // as whole texts, so each goes as the number part with no separate unit.
        houseCardView.updateUI(
            thumbnail, title, subTitle, tags, totalPrice?.let { Pair(it, null) },
            unitPrice?.let { Pair(it, null) }, priceType, priceContent
        )
    }
}
