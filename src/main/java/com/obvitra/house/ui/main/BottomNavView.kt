/*
 * Layers the bottom navigation in a FrameLayout: a white 50dp bar at the bottom, a fixed-size hint
 * image placed by margins, and a centre view 4dp above the bottom. Later children draw on top, so
 * the centre view overlaps the bar. Item clicks go to onClick, centre clicks go to onCenterClick,
 * and updateUI forwards state to the bar.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.ui.main.BottomNavViewModel.ItemUiState
import com.obvitra.house.ui.main.BottomNavViewModel.UiState
import com.obvitra.house.util.dpToPxInt

class BottomNavView(
    context: Context,
    onClick: (ItemUiState) -> Unit,
    onCenterClick: () -> Unit,
) : FrameLayout(context) {
    private val navBar = BottomNavBar(context, onClick)
    private val bottomCenter = BottomCenter(context)

    /**
     * Typed as RecyclerView because BottomNavBar is internal and cannot appear in this public
     * class's public API.
     */
    val recyclerView: RecyclerView
        get() = navBar

    init {
        navBar.setBackgroundColor(Color.WHITE)
        bottomCenter.setOnClickListener {
            onCenterClick()
        }
        addView(navBar, LayoutParams(-1, dpToPxInt(50F), Gravity.BOTTOM))
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_mall_hint)
        }, LayoutParams(dpToPxInt(94F), dpToPxInt(28F)).apply {
            bottomMargin = dpToPxInt(46F)
            leftMargin = dpToPxInt(62F)
        })
        addView(bottomCenter, LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER).apply {
            bottomMargin = dpToPxInt(4F)
        })
    }

    fun updateUI(uiState: UiState) {
        navBar.updateUI(uiState)
    }
}
