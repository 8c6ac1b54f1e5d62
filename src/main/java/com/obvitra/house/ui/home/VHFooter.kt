/*
 * Wraps a FooterItemView in a FrameLayout row for RecyclerView and hands it the two navigation
 * callbacks at creation; the view fills the row's width and takes its own content height.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class VHFooter(
    parent: ViewGroup,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val footerItemView = with(itemView.context) {
        FooterItemView(this, navigateToHouse, navigateToNews)
    }

    init {
        with(itemView as FrameLayout) {
            addView(footerItemView, FrameLayout.LayoutParams(-1, -2))
        }
    }

    fun bind(uiState: HomeViewModel.HomeItemUiState.FooterUiState) {

    }
}
