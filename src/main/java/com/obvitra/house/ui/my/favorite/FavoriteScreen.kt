/*
 * Builds the favorites screen as a vertical stack: an app bar, a fixed tab strip, a half-dp
 * divider and a ViewPager2 whose pages cannot be swiped. Tab taps only go outward through
 * onTabSelected. The pager moves only when updateUI gets new state; updateUI rebuilds every tab,
 * passes the titles to FavoritePageAdapter and jumps to the selected page. Window insets are
 * applied here, the top one to the app bar and the bottom one to this layout.
 */
package com.obvitra.house.ui.my.favorite

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.components.FshAppBarLayout
import com.obvitra.house.ui.viewmodel.FavoriteViewModel
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.tabs.TabLayout

class FavoriteScreen(
    context: Context,
    navController: NavController,
    private val favoritePageAdapter: FavoritePageAdapter,
    val onTabSelected: (Int) -> Unit
) : LinearLayout(context) {
    private val appBarLayout = FshAppBarLayout(context)
    private val tabLayout = TabLayout(context).apply {
        id = View.generateViewId()
        tabMode = TabLayout.MODE_FIXED
        this.tabRippleColor = null
        this.setSelectedTabIndicator(ColorDrawable(Color.TRANSPARENT))
        this.setBackgroundColor(Color.WHITE)
    }
    private val divider = View(context).apply {
        setBackgroundColor(Color.parseColor("#FF858C9C"))
    }
    private val viewPager2 = ViewPager2(context).apply {
        id = View.generateViewId()
        // Swiping is off, so the visible page changes only through setCurrentItem in updateUI.
        isUserInputEnabled = false
        adapter = favoritePageAdapter
    }

    init {
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(tabLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(
            divider,
            LayoutParams(MATCH_PARENT, dpToPxInt(0.5f))
        )
        addView(viewPager2, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        id = View.generateViewId()
        orientation = VERTICAL
        appBarLayout.setTitle("我的收藏")
        appBarLayout.setupWithNavController(navController)
        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))
        // The top system-bar inset becomes the app bar's top padding, so the title sits below the
        // status bar. The bottom inset becomes this layout's bottom padding. Returning the insets
        // unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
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

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored; otherwise its position is the index passed to the callback.
            val index = tab?.position ?: return
            this@FavoriteScreen.onTabSelected(index)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    fun updateUI(favoriteUiState: FavoriteViewModel.FavoriteUiState) {
        val tabs = favoriteUiState.tabs
        val selectedIndex = favoriteUiState.selectedIndex
        // Removing before adding keeps exactly one registration however often updateUI runs. The
        // listener is attached before the tabs are added, so adding the selected tab reports its
        // index through onTabSelected on each rebuild.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, tabTitle ->
            val tab = tabLayout.newTab()
            tab.customView = CustomView(context).apply {
                updateUI(tabTitle)
            }
            tabLayout.addTab(
                tab,
                index,
                selectedIndex == index
            )
        }
        favoritePageAdapter.updateDataset(tabs)
        // This runs after the adapter gets the new titles, so the page count matches. ViewPager2
        // clamps the index to the page range and jumps without animation.
        viewPager2.setCurrentItem(selectedIndex, false)
    }
}
