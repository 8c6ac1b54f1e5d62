/*
 * Stacks a header image above a PopTabLayout in an AppBarLayout and passes tab callbacks, the tab
 * list and selection calls on to the tab layout. The header scrolls away and leaves the tabs
 * pinned at the top.
 */
package com.obvitra.house.ui.community.popularity

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout

class PopAppBarLayout(context: Context, onTabSelected: (position: Int) -> Unit, onTabUnselected: (position: Int) -> Unit) : AppBarLayout(context) {
    private val ivHeader = ImageView(context)
    private val tabLayout = PopTabLayout(context, onTabSelected, onTabUnselected)

    init {
        // verticalOffset runs from 0 down to -totalScrollRange; with a 300px range, an offset of
        // -300 sums to 0, so the tabs turn white only when the header is fully collapsed.
        addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val backgroundColor = if (appBarLayout.totalScrollRange + verticalOffset > 0) Color.TRANSPARENT else Color.WHITE
            tabLayout.setBackgroundColor(backgroundColor)
        }
        addView(ivHeader, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        ivHeader.apply {
            // The cast needs the AppBarLayout.LayoutParams given by addView above, so this block
            // must run after the view is added.
            val lp = layoutParams as LayoutParams
            lp.scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL or LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            layoutParams = lp
            setBackgroundResource(R.drawable.ic_popularity_header_new)
        }
        orientation = VERTICAL

        setBackgroundColor(Color.TRANSPARENT)
        ViewCompat.setElevation(this, 0f)
    }

    fun updateUI(list: List<String>) {
        tabLayout.updateUI(list)
    }

    fun selectTab(index: Int) {
        tabLayout.selectTab(tabLayout.getTabAt(index))
    }
}
