/*
 * Lays out the mall page as a FrameLayout with a background image along the top and a ContentView
 * filling the whole frame. Tab clicks from ContentView are forwarded through onTabClick, and the
 * top system-bar inset becomes ContentView's app-bar padding. dispatchUiState turns the state list
 * into tab titles, attaches a pager adapter and selects a tab.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.R
import com.obvitra.house.ui.viewmodel.MallViewModel.MallUiState

@SuppressLint("ViewConstructor")
class MallScreen(context: Context) : FrameLayout(context) {
    /**
     * Defaults to a no-op so the forwarding lambda set in init can always call it. That lambda
     * reads this property on every call, so replacing it later needs no rewiring.
     */
    var onTabClick: ((position: Int, selected: Boolean) -> Unit) = { _, _ -> }

    private val contentView = ContentView(context)
    private val ivBg = ImageView(context)

    init {
        // Adding ivBg first draws it beneath contentView.
        addView(ivBg, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(contentView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        ivBg.setBackgroundResource(R.drawable.ic_mall_bg_bg)

        contentView.onTabClick = { position, selected ->
            onTabClick.invoke(position, selected)
        }
        background = ColorDrawable(Color.parseColor("#FFF5F4F3"))
        // Only the top system-bar inset is used, and the insets are returned unchanged so they
        // still reach other views.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            contentView.updateAppbarLayoutPadding(systemInsets.top)
            insets
        }
    }

    fun dispatchUiState(
        list: List<MallUiState>,
        adapter: FragmentStateAdapter,
        selectIndex: Int
    ) {
        // An empty list leaves the previous tabs and adapter in place.
        if (list.isEmpty()) return
        // A null category becomes an empty title, so there is always one title per state.
        val category = list.map { it.category.orEmpty() }
        contentView.updateUI(category, adapter)
        // This runs after updateUI so the tab for selectIndex already exists.
        contentView.selectTab(selectIndex)
    }
}
