/*
 * Builds, entirely in code, a vertical screen with an app bar, a scrollable row of category tabs,
 * a thin divider and a list of item cards. The host pushes state through dispatchUiState. The
 * category names go to the tab row, and only the selected category's items go to the RecyclerView
 * adapter, which diffs them against the previous list. Back, tab and item clicks are not handled
 * here: each is forwarded to a constructor callback, so the host must update its state and
 * dispatch again before the selection or list changes. System-bar insets become padding on the app
 * bar and on the screen's bottom edge.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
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
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.ui.house.firsthand.detail.component.FshAppBarLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The three callbacks are captured by child views during construction, so they cannot be replaced
 * later.
 */
class HuXingListScreen(
    context: Context,
    onBackClick: () -> Unit,
    onTabClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit,
) : LinearLayout(context) {

    /**
     * Children are created as fields before init runs, so init only has to style them and add them
     * in on-screen order.
     */
    private val appBarLayout = FshAppBarLayout(context = context, onBackClick = onBackClick)
    private val tabLayout = TopTabLayout(context = context, onTopTabClick = onTabClick)
    private val listView = HuXingListView(context = context, onItemClick = onItemClick)

    init {
        tabLayout.setBackgroundColor(Color.WHITE)
        // A 0.5dp divider between the tab row and the list, using the same grey as the thumbnail
        // border.
        val lineView = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFE2E4EA"))
        }

        // With clipToPadding false, the 8dp top and bottom padding acts as an inset that cards
        // scroll through instead of being clipped at.
        listView.setPadding(
            listView.dpToPxInt(12f),
            listView.dpToPxInt(8f),
            listView.dpToPxInt(12f),
            listView.dpToPxInt(8f)
        )
        listView.clipToPadding = false
        // A fixed id lets the framework save and restore the list's scroll state, because view
        // state is kept only for views that have an id.
        listView.id = android.R.id.list

        // Add order sets the vertical order. The list comes last with MATCH_PARENT height, so it
        // fills the space left below the app bar, tabs and divider.
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(tabLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(lineView, LayoutParams(MATCH_PARENT, dpToPxInt(0.5f)))
        addView(listView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The top system-bar inset becomes the app bar's top padding, so its background can sit
        // behind the status bar while its content stays below it. The bottom inset pads the whole
        // screen so the list ends above the navigation bar. Left and right insets are ignored, and
        // the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                statusInsets.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                statusInsets.bottom
            )
            insets
        }
    }

    /**
     * This can be called repeatedly with the whole state. The tab row rebuilds its tabs only when
     * the names change, and an out-of-range selectedIndex gives an empty list instead of throwing.
     * For example, with three categories and selectedIndex 1, the second category's items show;
     * with selectedIndex 5, none show.
     */
    fun dispatchUiState(uiState: XinFangDetailViewModel.HuXingUiState) {
        tabLayout.updateUiState(
            uiState.selectedIndex,
            uiState.list.map { it.category }
        )
        listView.submitList(uiState.list.getOrNull(uiState.selectedIndex)?.list ?: emptyList())
    }

    fun setToolbarTitle(title: String) {
        appBarLayout.setToolbarTitle(title)
    }

    /**
     * A vertical RecyclerView that owns its adapter and decoration. submitList is the only way
     * data reaches it.
     */
    private class HuXingListView(
        context: Context,
        onItemClick: (position: Int) -> Unit
    ) : RecyclerView(context) {
        private val listAdapter = HuXingListAdapter(onItemClick)

        init {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(HuXingItemDecoration())
        }

        fun submitList(list: List<XinFangDetailViewModel.HuXingUiState.ItemUiState>) {
            listAdapter.submitList(list)
        }

        /**
         * Puts an 8dp gap above every card except the first, so gaps fall only between cards. A
         * view being removed reports NO_POSITION (-1), which also fails the check and gets no gap.
         */
        private class HuXingItemDecoration : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        private class HuXingListAdapter(private val onItemClick: (position: Int) -> Unit) : ListAdapter<XinFangDetailViewModel.HuXingUiState.ItemUiState, VHHuXing>(UiModelComparator) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHuXing {
                return VHHuXing(parent).apply {
                    itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    // The listener is attached once per holder and reads bindingAdapterPosition
                    // when clicked. It therefore reports the holder's current position even after
                    // recycling or list changes. That position indexes the currently shown
                    // category's list, not the full state.
                    itemView.setOnClickListener {
                        onItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: VHHuXing, position: Int) {
                holder.bind(getItem(position))
            }
        }

        /**
         * The card is wrapped in a FrameLayout created here, which is the holder's itemView and
         * has the card as its only child.
         */
        private class VHHuXing(parent: ViewGroup) : ViewHolder(FrameLayout(parent.context)) {

            private val huXingItemView = HuXingItemView(itemView.context)

            init {
                (this.itemView as FrameLayout).addView(
                    huXingItemView, RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
            }

            /**
             * price is a pair: first holds the amount text and second the unit text, which the
             * info view joins for display.
             */
            fun bind(itemUiState: XinFangDetailViewModel.HuXingUiState.ItemUiState) {
                huXingItemView.updateUiState(
                    thumbnail = itemUiState.thumbnail,
                    title = itemUiState.title,
                    stateBgColor = itemUiState.stateBgColor,
                    state = itemUiState.stateStr,
                    subtitle = itemUiState.subtitle,
                    price = itemUiState.price.first,
                    unit = itemUiState.price.second,
                    remark = itemUiState.remark
                )
            }
        }

        /**
         * Both checks rely on ItemUiState's equals. An item with any changed field is therefore
         * treated as removed and re-inserted rather than updated in place.
         */
        private object UiModelComparator :
            DiffUtil.ItemCallback<XinFangDetailViewModel.HuXingUiState.ItemUiState>() {
            override fun areItemsTheSame(
                oldItem: XinFangDetailViewModel.HuXingUiState.ItemUiState,
                newItem: XinFangDetailViewModel.HuXingUiState.ItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: XinFangDetailViewModel.HuXingUiState.ItemUiState,
                newItem: XinFangDetailViewModel.HuXingUiState.ItemUiState
            ): Boolean {
                return oldItem == newItem
            }

        }
    }


    /**
     * A horizontal row whose three children have zero width, so weights alone split the width left
     * after padding. For example, with 335px inside the padding, the 128:12:195 weights give the
     * thumbnail 128px, the spacer 12px and the info column 195px.
     */
    private class HuXingItemView(context: Context) : LinearLayout(context) {
        private val thumbnailView: ThumbnailView = ThumbnailView(context)
        private val infoView: InfoView = InfoView(context)

        init {
            addView(thumbnailView, LayoutParams(0, WRAP_CONTENT, 128f))
            val blankView =
                Space(context)
            addView(
                blankView, LayoutParams(0, WRAP_CONTENT, 12f)
            )
            addView(infoView, LayoutParams(0, WRAP_CONTENT, 195f))
            val padding = dpToPxInt(8f)
            setPadding(padding, padding, padding, padding)
            // A white background with 6dp rounded corners; the 8dp padding keeps the content
            // inside the rounded edge.
            val bgDrawable = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius = dpToPx(6f)
            }
            background = bgDrawable
        }

        fun updateUiState(
            thumbnail: String, title: String,
            stateBgColor: Int,
            state: String,
            subtitle: String,
            price: String, unit: String,
            remark: String
        ) {
            thumbnailView.updateUiState(thumbnail)
            infoView.updateUiState(title, stateBgColor, state, subtitle, price, unit, remark)
        }

        /**
         * A vertical column: a title row, then the area, price and remark lines, each 10dp below
         * the one before.
         */
        private class InfoView(context: Context) : LinearLayout(context) {
            private val tvTitle: TextView
            private val tvState: TextView
            private val tvArea: TextView
            private val tvPrice: TextView
            private val tvRemark: TextView

            init {
                tvTitle = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FF111C34"))
                }
                // The blue background set here is only a starting value; every bind replaces it
                // with stateBgColor.
                tvState = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 11f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.parseColor("#CC3780FF"))
                    setPadding(
                        dpToPxInt(6f),
                        dpToPxInt(3f),
                        dpToPxInt(6f),
                        dpToPxInt(2f)
                    )
                }

                // The title and the state badge sit side by side with a fixed 6dp gap and are
                // centred vertically, because their text sizes differ.
                val layoutTitle = LinearLayout(context).apply {
                    addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(
                        Space(context),
                        LayoutParams(dpToPxInt(6f), WRAP_CONTENT)
                    )
                    addView(tvState, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    gravity = Gravity.CENTER_VERTICAL
                }

                tvArea = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 13f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#FF515A6B"))
                }

                tvPrice = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FFE6452C"))
                }

                // The remark is a grey rounded box limited to two lines, with an ellipsis at the
                // end of the second line.
                tvRemark = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 11f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#FF515A6B"))
                    setLineSpacing(dpToPx(6f), 1f)
                    val padding = dpToPxInt(8f)
                    setPadding(padding, padding, padding, padding)
                    background = GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(Color.parseColor("#FFF3F4F5")))
                        cornerRadius = dpToPx(4f)
                    }
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }

                addView(layoutTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(tvArea, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(10f)
                })
                addView(
                    tvPrice,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(10f)
                    }
                )
                addView(
                    tvRemark,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(10f)
                    }
                )
                orientation = VERTICAL
            }

            /**
             * Every field is written on each call, so a recycled card keeps nothing from its
             * previous item.
             */
            fun updateUiState(
                title: String,
                stateBgColor: Int,
                state: String,
                subtitle: String,
                price: String, unit: String,
                remark: String
            ) {
                tvTitle.text = title
                tvState.text = state

                tvArea.text = subtitle
                // Price and unit are joined with no separator. For example, "350" and "/m²"
                // display as "350/m²".
                tvPrice.text = price + unit
                tvRemark.text = remark

                tvState.setBackgroundColor(stateBgColor)
                // A blank remark hides the box with GONE. LinearLayout then skips the view, so its
                // 10dp top margin disappears too.
                tvRemark.visibility = if (remark.isNotBlank()) VISIBLE else GONE
            }
        }

        /**
         * A square thumbnail. The image has 0x0 constraints to all four parent edges and the ratio
         * "H,1:1", so its height is computed from the width the row's weight gives it.
         */
        private class ThumbnailView(context: Context) : ConstraintLayout(context) {
            /**
             * One radius is shared by the placeholder, the Glide rounding and the border overlay
             * so that their corners line up.
             */
            private val cornerBasis = dpToPx(4f)
            private val ivThumbnail: ImageView = ImageView(context)
            private val drawable = GradientDrawable().apply {
                setColor(Color.parseColor("#0F3780FF"))
                cornerRadius = cornerBasis
            }

            /**
             * The same tinted rounded box is shown while loading, when the model is null and when
             * loading fails, so the card's layout does not change between these states.
             */
            private val requestOptions = RequestOptions()
                .placeholder(drawable)
                .fallback(drawable)
                .error(drawable)

            private val transitionOptions = DrawableTransitionOptions
                .withCrossFade()

            /**
             * Glide applies these in order. The bitmap is centre-cropped to the square first and
             * then gets rounded corners, so the rounding is not lost to cropping.
             */
            private val transformations = arrayOf(
                CenterCrop(),
                RoundedCorners(cornerBasis.toInt())
            )

            init {
                addView(ivThumbnail, LayoutParams(0, 0).apply {
                    dimensionRatio = "H,1:1"
                    leftToLeft = 0
                    rightToRight = 0
                    topToTop = 0
                    bottomToBottom = 0
                })

                // An overlay added after the image, so it draws on top. It has only a 0.5dp stroke
                // and no fill, which draws a rounded border over the picture.
                val coverView = View(context)

                coverView.background = GradientDrawable().apply {
                    setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
                    cornerRadius = cornerBasis
                }

                addView(coverView, LayoutParams(0, 0).apply {
                    leftToLeft = 0
                    rightToRight = 0
                    topToTop = 0
                    bottomToBottom = 0
                })
            }

            /**
             * Glide.with(view) ties the request to the view's host lifecycle. into() on the same
             * ImageView clears that view's previous request, so a recycled card does not show an
             * earlier item's image.
             */
            fun updateUiState(thumbnail: String) {
                Glide.with(ivThumbnail)
                    .asDrawable()
                    .load(thumbnail)
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .transform(*transformations)
                    .into(ivThumbnail)
            }
        }
    }

    private class TopTabLayout(
        context: Context,
        private val onTopTabClick: (index: Int) -> Unit
    ) : TabLayout(context) {

        /**
         * resolveTabGap runs first, while the row has no tabs, so tabs added later get the changed
         * padding and minimum width.
         */
        init {
            resolveTabGap()
            tabMode = MODE_SCROLLABLE
            setBackgroundColor(Color.TRANSPARENT)
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // The library's indicator is removed; each tab's CustomView draws its own bar under
            // the selected label.
            setSelectedTabIndicator(null)
            setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
        }

        /**
         * The current label list is stored in the view's tag. Tabs are rebuilt only when the new
         * list is not equal to it. For example, the same labels with a new selectedIndex skip the
         * rebuild and are only restyled and reselected. Each custom view's click listener only
         * reports its index to the callback.
         */
        fun updateUiState(selectedIndex: Int, list: List<String>) {
            if (tag != list) {
                tag = list
                removeAllTabs()
                list.forEachIndexed { index, s ->
                    addTab(
                        newTab().apply {
                            customView = CustomView(context).apply {
                                setOnClickListener {
                                    onTopTabClick(index)
                                }
                            }
                        },
                        index,
                        index == selectedIndex
                    )
                }
            }
            // This pass runs on every call, including right after a rebuild, because new custom
            // views start with no text or colour.
            list.forEachIndexed { index, s ->
                ((getTabAt(index)?.customView as? CustomView))?.updateUiState(
                    s, index == selectedIndex
                )
            }
            // getTabAt returns null for an out-of-range index, and that null is passed straight to
            // selectTab.
            selectTab(getTabAt(selectedIndex))
        }

        /**
         * A label stacked above a 16x2dp bar, both centred; the bar stands in for the removed
         * indicator.
         */
        private class CustomView(context: Context) : LinearLayout(context) {
            private val tvLabel =
                MaterialTextView(context)
            private val ivIcon =
                ImageView(context)

            init {
                tvLabel.apply {
                    includeFontPadding = false
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                }

                addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(ivIcon, LayoutParams(dpToPxInt(16f), dpToPxInt(2f)).apply {
                    topMargin = dpToPxInt(4f)
                })

                orientation = VERTICAL
                gravity = Gravity.CENTER
            }

            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.apply {
                    text = label
                    setTextColor(
                        Color.parseColor(
                            if (selected) {
                                "#FF3780FF"
                            } else {
                                "#FF111C34"
                            }
                        )
                    )
                }
                // An unselected tab gets a transparent drawable instead of no view. The 2dp bar
                // and its margin keep their space, so labels do not shift when the selection
                // moves.
                ivIcon.background = if (selected) {
                    GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(Color.parseColor("#FF3780FF")))
                        cornerRadius = dpToPx(1f)
                    }
                } else {
                    ColorDrawable(Color.TRANSPARENT)

                }
            }
        }

        private fun resolveTabGap() {
            /**
             * Clears TabLayout's private tab start padding and scrollable minimum width
             * through reflection, and sets the end padding to 24dp.
             */
            try {
                val tabPaddingStartField = TabLayout::class.java.getDeclaredField("tabPaddingStart")
                tabPaddingStartField.isAccessible = true
                tabPaddingStartField.set(this, 0)
                val tabPaddingEndField = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
                tabPaddingEndField.isAccessible = true
                tabPaddingEndField.set(this, dpToPxInt(24f))
                val scrollableTabMinWidthField = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
                scrollableTabMinWidthField.isAccessible = true
                scrollableTabMinWidthField.set(this, 0)
            } catch (e: Exception) {
                // If reflection fails, for example because a field is absent under that name, the
                // error is only logged and the library's default tab spacing stays in place.
                e.printStackTrace()
            }
        }
    }
}
