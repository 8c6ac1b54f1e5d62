/*
 * Stacks a toolbar with a centered title above the mall tab strip, and forwards tab titles and
 * selection to that strip. The strip's background follows scrolling: it is clear while the app bar
 * can still collapse and turns white once it has fully collapsed.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.view.ViewCompat

internal class MallAppBarLayout(
    context: Context,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit
) : AppBarLayout(context) {
    private val toolbar = MaterialToolbar(context)
    private val tabLayout = MallTabLayout(context, onTabSelected, onTabUnselected)

    init {
        addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val backgroundColor =
                if ((appBarLayout.totalScrollRange + verticalOffset) > 0) Color.TRANSPARENT else Color.WHITE
            tabLayout.setBackgroundColor(backgroundColor)
        }
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        toolbar.isTitleCentered = true
        toolbar.title = "示例房产服务"
        orientation = VERTICAL
        background = ColorDrawable(Color.TRANSPARENT)
        setBackgroundResource(R.drawable.ic_mall_appbar_bg)
        ViewCompat.setElevation(this, 0f)
    }

    fun updateUI(list: List<String>) = tabLayout.updateUI(list)

    fun selectTab(index: Int) {
        // Scrolling the strip is posted so it runs after pending layout, when tab widths are
        // known, while the selection itself happens at once.
        post {
            tabLayout.setScrollPosition(index)
        }
        tabLayout.selectTab(tabLayout.getTabAt(index))
    }
}
