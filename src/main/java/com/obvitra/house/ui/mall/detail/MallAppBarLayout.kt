/*
 * App bar that holds a toolbar above a tab strip, starting transparent and with no elevation. Tab
 * clicks from the strip are passed on through onTabClick. Callers set the tab titles through
 * updateUI and move the selection through selectTab. An offset listener recolors the strip as the
 * bar scrolls.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * 顶部栏：工具栏 + TabLayout
 * 完全滚动收起后 TabLayout 背景变为白色，否则透明
 */
class MallAppBarLayout(context: Context) : AppBarLayout(context) {

    /**
     * The strip's listener reads this property on every click, so a callback assigned after
     * construction still takes effect. The default does nothing.
     */
    var onTabClick: (Int, Boolean) -> Unit = { _, _ -> }

    private val toolbar = MallToolbar(context)
    private val tabLayout = MallTabLayout(context)


    init {
        orientation = VERTICAL
        addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(tabLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        tabLayout.onTabClick = { position, selected ->
            onTabClick(position, selected)
        }
        background = ColorDrawable(Color.TRANSPARENT)
        ViewCompat.setElevation(this, 0f)

        addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            tabLayout.setBackgroundColor(
                when {
                    // verticalOffset runs from 0 down to -totalScrollRange, so the sum is 0 only
                    // when the bar is fully collapsed. With a range of 300, an offset of -300
                    // gives 0 and the strip turns white, while -299 leaves it transparent.
                    verticalOffset + appBarLayout.totalScrollRange > 0 -> Color.TRANSPARENT
                    else -> Color.WHITE
                }
            )
        })
    }

    fun updateUI(list: List<String>) {
        tabLayout.updateUI(list)
    }

    fun selectTab(index: Int) {
        // The scroll is deferred through post and runs later on the UI thread, but selectTab is
        // applied right away.
        post { tabLayout.setScrollPosition(index) }
        tabLayout.selectTab(tabLayout.getTabAt(index))
    }
}
