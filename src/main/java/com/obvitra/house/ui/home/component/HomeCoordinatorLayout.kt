/*
 * Builds the home screen as a CoordinatorLayout: a collapsing header inside an AppBarLayout sits
 * above a ViewPager2 of pages, with a fading strip behind the pager's top edge. Constructor
 * callbacks are wired once: most go to the header, and the rest report app-bar offsets and pager
 * page changes. State comes in through the dispatchUiState overloads, which all update the header;
 * tab state also moves the pager. Pages appear only after setAdapter supplies a
 * FragmentStateAdapter.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.obvitra.house.R
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.component.ZiXunListView
import com.obvitra.house.ui.home.HomeViewModel
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout

import jetpack.aac.remote_data_source.bean.House

class HomeCoordinatorLayout(
    context: Context,
    selectedBannerPage: Int,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onJinGangQuItemClick: (Int) -> Unit,
    onMarketClick: () -> Unit,
    onDaKaClick: () -> Unit,
    onDaKaItemClick: (Int) -> Unit,
    onTabClick: (Int) -> Unit,
    onOffsetChange: (AppBarLayout, Int) -> Unit,
    onPageSelect: (Int) -> Unit,
) : CoordinatorLayout(context) {

    /**
     * Header callbacks that this layout has no use for are passed as empty lambdas, so those
     * clicks do nothing here.
     */
    private val headerView = HeaderView(
        context,
        selectedBannerPage = selectedBannerPage,
        onBannerPageSelected = onBannerPageSelected,
        onBannerClick = onBannerClick,
        onJinGangQuItemClick = onJinGangQuItemClick,
        onMarketClick = onMarketClick,
        onDaKaClick = onDaKaClick,
        onDaKaItemClick = onDaKaItemClick,
        onTabClick = onTabClick,
        onLeftClick = {},
        onRightTopClick = {},
        onRightBottomClick = {},
        navigateToHouse = {},
        navigateToNews = {},
    )

    private val appBarLayout = AppBarLayout(context).apply {
        addView(
            headerView,
            AppBarLayout.LayoutParams(-1, -2).apply {
                // With these flags the header scrolls away until only its minimumHeight is left,
                // and that height is set by setCollapsedHeight.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        )

        setBackgroundColor(Color.TRANSPARENT)

        elevation = 0f

        // Every offset is forwarded. AppBarLayout reports 0 when fully expanded and more negative
        // values as it collapses.
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChange(appBarLayout, verticalOffset)
        })
        // Views keep their saved state only when they have an id, so the app bar, pager and root
        // each get a fixed one.
        id = R.id.appbar
    }

    private val viewPager2 = ViewPager2(context).apply {
        // Swiping is turned off, so the page changes only through setCurrentItem, which the tab
        // state drives.
        isUserInputEnabled = false
        // Up to three pages on each side of the current one stay alive, so switching tabs does not
        // rebuild them.
        offscreenPageLimit = 3
        registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // This runs for programmatic page changes too, including those made when the
                    // tab state changes.
                    onPageSelect(position)
                }
            }
        )

        id = R.id.view_pager2
    }

    init {
        id = R.id.coordinator

        // Fading gradient strip drawn behind the top of the pager
        val shaderView = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                // GradientDrawable runs top to bottom by default, so the strip is most opaque at
                // the top and fades out downward.
                colors = intArrayOf(
                    Color.parseColor("#DDFFFFFF"),
                    Color.parseColor("#00FF00FF"),
                )
            }
        }

        val contentView = FrameLayout(context).apply {
            addView(
                shaderView,
                CoordinatorLayout.LayoutParams(-1, dpToPxInt(40f))
            )

            // FrameLayout draws children in the order they were added, so the pager covers the
            // strip. The strip shows only where the pager is transparent.
            addView(
                viewPager2,
                CoordinatorLayout.LayoutParams(-1, -1)
            )
        }

        addView(
            contentView,
            CoordinatorLayout.LayoutParams(-1, -1).apply {
                // ScrollingViewBehavior places the content below the app bar and passes the
                // pager's nested scrolling on to it, which collapses the header.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        )

        // The app bar is added last so it draws above the content.
        addView(
            appBarLayout,
            CoordinatorLayout.LayoutParams(-1, -2)
        )
    }

    fun setCollapsedHeight(minimumHeight: Int) {
        // The tab height is added so the tabs stay visible when collapsed. For example, 56 px plus
        // 48 px of tabs leaves a 104 px header.
        headerView.minimumHeight = minimumHeight + headerView.getTabLayoutHeight()
    }


    fun setAdapter(adapter: FragmentStateAdapter) {
        viewPager2.adapter = adapter
    }


    fun dispatchUiState(bannerUiState: HomeViewModel.BannerUiState) {
        headerView.dispatchUiState(bannerUiState)
    }

    fun dispatchUiState(jinGangQuUiState: HomeViewModel.JinGangQuUiState) {
        headerView.dispatchUiState(jinGangQuUiState)
    }

    fun dispatchUiState(marketUiState: HomeViewModel.MarketUiState) {
        headerView.dispatchUiState(marketUiState)
    }

    fun dispatchUiState(daKaUiState: HomeViewModel.DaKaUiState) {
        headerView.dispatchUiState(daKaUiState)
    }

    fun dispatchUiState(tabUiState: HomeViewModel.TabUiState) {
        headerView.dispatchUiState(tabUiState)
        // Only the selected index is compared. The jump is made without animation, so the pager
        // follows the tabs at once.
        if (viewPager2.currentItem != tabUiState.selectedIndex) {
            viewPager2.setCurrentItem(tabUiState.selectedIndex, false)
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<House>() {
        /**
         * Items are matched by houseId, and they are redrawn only when the whole objects differ.
         */
        override fun areItemsTheSame(
            oldItem: House,
            newItem: House
        ): Boolean = oldItem.houseId == newItem.houseId

        override fun areContentsTheSame(
            oldItem: House,
            newItem: House
        ): Boolean = oldItem == newItem
    }

    private class PageListAdapter : ListAdapter<House, RecyclerView.ViewHolder>(DiffCallback) {

        /**
         * The view type is the position itself, so positions 0, 1 and 2 each get their own holder.
         * Any later position gets an empty Space.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder = when (viewType) {
            0 -> ErShouFangViewHolder(parent.context)
            1 -> XinFangViewHolder(parent.context)
            2 -> ZiXunViewHolder(parent.context)
            else -> object : RecyclerView.ViewHolder(parent.context.let(::Space)) {}
        }.apply {
            // Every holder is set to fill the parent, whatever its view type.
            itemView.layoutParams = RecyclerView.LayoutParams(-1, -1)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The background color depends only on the position. Positions after 2 keep their
            // default background.
            when (position) {
                0 -> {
                    holder.itemView.setBackgroundColor(Color.RED)
                }

                1 -> {
                    holder.itemView.setBackgroundColor(Color.GREEN)
                }

                2 -> {
                    holder.itemView.setBackgroundColor(Color.BLUE)
                }
            }
        }

    }


    private class ErShouFangViewHolder(context: Context) :
        RecyclerView.ViewHolder(FrameLayout(context)) {

        /**
         * The list gets an empty callback and fills the holder's FrameLayout. The XinFang and
         * ZiXun holders below follow the same pattern.
         */
        private val recyclerView = HomeErShouFangListView(itemView.context,  {})

        init {
            (itemView as FrameLayout).addView(
                recyclerView,
                CoordinatorLayout.LayoutParams(-1, -1)
            )
        }
    }

    private class XinFangViewHolder(context: Context) :
        RecyclerView.ViewHolder(FrameLayout(context)) {

        private val recyclerView = XinFangListView(itemView.context,  {})

        init {
            (itemView as FrameLayout).addView(
                recyclerView,
                CoordinatorLayout.LayoutParams(-1, -1)
            )
        }
    }

    private class ZiXunViewHolder(context: Context) :
        RecyclerView.ViewHolder(FrameLayout(context)) {

        private val recyclerView = ZiXunListView(itemView.context,  {})

        init {
            (itemView as FrameLayout).addView(
                recyclerView,
                CoordinatorLayout.LayoutParams(-1, -1)
            )
        }
    }
}
