/*
 * Builds the search screen as a vertical stack, with a SearchAppBarLayout on top and a ViewPager2
 * filling the rest. Clicks in the app bar and page changes leave through the constructor
 * callbacks. State comes in through dispatchUiState, which updates the tabs and moves the pager to
 * the selected index. The pager shows nothing until setAdapter is called with a
 * FragmentStateAdapter. System bar insets are turned into padding so the app bar clears the status
 * bar and the content clears the navigation bar.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.obvitra.house.ui.search.component.SearchAppBarLayout

internal class SearchScreen(
    context:Context,
    onBackClick: () -> Unit,
    onTabClick: (Int) -> Unit,
    onPageSelect: (Int) -> Unit
) : LinearLayout(context) {
    private val appBarLayout: SearchAppBarLayout

    private val viewPager2: ViewPager2

    init {
        appBarLayout = SearchAppBarLayout(context, onBackClick, onTabClick)
        viewPager2 = ViewPager2(context).apply {
            // Swiping is disabled, so the page changes only through setCurrentItem in
            // dispatchUiState.
            isUserInputEnabled = false
            // Keeps up to six pages on each side of the current one attached, so switching tabs
            // does not rebuild them.
            offscreenPageLimit = 6
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onPageSelect(position)
                }
            })
            id = R.id.view_pager2
        }
        addView(
            appBarLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            viewPager2,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        orientation = VERTICAL
        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))
        // The top inset pads only the app bar, and the bottom inset pads the whole screen; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                systemBars.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemBars.bottom
            )
            insets
        }

    }

    /**
     * 更新标题
     */
    fun setTitle(keyword: String?) {
        appBarLayout.setTitle(keyword)
    }

    fun setAdapter(adapter: FragmentStateAdapter) {
        viewPager2.adapter = adapter
    }

    /**
     * 更新UI
     */
    fun dispatchUiState(uiState: SearchViewModel.UiState) {
        appBarLayout.updateUiState(uiState.selectedIndex, uiState.list)
        // Skips the call when the pager is already on the selected page; otherwise it jumps there
        // without animation.
        if (viewPager2.currentItem != uiState.selectedIndex) {
            viewPager2.setCurrentItem(uiState.selectedIndex, false)
        }
    }

}
