/*
 * Stacks the tab grid and a separate centre button in one FrameLayout. The white BottomNavList,
 * 50dp high and full width, is pinned to the bottom. The centre view is added afterwards, so it
 * draws on top, bottom-centred with a 4dp margin. State comes in through dispatchUiState, and taps
 * go out through the two callbacks.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import com.obvitra.house.ui.main.BottomNavigationViewModel.ItemUiState
import com.obvitra.house.util.dpToPxInt

class BottomNavigation(context: Context, onItemClick: (Int) -> Unit, onCenterClick: () -> Unit) :
    FrameLayout(context) {

    val bottomNavList = BottomNavList(context, onItemClick).apply {
        setBackgroundColor(Color.WHITE)
    }

    private val bottomCenter = BottomCenter(context).apply {
        setOnClickListener { onCenterClick() }
    }

    init {
        addView(bottomNavList, FrameLayout.LayoutParams(-1, dpToPxInt(50f), Gravity.BOTTOM))
        addView(
            bottomCenter,
            FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER)
                .apply { bottomMargin = dpToPxInt(4f) })
    }

    fun dispatchUiState(selectedIndex: Int, list: List<ItemUiState>) {
        bottomNavList.submitList(selectedIndex, list)
    }
}
