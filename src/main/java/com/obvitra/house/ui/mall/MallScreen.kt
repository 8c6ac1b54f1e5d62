/*
 * Root view of the mall page. It wraps a ContentView, takes its app bar, and passes category
 * titles, a FragmentStateAdapter and the chosen tab into it. The top system-bar inset is applied
 * as top padding on the app bar, so its content sits below the status area.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.ui.viewmodel.MallViewModel

class MallScreen(
    context: Context,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit
) : FrameLayout(context) {
    private val contentView: ContentView = ContentView(context, onTabSelected, onTabUnselected)
    private val appBarLayout: MallAppBarLayout = contentView.getAppBarLayout()

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        background = ColorDrawable(Color.parseColor("#FFF0F5FF"))
        background = ColorDrawable(Color.WHITE)
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding is replaced, so side and bottom padding survive each insets
            // pass; the insets are returned as received.
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                systemBars.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            insets
        }
    }

    fun dispatchUiState(
        list: List<MallViewModel.MallUiState>,
        adapter: FragmentStateAdapter,
        selectIndex: Int
    ) {
        // An empty list leaves the tabs and selection unchanged.
        if (list.isEmpty()) {
            return
        }
        val category = list.map {
            // A null category becomes an empty tab title, so each state still maps to one tab.
            it.category.orEmpty()
        }
        contentView.updateUI(category, adapter)
        contentView.selectTab(selectIndex)
    }
}
