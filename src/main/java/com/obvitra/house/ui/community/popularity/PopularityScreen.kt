/*
 * Builds the popularity screen as a vertical stack of a title bar over a PopCoordinatorLayout on a
 * fixed background colour. It also applies the system bar insets. Callers push the item list
 * together with a FragmentStateAdapter through updateUI, move the selected tab by index and set
 * the title text. The back and tab callbacks are handed straight to the child views.
 */
package com.obvitra.house.ui.community.popularity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel

class PopularityScreen(
    context: Context,
    onBackClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit,
) : LinearLayout(context) {
    private val titleBar = TitleBar(context, onBackClick)
    private val coordinatorLayout = PopCoordinatorLayout(context, onTabSelected, onTabUnselected)

    init {
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(coordinatorLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
        background = ColorDrawable(Color.parseColor("#FFF0F5FF"))
        // The top system bar inset becomes the title bar's top padding, so its content sits below
        // the status bar. The bottom inset becomes this layout's bottom padding, so the
        // coordinator clears the navigation bar. All other padding is kept, and the insets are
        // returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this@PopularityScreen) { _, insets ->
            val windowInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            titleBar.setPadding(
                titleBar.paddingLeft,
                windowInsets.top,
                titleBar.paddingRight,
                titleBar.paddingBottom
            )
            this.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                windowInsets.bottom
            )
            insets
        }
    }

    fun updateUI(list: List<HotCommunityListViewModel.PopularityItemUiState>, adapter: FragmentStateAdapter) {
        // Only each item's category is forwarded, in list order, so item i of the list corresponds
        // to entry i given to the coordinator.
        val categoryList = list.map { it.category }
        coordinatorLayout.updateUI(categoryList, adapter)
    }

    fun selectTab(index: Int) {
        // -1 is dropped here so the coordinator never receives it. Any other value is passed on
        // without a range check.
        if (index == -1) {
            return
        }
        coordinatorLayout.selectTab(index)
    }

    fun updateTitle(title: String?) {
        titleBar.updateTitle(title)
    }
}
