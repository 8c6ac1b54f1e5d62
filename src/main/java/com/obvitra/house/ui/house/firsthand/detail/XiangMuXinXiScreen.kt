/*
 * Builds a screen entirely in code: a white app bar on top of a scrolling column of three rounded
 * cards, each with a title and a list of key/value rows. A caller pushes state in through two
 * methods. dispatchUiState fills the cards, and dispatchTabUiState fills the app bar's tab strip.
 * Back presses, tab indices and vertical scroll offsets go back out through the three constructor
 * callbacks. A tab click only reports its index; the column moves to a card only when
 * smoothScrollTo is called with that index. The inner lists never scroll themselves, so the outer
 * NestedScrollView alone moves the content.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The three callbacks are handed down to the toolbar, the tab strip and the scroll listener, and
 * none of them is called from inside this class.
 */
class XiangMuXinXiScreen(
    context: Context,
    onBackClick: () -> Unit,
    onTabClick: (index: Int) -> Unit,
    onScrollChange: (scrollY: Int) -> Unit
) : LinearLayout(context) {
    /**
     * Each section goes to its own card in a fixed order: jiChuXinXi to the first, guiHuaXinxi to
     * the second and peiTaoXinxi to the third. That same order gives the indices used by
     * locatableViewCache and smoothScrollTo.
     */
    fun dispatchUiState(uiState: XiangMuXinXiViewModel.UiState) {
        jinChuXinXiView.updateUiState(uiState.jiChuXinXi.title, uiState.jiChuXinXi.list)
        guiHuaXinxiView.updateUiState(uiState.guiHuaXinxi.title, uiState.guiHuaXinxi.list)
        peiTaoXinxiView.updateUiState(uiState.peiTaoXinxi.title, uiState.peiTaoXinxi.list)
    }

    /**
     * The labels and the selected index pass unchanged down to TopTabLayout, which rebuilds its
     * tabs only when the label list differs from the last one it saw.
     */
    fun dispatchTabUiState(uiState: XiangMuXinXiViewModel.TabUiState) {
        appBarLayout.updateUiState(uiState.selectedIndex, uiState.list)
    }

    /**
     * The index must be 0 to 2, because any other value throws IndexOutOfBoundsException from the
     * list lookup. The target is the card's top inside the inner column, animated over 500 ms. For
     * example, index 2 aims at the third card, which sits below the first two cards plus two 8dp
     * spacers.
     */
    fun smoothScrollTo(index: Int) {
        nestedScrollView.smoothScrollTo(0, locatableViewCache[index].top, 500)
    }

    fun setToolbarTitle(title: String) {
        appBarLayout.setToolbarTitle(title)
    }

    /**
     * Property initializers run in declaration order, and the init block below adds these views.
     * So every view field must be declared above that block.
     */
    private val appBarLayout = XiangMuXinXiAppBarLayout(
        context,
        onBackClick,
        onTabClick
    )
    private val jinChuXinXiView = XiangMuXinXiCardView(context)

    private val guiHuaXinxiView = XiangMuXinXiCardView(context)

    private val peiTaoXinxiView = XiangMuXinXiCardView(context)

    /**
     * The list order must match the order in which the cards are added to the column, because
     * smoothScrollTo picks a card by position here. It is declared after the three cards, so none
     * of its entries is null at construction.
     */
    val locatableViewCache: List<View> = listOf(jinChuXinXiView, guiHuaXinxiView, peiTaoXinxiView)

    /**
     * The scrollView label lets the margin block further down measure dp against this
     * NestedScrollView rather than against the LayoutParams receiver.
     */
    val nestedScrollView: NestedScrollView = NestedScrollView(context).apply scrollView@{
        addView(
            LinearLayout(context).apply {
                addView(
                    jinChuXinXiView, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                // The 8dp spacers separate the cards but are left out of locatableViewCache, so
                // they can never be scroll targets.
                addView(
                    Space(context), LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        dpToPxInt(this, 8f)
                    )
                )
                addView(
                    guiHuaXinxiView, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    Space(context), LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        dpToPxInt(this, 8f)
                    )
                )
                addView(
                    peiTaoXinxiView, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                orientation = VERTICAL
            }, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(this@scrollView, 12f)
                rightMargin = dpToPxInt(this@scrollView, 12f)
                topMargin = dpToPxInt(this@scrollView, 8f)
                bottomMargin = dpToPxInt(this@scrollView, 8f)
            }
        )
        // NestedScrollView saves and restores its scroll position only when it has an id.
        id = R.id.nested_scroll_view
        // Every change in vertical offset is forwarded in pixels, including changes driven by
        // smoothScrollTo.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChange.invoke(scrollY)
        })
    }

    init {
        addView(
            appBarLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            nestedScrollView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The top system-bar inset becomes padding on the app bar, so its white background extends
        // under the status bar while the toolbar content stays below it. The bottom inset pads the
        // whole screen. The insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            this.appBarLayout.updatePadding(
                top = insets.top
            )
            this.updatePadding(
                bottom = insets.bottom,
            )
            windowInsets
        }
    }

    /**
     * A vertical list of key/value rows fed only through submitList. The ListAdapter diffs each
     * new list against the previous one on a background thread before updating rows.
     */
    private class XiangMuXinXiListView(context: Context) : RecyclerView(context) {
        private val listAdapter = XiangMuXinXiListAdapter()
        fun submitList(list: List<XiangMuXinXiViewModel.ItemUiState>) {
            listAdapter.submitList(list)
        }

        private class XiangMuXinXiItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 gets no offset and every later row gets 16dp above it. A view whose
                // adapter position is unknown reports -1 and also gets none.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = dpToPxInt(view, 16f)
                }
            }
        }

        init {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(XiangMuXinXiItemDecoration())
        }

        /**
         * Both checks compare by identity or equals. As a result, a row whose value text changes
         * counts as a different item, and DiffUtil handles it as a removal plus an insertion
         * rather than an in-place change.
         */
        private object UiModelComparator :
            DiffUtil.ItemCallback<XiangMuXinXiViewModel.ItemUiState>() {
            override fun areItemsTheSame(
                oldItem: XiangMuXinXiViewModel.ItemUiState,
                newItem: XiangMuXinXiViewModel.ItemUiState
            ): Boolean {
                return oldItem === newItem || oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: XiangMuXinXiViewModel.ItemUiState,
                newItem: XiangMuXinXiViewModel.ItemUiState
            ): Boolean {
                return oldItem === newItem || oldItem == newItem
            }
        }

        private class XiangMuXinXiListAdapter :
            ListAdapter<XiangMuXinXiViewModel.ItemUiState, VHXiangMuXinXi>(UiModelComparator) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHXiangMuXinXi {
                val holder = VHXiangMuXinXi(parent)
                // Each row is given MATCH_PARENT width so it spans the card.
                holder.itemView.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                return holder
            }

            override fun onBindViewHolder(holder: VHXiangMuXinXi, position: Int) {
                val uiState = getItem(position)
                holder.bind(uiState)
            }
        }

        /**
         * Each holder's item view is a fresh FrameLayout that holds one PairItemView for the
         * holder's whole life.
         */
        private class VHXiangMuXinXi(parent: ViewGroup) : ViewHolder(
            FrameLayout(
                parent.context
            )
        ) {
            private val pairItemView = PairItemView(itemView.context)

            init {
                (itemView as FrameLayout).addView(
                    pairItemView, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
            }

            fun bind(itemUiState: XiangMuXinXiViewModel.ItemUiState) {
                pairItemView.updateUiState(
                    itemUiState.key, itemUiState.value,
                    itemUiState.textSize, itemUiState.textColor, itemUiState.typeface
                )
            }
        }

        private class PairItemView(context: Context) : LinearLayout(context) {
            private val tvKey: TextView = MaterialTextView(context).apply {
                setIncludeFontPadding(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#FF858C9C"))
            }

            /**
             * Only the value takes per-item size, colour and typeface; the key keeps the fixed
             * 14sp style it was given at creation. Holders are recycled, so all three values are
             * reapplied on every bind, and no styling carries over from a previous row.
             */
            fun updateUiState(
                key: String, value: String, textSize: Float,
                textColor: Int, typeface: Typeface
            ) {
                tvKey.text = key
                tvValue.text = value
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                tvValue.setTypeface(typeface)
                tvValue.setTextColor(textColor)
            }

            /**
             * Although declared after updateUiState, this field is still above the init block, so
             * it exists by the time the block adds it.
             */
            private val tvValue: TextView = MaterialTextView(context).apply {
                setIncludeFontPadding(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#FF111C34"))
            }

            init {
                // The default horizontal orientation puts the key at its natural width on the
                // left. The value then takes the rest of the row after a 10dp gap.
                addView(
                    tvKey, LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    tvValue,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        leftMargin = dpToPxInt(this@PairItemView, 10f)
                    }
                )
            }
        }
    }

    private class XiangMuXinXiCardView(context: Context) : LinearLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            setIncludeFontPadding(false)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
        }

        /**
         * With nested scrolling off, the list does not claim drag gestures, so they move the outer
         * NestedScrollView.
         */
        private val listView = XiangMuXinXiListView(context).apply {
            isNestedScrollingEnabled = false
        }

        fun updateUiState(title: String, list: List<XiangMuXinXiViewModel.ItemUiState>) {
            tvTitle.text = title
            listView.submitList(list)
        }

        init {
            addView(
                tvTitle, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                listView, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPxInt(this@XiangMuXinXiCardView, 20f)
                }
            )
            orientation = VERTICAL
            // The white fill with 6dp corners draws each card. The padding below keeps the title
            // and rows clear of those rounded edges.
            background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius = dpToPx(this@XiangMuXinXiCardView, 6f)
            }
            setPadding(
                dpToPxInt(this, 12f),
                dpToPxInt(this, 16f),
                dpToPxInt(this, 12f),
                dpToPxInt(this, 20f)
            )
        }
    }

    /**
     * Stacks the toolbar above the tab strip on a white background. Clicks go to the given
     * callbacks.
     */
    private class XiangMuXinXiAppBarLayout(
        context: Context,
        onBackClick: () -> Unit,
        onTopTabClick: (index: Int) -> Unit
    ) : AppBarLayout(context) {

        private val toolbar = MaterialToolbar(context).apply {
            setTitleCentered(true)
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onBackClick.invoke() }
        }

        fun setToolbarTitle(title: String) {
            toolbar.title = title
        }

        /**
         * The strip starts GONE, and updateUiState only changes its tabs, not its visibility.
         */
        private val topTabLayout = TopTabLayout(context, onTopTabClick).apply {
            visibility = GONE
        }

        init {
            addView(
                toolbar, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                topTabLayout, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            orientation = VERTICAL
            setBackgroundColor(Color.WHITE)
            // Zero elevation removes the app bar's shadow where it meets the column.
            ViewCompat.setElevation(this@XiangMuXinXiAppBarLayout, 0f)
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            topTabLayout.updateUiState(selectedIndex, list)
        }
    }

    private class TopTabLayout(
        context: Context,
        private val onTopTabClick: (index: Int) -> Unit
    ) : TabLayout(context) {
        init {
            resolveTabGap()
            setTabMode(MODE_SCROLLABLE)
            setBackgroundColor(Color.TRANSPARENT)
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            setSelectedTabIndicator(null)
            setPadding(
                dpToPxInt(this, 12f), paddingTop, paddingRight, paddingBottom
            )
        }

        /**
         * Uses reflection to write three private TabLayout fields: start padding 0, end padding
         * 24dp and scrollable minimum width 0. This leaves the gap between tabs set by the end
         * padding alone. It runs in init, before any tab exists, so every tab added later uses
         * these values. If a field is not found, the exception is printed and the remaining
         * defaults stay in place, while fields already written keep their new values.
         */
        private fun resolveTabGap() {
            try {
                // 1. 获取 Class 对象
                val clazz = TabLayout::class.java
                val tabPaddingStartField = clazz.getDeclaredField("tabPaddingStart")
                tabPaddingStartField.isAccessible = true
                tabPaddingStartField.set(this, 0)
                val tabPaddingEndField = clazz.getDeclaredField("tabPaddingEnd")
                tabPaddingEndField.isAccessible = true
                tabPaddingEndField.set(this, dpToPxInt(this, 24f))
                val scrollableTabMinWidthField = clazz.getDeclaredField("scrollableTabMinWidth")
                scrollableTabMinWidthField.isAccessible = true
                scrollableTabMinWidthField.set(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // The previous labels are kept in tag and compared with equals, so tabs are rebuilt
            // only when the labels change. For example, passing ["A","B"] again with selectedIndex
            // 1 skips the rebuild and only restyles the tabs.
            if (tag != list) {
                tag = list
                removeAllTabs()
                for (i in list.indices) {
                    val customView = CustomView(context).apply {
                        // The click reports the captured index i and does nothing else here. The
                        // visible selection follows whatever updateUiState call comes next.
                        setOnClickListener {
                            onTopTabClick.invoke(i)
                        }
                    }
                    val tab = newTab().apply {
                        this.customView = customView
                    }
                    // The third argument selects the tab while it is added, when its index equals
                    // selectedIndex.
                    addTab(tab, i, i == selectedIndex)
                }
            }
            // This runs on every call, so label text, colour and indicator follow selectedIndex
            // even when no rebuild happened. The as? cast yields null for a tab without a
            // CustomView, and that tab is skipped.
            for (i in list.indices) {
                val text = list[i]
                val customView = (getTabAt(i)?.customView as? CustomView)
                customView?.updateUiState(text, i == selectedIndex)
            }
            // getTabAt returns null for an index outside the current tabs.
            selectTab(getTabAt(selectedIndex))
        }

        private class CustomView(context: Context) : LinearLayout(context) {
            private val tvLabel = MaterialTextView(context).apply {
                setIncludeFontPadding(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTypeface(Typeface.DEFAULT_BOLD)
            }

            private val ivIcon = ImageView(context)

            init {
                addView(
                    tvLabel, LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    Space(context),
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        dpToPxInt(this, 2f)
                    )
                )
                // The 29x7dp slot always takes space, so the label does not shift when the
                // indicator appears or disappears.
                addView(
                    ivIcon,
                    LayoutParams(
                        dpToPxInt(this, 29f),
                        dpToPxInt(this, 7f)
                    )
                )
                orientation = VERTICAL
                gravity = Gravity.CENTER
            }

            /**
             * The selected tab gets the indicator drawable under its label. Clearing the
             * background on the others removes it from a tab that was selected before.
             */
            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.text = label
                tvLabel.setTextColor(Color.parseColor(if (selected) "#FF111C34" else "#FF515A6B"))
                if (selected) {
                    ivIcon.setBackgroundResource(R.drawable.ic_fhd_info_indicator)
                } else {
                    ivIcon.background = null
                }
            }
        }
    }
}
