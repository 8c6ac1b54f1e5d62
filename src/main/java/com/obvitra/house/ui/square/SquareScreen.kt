/*
 * A vertical LinearLayout with an app bar holding a toolbar, a thin divider and a tab strip,
 * placed above a ViewPager2. Tab events are forwarded by position to the three callbacks.
 * dispatchUiState puts a fragment adapter on the pager, binds the tabs to it through a new
 * TabLayoutMediator labelled from each triple's second element, and then selects the requested
 * tab. Window insets pad the app bar by the top system bar and the whole screen by the bottom one.
 */
package com.obvitra.house.ui.square

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.flow.Flow

class SquareScreen(
    context: Context,
    onBackClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit,
    onTabReselected: (Int) -> Unit
) : LinearLayout(context) {

    private val toolbar = MaterialToolbar(context)
    private val appBarLayout = AppBarLayout(context)
    private val divider = View(context)
    private val tabLayout = TabLayout(context)
    private val viewPager2 = ViewPager2(context)
    /**
     * Held so the previous mediator can be detached before a new adapter is bound, and null until
     * the first dispatchUiState.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        appBarLayout.addView(
            toolbar,
            AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // The divider is 0.5 dp high.
        appBarLayout.addView(
            divider,
            AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                appBarLayout.dpToPxInt(0.5f)
            )
        )
        appBarLayout.addView(
            tabLayout,
            AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT
            )
        )
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        toolbar.title = "视频学知识"
        toolbar.isTitleCentered = true
        toolbar.setNavigationIcon(R.drawable.ic_hd_b_arrow)
        toolbar.setNavigationOnClickListener { onBackClick.invoke() }
        divider.setBackgroundColor("#E2E4EA".toColorInt())

        tabLayout.applyStyle()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The listener signature allows a null tab, and such events are dropped.
                tab ?: return
                onTabSelected.invoke(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                onTabUnselected.invoke(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab ?: return
                onTabReselected.invoke(tab.position)
            }
        })

        appBarLayout.background = ColorDrawable(Color.WHITE)
        ViewCompat.setElevation(appBarLayout, 0f)
        orientation = VERTICAL
        background = ColorDrawable("#FFF3F4F5".toColorInt())

        // The top inset goes to the app bar so its white background extends under the status bar.
        // The bottom inset shrinks the pager, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            appBarLayout.updatePadding(top = top)
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = bottom)
            insets
        }
    }

    fun dispatchUiState(
        list: List<Triple<String?, String?, Flow<PagingData<PostsApiModel>>>>,
        fragmentStateAdapter: FragmentStateAdapter,
        selectedTab: Int
    ) {
        // Swiping is off, so pages change only through the tabs.
        viewPager2.isUserInputEnabled = false
        // The old mediator is detached before the adapter is replaced, so only the new one drives
        // the tabs.
        tabLayoutMediator?.detach()
        viewPager2.adapter = fragmentStateAdapter
        // Keeps every page alive, e.g. 4 categories give a limit of 3. A list of one or no
        // categories uses the default limit.
        viewPager2.offscreenPageLimit =
            if (list.size > 1) list.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
        // false makes tab clicks jump to a page without animation.
        TabLayoutMediator(
            tabLayout,
            viewPager2,
            true,
            false
        ) { tab: TabLayout.Tab, pos: Int ->
            val customView = CustomView(context).apply {
                // pos runs over the adapter's item count, so list needs at least that many entries
                // or this index throws.
                setText(list[pos].second)
            }
            tab.view.setPadding(
                customView.dpToPxInt(4f),
                customView.dpToPxInt(8f),
                customView.dpToPxInt(4f),
                customView.dpToPxInt(8f)
            )
            tab.customView = customView
        }.also {
            if (it.isAttached) {
                it.detach()
            }
            tabLayoutMediator = it
        }.attach()

        // This is posted so it runs after the mediator has built the tabs. It moves the strip to
        // selectedTab and then selects that tab, which fires the selection listener.
        tabLayout.post {
            tabLayout.setScrollPosition(selectedTab, 0f, true)
            tabLayout.selectTab(tabLayout.getTabAt(selectedTab))
        }
    }
}
