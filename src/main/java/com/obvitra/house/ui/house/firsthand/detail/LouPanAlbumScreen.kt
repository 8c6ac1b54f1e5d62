/*
 * Builds a vertical album screen in code: an app bar, a scrollable tab strip that starts hidden,
 * and a NestedScrollView that holds one card per album section. Each card shows a title above a
 * three-column image grid. State comes in through dispatchUiState and dispatchTabUiState, which
 * pass lists down to AlbumLayout and TopTabLayout. Both keep the last list in their view tag, so
 * an equal list only refreshes text and images instead of rebuilding views. User actions go out
 * through the constructor callbacks: back, tab index, scroll offset, and a pair of section index
 * and image index.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel.ItemUiState
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel.TabUiState
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel.UiState
import com.obvitra.house.ui.house.firsthand.detail.component.FshAppBarLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class LouPanAlbumScreen @JvmOverloads constructor(
    context: Context,
    onBackClick: () -> Unit,
    onTabClick: (index: Int) -> Unit,
    onScrollChange: (scrollY: Int) -> Unit,
    onItemClick: (itemIndex: Int, galleryIndex: Int) -> Unit,
) : LinearLayout(context) {

    private val appBarLayout: FshAppBarLayout
    private val tabLayout: TopTabLayout
    private val albumLayout: AlbumLayout
    /**
     * Wraps albumLayout so that all sections scroll together as one column. Its scrollY is
     * reported through onScrollChange.
     */
    private val nestedScrollView: NestedScrollView

    init {
        appBarLayout = FshAppBarLayout(context, onBackClick)
        tabLayout = TopTabLayout(context, onTabClick)
        tabLayout.setBackgroundColor(0xffffffff.toInt())
        // isVisible = false makes the strip GONE, so it takes no height below the app bar until it
        // is made visible.
        tabLayout.isVisible = false
        albumLayout = AlbumLayout(context, onItemClick)
            .apply {
                id = android.R.id.list
                val leftRight = dpToPxInt(12f)
                val topBottom = dpToPxInt(8f)
                setPadding(leftRight, topBottom, leftRight, topBottom)
            }
        nestedScrollView = NestedScrollView(context)
            .apply {
                addView(
                    albumLayout,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )

                // scrollY is the vertical offset in pixels of the whole album column, and it is 0
                // at the very top.
                setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    onScrollChange(scrollY)
                })
            }

        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(tabLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Added last, below the app bar and tab strip, so its height is limited to the space left
        // over after those two rows.
        addView(nestedScrollView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor(0xfff3f4f5.toInt())
        // Replaces the app bar's top padding with the status bar height and this view's bottom
        // padding with the navigation bar height, keeping the other padding values. Because fixed
        // inset values are set rather than added, repeated inset passes do not pile up. Returning
        // the insets unconsumed lets them continue on to the child views.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                /* left = */ appBarLayout.paddingLeft,
                /* top = */ systemInsets.top,
                /* right = */ appBarLayout.paddingRight,
                /* bottom = */ appBarLayout.paddingBottom
            )
            setPadding(
                /* left = */ paddingLeft,
                /* top = */ paddingTop,
                /* right = */ paddingRight,
                /* bottom = */ systemInsets.bottom,
            )
            insets
        }
    }

    /**
     * Lazily yields the section cards of albumLayout in order, one for each item of the last
     * submitted list. The children are read when the sequence is iterated, not when the getter is
     * called.
     */
    val viewCaches: Sequence<View>
        get() = albumLayout.children

    /**
     * Rebuilds or only refreshes the cards; AlbumLayout.submitList decides which.
     */
    fun dispatchUiState(uiState: UiState) {
        albumLayout.submitList(uiState.list)
    }

    /**
     * The tab strip rebuilds its tabs only for a new label list, but it reapplies the selected
     * index on every call.
     */
    fun dispatchTabUiState(uiState: TabUiState) {
        tabLayout.updateUiState(uiState.selectedIndex, uiState.list)
    }

    fun setToolbarTitle(title: String) {
        appBarLayout.setToolbarTitle(title)
    }

    private val valueAnimator = ValueAnimator()
        .apply {
            this.duration = 500L
            var lastAnimatedValue = 0
            this.addUpdateListener { objAnimator ->
                val animatedValue = objAnimator.animatedValue
                if (animatedValue is Int) {
                    lastAnimatedValue = animatedValue
                }
            }
        }

    fun smoothScrollToPosition(index: Int) {
    }

    /**
     * The index is a position among albumLayout's children, which match the submitted list one to
     * one. A child's top is measured inside albumLayout, which starts the scroll content, so it
     * already includes the 8dp top padding and the earlier margins. For example, the second card's
     * top is 8dp plus the first card's height plus the 8dp margin. The scroll lasts 500 ms.
     */
    fun smoothScrollTo(index: Int) {
        nestedScrollView.smoothScrollTo(0, albumLayout.getChildAt(index).top, 500)
    }

    /**
     * A plain LinearLayout of section cards with no recycling. Every card stays attached as a
     * child, which is what lets smoothScrollTo and viewCaches address cards by index.
     */
    private class AlbumLayout @JvmOverloads constructor(
        context: Context,
        private val onItemClick: (itemIndex: Int, galleryIndex: Int) -> Unit,
    ) : LinearLayout(context) {

        init {
            orientation = VERTICAL
        }

        /**
         * Each click lambda captures its card index when the card is built and pairs it with the
         * tapped image's grid position, so onItemClick receives (section index, image index).
         */
        fun submitList(list: List<ItemUiState>) {
            // The list is compared with != (structural equality), so an equal list with new item
            // values skips this rebuild and only the update loop below runs. A different list
            // replaces the old children with a new set, one per item.
            if (tag != list) {
                tag = list
                removeAllViews()
                // 一次性添加所有数据
                list.forEachIndexed { index, itemUiState ->
                    addView(AlbumItemView(context) { itemIndex ->
                        onItemClick(index, itemIndex)
                    }, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // Only cards after the first get an 8dp gap above them, so the first card
                        // sits flush against the top padding.
                        if (index > 0) {
                            topMargin = dpToPxInt(8f)
                        }
                    })

                }
            }

            // Runs on every call, including right after a rebuild, because new cards are created
            // empty. The safe cast skips any child that is missing or is not a card.
            list.forEachIndexed { index, itemUiState ->
                (getChildAt(index) as? AlbumItemView)?.updateUiState(itemUiState.title, itemUiState.list)
            }
        }

        /**
         * One white card with 6dp rounded corners, holding a bold title over the image grid and
         * padded 8dp at the sides and 16dp at the top and bottom.
         */
        @SuppressLint("SetTextI18n")
        private class AlbumItemView @JvmOverloads constructor(
            context: Context,
            onItemClick: (index: Int) -> Unit,
        ) : LinearLayout(context) {

            private val tvTitle: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(0xff111c34.toInt())
            }
            /**
             * Nested scrolling is turned off so that drag gestures stay with the outer
             * NestedScrollView instead of being taken by this grid.
             */
            private val listView: GalleryListView = GalleryListView(context, onItemClick).apply {
                isNestedScrollingEnabled = false
            }

            init {
                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(4f)
                })
                addView(listView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(4f)
                })
                orientation = VERTICAL
                background = GradientDrawable().apply {
                    color = ColorStateList.valueOf(0xffffffff.toInt())
                    cornerRadius = dpToPx(6f)
                }
                setPadding(dpToPxInt(8f), dpToPxInt(16f), dpToPxInt(8f), dpToPxInt(16f))
            }

            fun updateUiState(title: String, list: List<String>) {
                tvTitle.text = title
                listView.submitList(list)
            }
        }
    }

    /**
     * A three-column vertical grid of image URLs. The tapped cell's adapter position is passed to
     * onItemClick.
     */
    private class GalleryListView @JvmOverloads constructor(
        context: Context,
        onItemClick: (index: Int) -> Unit,
    ) : RecyclerView(context) {

        private val listAdapter = GalleryListAdapter(onItemClick)

        init {
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }

        fun submitList(list: List<String>) {
            // ListAdapter diffs the new list against the current one in the background and then
            // applies only the changes.
            listAdapter.submitList(list)
        }

        private class GalleryListAdapter(private val onItemClick: (index: Int) -> Unit) :
            ListAdapter<String, VHGallery>(UiModelComparator) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHGallery {
                return VHGallery(parent).apply {
                    // GridLayoutManager needs its own LayoutParams type. The cell fills its column
                    // width and wraps its height, which the cover's aspect ratio sets.
                    itemView.layoutParams = GridLayoutManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    // The listener is set once per holder and reads bindingAdapterPosition at
                    // click time, so a recycled holder reports the item it shows now. The value is
                    // RecyclerView.NO_POSITION (-1) when the holder is not bound to an adapter
                    // item.
                    itemView.setOnClickListener {
                        onItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: VHGallery, position: Int) {
                holder.bind(getItem(position))
            }
        }

        private class VHGallery @JvmOverloads constructor(
            parent: ViewGroup,
        ) : RecyclerView.ViewHolder(ConstraintLayout(parent.context)) {

            private val ivCover = ImageView(itemView.context).apply {
                // The faint tinted background shows in the cell until Glide draws the image over
                // it.
                setBackgroundColor(0x0f3780ff)
            }

            init {
                val padding = itemView.dpToPxInt(4f)
                itemView.setPadding(padding, padding, padding, padding)
                (itemView as ConstraintLayout).addView(ivCover, ConstraintLayout.LayoutParams(0, 0).apply {
                    // H,104:78 sets the height from the width: a cover 104px wide is 78px tall,
                    // and one 208px wide is 156px tall. The zero sizes let the constraints to all
                    // four parent edges decide the size.
                    dimensionRatio = "H,104:78"
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                })
            }

            fun bind(url: String) {
                // centerCrop fills the 104:78 box and trims whatever overflows. Loading into the
                // same view again replaces the request the holder made before it was recycled.
                Glide.with(ivCover).load(url).centerCrop().into(ivCover)
            }
        }

        /**
         * A string serves as both identity and content, so two equal URLs count as the same item,
         * and a changed URL shows up as a removal plus an insertion.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * A scrollable tab strip whose tabs are custom label-and-icon views. Selection styling comes
     * from the CustomView state, not from the built-in indicator.
     */
    private class TopTabLayout @JvmOverloads constructor(
        context: Context,
        private val onTopTabClick: (index: Int) -> Unit,
    ) : TabLayout(context) {

        init {
            // Runs first in init, before any tab exists.
            resolveTabGap()
            tabMode = MODE_SCROLLABLE
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // Passing null removes the built-in indicator; CustomView shows its own icon under the
            // selected label instead.
            setSelectedTabIndicator(null)
            setBackgroundColor(Color.TRANSPARENT)
            // Only the start padding changes, to 12dp, which gives the first tab a left inset
            // because tabPaddingStart is set to 0.
            setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // Uses the same tag check as AlbumLayout.submitList, so tabs are rebuilt only when the
            // label list is not structurally equal to the last one.
            if (tag != list) {
                tag = list
                removeAllTabs()
                list.forEachIndexed { index, it ->
                    addTab(newTab().apply {
                        customView = CustomView(context).apply {
                            setOnClickListener {
                                // The index is captured when the tab is built. It stays correct
                                // because any change to the list rebuilds every tab.
                                onTopTabClick(index)
                            }
                        }
                    }, index, index == selectedIndex)
                }
            }

            // Labels and selected styling are reapplied on every call, including after a rebuild
            // that created blank tabs.
            list.forEachIndexed { index, it ->
                (getTabAt(index)?.customView as? CustomView)?.updateUiState(it, index == selectedIndex)
            }
            // getTabAt returns null for an index outside the tab count.
            selectTab(getTabAt(selectedIndex))
        }

        // 通过反射调整 TabLayout 内部的间距字段
        private fun resolveTabGap() {
            // Sets tabPaddingStart to 0, tabPaddingEnd to 24dp and scrollableTabMinWidth to 0, so
            // each tab is as narrow as its label plus a 24dp gap after it. If a field lookup or
            // assignment throws, the stack trace is printed, and that field and any after it keep
            // their defaults.
            try {
                val tabPaddingStartField = TabLayout::class.java.getDeclaredField("tabPaddingStart")
                tabPaddingStartField.isAccessible = true
                tabPaddingStartField.set(this, 0)
                val tabPaddingEndField = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
                tabPaddingEndField.isAccessible = true
                tabPaddingEndField.set(this, dpToPxInt(24f))
                val scrollableTabMinWidthField =
                    TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
                scrollableTabMinWidthField.isAccessible = true
                scrollableTabMinWidthField.set(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A centered column holding the label, a 2dp gap, then a 29x7dp icon slot.
         */
        @SuppressLint("SetTextI18n")
        private class CustomView @JvmOverloads constructor(context: Context) :
            LinearLayout(context) {

            private val tvLabel: TextView
            private val ivIcon: ImageView

            init {
                tvLabel = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                }
                ivIcon = ImageView(context)
                addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(2f)))
                // The icon keeps its fixed size even when empty, so the tab height stays the same
                // whether the tab is selected or not.
                addView(ivIcon, LayoutParams(dpToPxInt(29f), dpToPxInt(7f)))
                orientation = VERTICAL
                gravity = Gravity.CENTER
            }

            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.text = label
                // Selected labels use the darker color and show the indicator drawable; unselected
                // ones use the grey color and clear the icon.
                tvLabel.setTextColor(if (selected) 0xff111c34.toInt() else 0xff515a6b.toInt())
                if (selected) {
                    ivIcon.setBackgroundResource(R.drawable.ic_fhd_info_indicator)
                } else {
                    ivIcon.background = null
                }
            }
        }
    }

    /**
     * A RecyclerView form of the section list, with the same card layout and callbacks. Here the
     * 8dp gap between cards comes from the item decoration instead of layout margins.
     */
    private class AlbumListView @JvmOverloads constructor(
        context: Context,
        onItemClick: (itemIndex: Int, galleryIndex: Int) -> Unit,
    ) : RecyclerView(context) {

        private val listAdapter = AlbumListAdapter(onItemClick)

        init {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(AlbumItemDecoration())
        }

        fun submitList(list: List<ItemUiState>) {
            listAdapter.submitList(list)
        }

        private class AlbumItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // getChildAdapterPosition returns -1 for a view with no adapter position, so only
                // items from position 1 onward get the gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        private class AlbumListAdapter(
            private val onItemClick: (itemIndex: Int, galleryIndex: Int) -> Unit
        ) : ListAdapter<ItemUiState, VHAlbum>(UiModelComparator) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHAlbum {
                // Each holder's FrameLayout fills the list width and wraps its card's height.
                return VHAlbum(parent, onItemClick).apply {
                    itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
            }

            override fun onBindViewHolder(holder: VHAlbum, position: Int) {
                holder.bind(getItem(position))
            }
        }

        @SuppressLint("SetTextI18n")
        private class AlbumItemView @JvmOverloads constructor(
            context: Context,
            onItemClick: (index: Int) -> Unit,
        ) : LinearLayout(context) {

            private val tvTitle: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(0xff111c34.toInt())
            }
            private val listView: GalleryListView = GalleryListView(context, onItemClick).apply {
                isNestedScrollingEnabled = false
            }

            init {
                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(4f)
                })
                addView(listView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(4f)
                })
                orientation = VERTICAL
                background = GradientDrawable().apply {
                    color = ColorStateList.valueOf(0xffffffff.toInt())
                    cornerRadius = dpToPx(6f)
                }
                setPadding(dpToPxInt(8f), dpToPxInt(16f), dpToPxInt(8f), dpToPxInt(16f))
            }

            fun updateUiState(title: String, list: List<String>) {
                tvTitle.text = title
                listView.submitList(list)
            }
        }

        internal class VHAlbum(
            parent: ViewGroup,
            onItemClick: (itemIndex: Int, galleryIndex: Int) -> Unit,
        ) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

            /**
             * The card's grid reports the image index, and the holder adds its own
             * bindingAdapterPosition at click time to form the (section, image) pair.
             */
            private val albumItemView = AlbumItemView(itemView.context) {
                onItemClick(bindingAdapterPosition, it)
            }

            init {
                (itemView as FrameLayout).addView(
                    albumItemView,
                    RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
            }

            fun bind(itemUiState: ItemUiState) {
                albumItemView.updateUiState(itemUiState.title, itemUiState.list)
            }
        }

        /**
         * Both checks use equals, so a section whose equals result changes is replaced as a
         * different item rather than updated in place.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<ItemUiState>() {
            override fun areItemsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }
        }
    }
}
