/*
 * Lays out a screen with a title bar, a header and a horizontally paged row of cards inside a
 * scroll view, plus a clickable bar pinned to the bottom. One PlayerView is passed in and shared
 * by every page. The adapter moves it into the card at the selected index when that card binds,
 * and addPlayerView, removePlayerView and hideCover act on whichever card is attached at a given
 * position. dispatchUiState pushes each new state to the header, the list and the pager's current
 * item. Swipes, tab clicks and button clicks go back out through the constructor callbacks.
 */
package com.obvitra.house.ui.home.anxin328

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class AnXinPeiGouScreen(
    context: Context,
    playerView: PlayerView,
    onPopBack: () -> Unit,
    onShareClick: () -> Unit,
    onTabClick: (Int) -> Unit,
    onPageSelect: (Int) -> Unit,
    onBottomClick: () -> Unit
) : FrameLayout(context) {

    private val listAdapter = MyPageAdapter(playerView = playerView)
    private val appBarLayout =
        AnXinPeiGouTitle(context, onPopBack, onShareClick)
    private val header =
        AnXinPeiGouHeader(context, onTabClick)
    private val viewPager2 = ViewPager2(context).also {
        // Reaches the RecyclerView that ViewPager2 holds as its first child. Turning clipToPadding
        // off lets neighbouring pages stay visible inside the side padding.
        val recyclerView = it.getChildAt(0) as RecyclerView
        recyclerView.clipToPadding = false
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Side padding is 8% of the screen width, for example 86 px on each side of a 1080 px
        // screen, which leaves room for neighbouring pages to peek in.
        val paddingHorizontal = (screenWidth * 0.08f).toInt()
        recyclerView.setPadding(
            paddingHorizontal,
            recyclerView.dpToPxInt(12f),
            paddingHorizontal,
            recyclerView.dpToPxInt(10f)
        )
        // Shrinks each page by its distance from the centre: the current page at position 0 keeps
        // scale 1, and a neighbour at position ±1 drops to about 0.924.
        it.setPageTransformer { page, position ->
            val scale = 1f - 0.07643312f * kotlin.math.abs(position)
            page.scaleX = scale
            page.scaleY = scale
        }
        it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageSelect(position)
            }

            // Once scrolling settles, the current item is reported again, so the caller can
            // receive the same index twice: once from onPageSelected and once here.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    onPageSelect(it.currentItem)
                }
            }
        })
        it.adapter = listAdapter
        // A fixed id lets the pager take part in the view hierarchy's saved-state handling.
        it.id = R.id.view_pager2
    }

    init {
        addView(LinearLayout(context).apply {
            addView(appBarLayout, FrameLayout.LayoutParams(-1, -2))
            addView(NestedScrollView(context).apply {
                addView(LinearLayout(context).apply {
                    addView(
                        header,
                        FrameLayout.LayoutParams(-1, -2)
                    )
                    addView(viewPager2, FrameLayout.LayoutParams(-1, -1))
                    this.orientation = LinearLayout.VERTICAL
                    this.clipChildren = false
                }, FrameLayout.LayoutParams(-1, -1))
            }, FrameLayout.LayoutParams(-1, -1))
            this.orientation = LinearLayout.VERTICAL
        }, FrameLayout.LayoutParams(-1, -1).also {
            // Keeps the scrolling content clear of the bottom bar added below, which sits over the
            // bottom of this frame.
            it.bottomMargin = dpToPxInt(56f)
        })

        val content = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_an_btn)
            setOnClickListener {
                onBottomClick()
            }
        }
        addView(
            FrameLayout(context).apply {
                addView(content, FrameLayout.LayoutParams(-1, -1))
                setBackgroundColor(Color.WHITE)
                setPadding(
                    dpToPxInt(16f),
                    dpToPxInt(8f),
                    dpToPxInt(16f),
                    dpToPxInt(8f)
                )
            },
            LayoutParams(-1, -2, Gravity.BOTTOM)
        )
        // The top system-bar inset becomes the title bar's top padding, and the bottom inset
        // becomes this screen's bottom padding, which lifts the bottom bar above the navigation
        // bar. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                systemBarInsets.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom,
            )
            this.setPadding(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                systemBarInsets.bottom
            )
            windowInsets
        }
    }

    /**
     * Returns a card only while a holder is bound at that adapter position. An off-screen or
     * not-yet-laid-out page gives null, and the callers below then do nothing.
     */
    private fun findAnXinPeiGouPage(index: Int): AnXinPeiGouPage? {
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val targetViewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        return targetViewHolder?.itemView as? AnXinPeiGouPage
    }

    fun addPlayerView(index: Int, playerView: PlayerView) {
        val page: AnXinPeiGouPage? = findAnXinPeiGouPage(index)
        page?.addPlayerView(playerView)
    }

    /**
     * Finds the page from the player's own place in the view tree rather than by index, so this
     * works wherever the player currently sits. The cover is shown again before the player is
     * detached. If the player is not inside any page, nothing changes.
     */
    fun removePlayerView(playerView: PlayerView) {
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(playerView)
        viewHolder?.let {
            (it.itemView as? AnXinPeiGouPage)?.showCover()
            (it.itemView as? AnXinPeiGouPage)?.removePlayerView(playerView)
        }
    }

    fun hideCover(index: Int) {
        val page: AnXinPeiGouPage? = findAnXinPeiGouPage(index)
        page?.hideCover()
    }

    /**
     * Screen bounds of that page's media area, or null when the page is not attached.
     */
    fun getIntrinsicRect(index: Int): Rect? {
        return findAnXinPeiGouPage(index)?.getRect()
    }

    /**
     * A null state is ignored. selectedIndex is set before both positions are rebound, so the old
     * card drops back to its cover and the new card takes the player; the pager then scrolls
     * smoothly to the selection.
     */
    fun dispatchUiState(uiState: AnXinPeiGouViewModel.UiState?) {
        if (uiState == null) return
        header.dispatchUiState(
            uiState
        )

        // The list is resubmitted only when it differs from the current one, which avoids starting
        // a new diff for an unchanged list.
        if (listAdapter.currentList != uiState.pages) listAdapter.submitList(uiState.pages)
        listAdapter.selectedIndex = uiState.selectedIndex
        listAdapter.notifyItemChanged(uiState.unselectedIndex)
        listAdapter.notifyItemChanged(uiState.selectedIndex)
        viewPager2.setCurrentItem(uiState.selectedIndex, true)
    }

    fun setTitle(title: String?) {
        appBarLayout.setTitle(title)
    }

    private class MyHolder(
        private val anXinPeiGouPage: AnXinPeiGouPage
    ) :
        RecyclerView.ViewHolder(anXinPeiGouPage) {
        /**
         * Every bind resets the card to show its cover. Only the holder whose position equals
         * selectedIndex also takes the shared player, which is first detached from wherever it
         * was, and the cover stays on top until hideCover is called for that index.
         */
        fun bind(pageUiState: AnXinPeiGouViewModel.PageUiState, selectedIndex: Int, playerView: PlayerView) {
            anXinPeiGouPage.updateUiState(
                pageUiState.title,
                pageUiState.desc,
                pageUiState.coverUrl
            )

            anXinPeiGouPage.showCover()
            if (bindingAdapterPosition == selectedIndex) {
                anXinPeiGouPage.showCover()
                anXinPeiGouPage.removePlayerView(playerView)
                anXinPeiGouPage.addPlayerView(playerView)
            }
        }
    }

    private class MyPageAdapter(
        private val playerView: PlayerView
    ) : ListAdapter<AnXinPeiGouViewModel.PageUiState, MyHolder>(diffCallback) {

        /**
         * Position that receives the shared player on its next bind; the screen updates it before
         * notifying the affected positions.
         */
        var selectedIndex: Int = 0

        companion object {
            /**
             * Both checks use full equality, so an item whose fields change counts as a removal
             * plus an insertion, not as an update.
             */
            val diffCallback = object : DiffUtil.ItemCallback<AnXinPeiGouViewModel.PageUiState>() {
                override fun areItemsTheSame(
                    oldItem: AnXinPeiGouViewModel.PageUiState,
                    newItem: AnXinPeiGouViewModel.PageUiState
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: AnXinPeiGouViewModel.PageUiState,
                    newItem: AnXinPeiGouViewModel.PageUiState
                ): Boolean {
                    return oldItem == newItem
                }

            }
        }

        // 创建ViewHolder，将AnXinPeiGouPage赋予Holder
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
            MyHolder(AnXinPeiGouPage(parent.context)).also {
                // ViewPager2 requires every page to fill the pager, so each card gets match_parent
                // in both directions.
                it.itemView.layoutParams = RecyclerView.LayoutParams(-1, -1)
            }

        // 在Holder上绑定数据，并将AnXinPeiGouPage和Player绑定起来
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val pageUiState = getItem(position)
            holder.bind(pageUiState, selectedIndex, playerView)
        }
    }
}
