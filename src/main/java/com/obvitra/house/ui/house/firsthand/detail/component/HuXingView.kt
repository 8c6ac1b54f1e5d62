/*
 * Builds a white card that shows a title, a scrollable row of category tabs, a horizontal list of
 * item cards for the selected category, and a "more" button. Data enters only through
 * HuXingView.updateUiState, which passes it to HuXingLayout; that layout turns each page's
 * category into a tab label and submits the selected page's items to the RecyclerView adapter.
 * User actions leave through the three callbacks given at construction: a tab index, an item
 * adapter position, or a plain "more" click. Tab highlight colors and the visible list change only
 * when updateUiState is called again with the new selected index. Thumbnails load with Glide,
 * using a tinted rounded shape as placeholder.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.HuXingUiState.ItemUiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.HuXingUiState.PageUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Outer card that stacks a background image under the content layout and forwards every update to
 * that layout.
 */
class HuXingView(
    context: Context,
    onHuXingTabClick: (Int) -> Unit,
    onHuXingItemClick: (Int) -> Unit,
    onHuXingMoreClick: () -> Unit
) : MaterialCardView(context) {
    /**
     * Sized MATCH_PARENT by WRAP_CONTENT, so the background image spans the card width while its
     * height comes from the drawable.
     */
    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val huXingLayout =
        HuXingLayout(context, onHuXingTabClick, onHuXingItemClick, onHuXingMoreClick)

    init {
        // The background is added first so it is drawn beneath the content layout; -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        this.addView(ivBg, FrameLayout.LayoutParams(-1, -2))
        this.addView(huXingLayout, FrameLayout.LayoutParams(-1, -2).apply {
            leftMargin = this@HuXingView.dpToPxInt(12f)
            topMargin = this@HuXingView.dpToPxInt(16f)
            rightMargin = this@HuXingView.dpToPxInt(12f)
            bottomMargin = this@HuXingView.dpToPxInt(20f)
        })
        // The card is white with 6dp rounded corners and no border stroke.
        setCardBackgroundColor(Color.WHITE)
        radius = this.dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUiState(
        title: String,
        selectedIndex: Int,
        list: List<PageUiState>,
        more: String
    ) {
        huXingLayout.updateUiState(title, selectedIndex, list, more)
    }

    /**
     * Vertical stack of title, tabs, item list, a 16dp spacer and the "more" button, in that
     * order.
     */
    private class HuXingLayout(
        context: Context,
        onHuXingTabClick: (Int) -> Unit,
        onHuXingItemClick: (Int) -> Unit,
        onHuXingMoreClick: () -> Unit
    ) : LinearLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }

        private val tabLayout = HuXingTabLayout(context, onHuXingTabClick)

        private val huXingListView = HuXingListView(context, onHuXingItemClick)

        private val tvMore = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF3780FF"))
            gravity = Gravity.CENTER
            // Keeps whatever horizontal padding the view already has and sets only 12dp above and
            // below the text.
            setPadding(
                paddingLeft,
                this.dpToPxInt(12f),
                paddingRight,
                this.dpToPxInt(12f)
            )
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                color = ColorStateList.valueOf(Color.parseColor("#0F3780FF"))
            }
            setOnClickListener {
                onHuXingMoreClick()
            }
        }

        init {
            orientation = VERTICAL

            // The order of these addView calls is the top-to-bottom order on screen.
            addView(tvTitle, LayoutParams(-1, -2))
            addView(tabLayout, LayoutParams(-1, -2))
            addView(huXingListView, LayoutParams(-1, -2))
            addView(Space(context), LayoutParams(-1, this@HuXingLayout.dpToPxInt(16f)))
            addView(tvMore, LayoutParams(-1, -2))
        }

        fun updateUiState(
            title: String,
            selectedIndex: Int,
            list: List<PageUiState>,
            more: String
        ) {
            tvTitle.text = title
            // One tab per page, labelled with that page's category, in the same order as the
            // pages.
            tabLayout.updateUiState(selectedIndex, list.map {
                it.category
            })
            // getOrNull yields an empty list instead of throwing when selectedIndex is out of
            // range, for example -1 or any index into an empty page list.
            huXingListView.submitList(list.getOrNull(selectedIndex)?.list ?: emptyList())
            tvMore.text = more
        }
    }

    /**
     * Scrollable TabLayout whose tabs use CustomView for their label and underline, with the
     * built-in indicator and ripple turned off.
     */
    private class HuXingTabLayout(
        context: Context,
        private val onHuXingTabClick: (Int) -> Unit
    ) : TabLayout(context) {

        init {
            // Runs in init, before any tab exists, so the padding and minimum width it writes are
            // already in place when updateUiState creates tabs.
            resolveTabGap()
            tabMode = MODE_SCROLLABLE
            setBackgroundColor(Color.TRANSPARENT)
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // No built-in indicator; each CustomView draws its own 2dp bar under the selected
            // label.
            setSelectedTabIndicator(null)
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // The last label list is kept in tag, and tabs are rebuilt only when the labels differ
            // by List equality. Example: the same categories arriving with a new selectedIndex
            // skip the rebuild and are only recolored below.
            if (tag != list) {
                tag = list
                removeAllTabs()
                list.forEachIndexed { index, s ->
                    addTab(
                        newTab().apply {
                            // The click listener sits on the custom view and reports the index
                            // captured when the tab was built, so clicks reach onHuXingTabClick by
                            // position.
                            customView = CustomView(context).apply {
                                setOnClickListener {
                                    onHuXingTabClick(index)
                                }
                            }
                        },
                        index,
                        index == selectedIndex
                    )
                }
            }
            // Runs on every call, rebuilt or not, so label text and selected colors always follow
            // the latest arguments.
            list.forEachIndexed { index, s ->
                val customView = getTabAt(index)?.customView
                if (customView is CustomView) {
                    customView.updateUiState(
                        label = s,
                        selected = index == selectedIndex
                    )
                }
            }
            selectTab(getTabAt(selectedIndex))
        }

        // Overrides TabLayout's private padding and minimum tab width via reflection.
        private fun resolveTabGap() {
            // If a field lookup or set throws, the remaining fields are skipped and the stack
            // trace is printed; fields already set keep their new values and the rest keep
            // TabLayout's defaults.
            try {
                // Zero start padding lets the first label begin at the tab row's left edge.
                TabLayout::class.java.getDeclaredField("tabPaddingStart").apply {
                    isAccessible = true
                    set(this@HuXingTabLayout, 0)
                }
                // The 16dp end padding on each tab is the only gap between neighbouring labels.
                TabLayout::class.java.getDeclaredField("tabPaddingEnd").apply {
                    isAccessible = true
                    set(this@HuXingTabLayout, this@HuXingTabLayout.dpToPxInt(16f))
                }
                // A zero minimum width lets each scrollable tab shrink to the width of its label.
                TabLayout::class.java.getDeclaredField("scrollableTabMinWidth").apply {
                    isAccessible = true
                    set(this@HuXingTabLayout, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Vertical stack of a label, a 4dp space and a 16dp by 2dp bar, centered inside the tab.
         */
        private class CustomView(context: Context) : LinearLayout(context) {
            private val tvLabel = MaterialTextView(context).apply {
                this.includeFontPadding = false
                this.textSize = 13f
                this.typeface = Typeface.DEFAULT_BOLD
                this.setTextColor(Color.parseColor("#FF3780FF"))
            }
            private val ivIcon = ImageView(context)

            init {
                addView(tvLabel, LayoutParams(-2, -2))
                addView(Space(context), LayoutParams(-2, this@CustomView.dpToPxInt(4f)))
                addView(
                    ivIcon,
                    LayoutParams(
                        this@CustomView.dpToPxInt(16f), this@CustomView.dpToPxInt(2f)
                    )
                )
                orientation = VERTICAL
                gravity = Gravity.CENTER
            }

            /**
             * Selected tabs get a blue label and a blue bar with 1dp corners; others get a dark
             * label and a transparent bar, so tab height stays the same in both states.
             */
            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.text = label
                tvLabel.setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
                ivIcon.background = if (selected) {
                    GradientDrawable().apply {
                        this.cornerRadius = this@CustomView.dpToPx(1f)
                        this.color = ColorStateList.valueOf(Color.parseColor("#FF3780FF"))
                    }
                } else {
                    ColorDrawable(Color.TRANSPARENT)
                }
            }
        }
    }

    /**
     * Horizontal RecyclerView that shows the items of the selected page.
     */
    private class HuXingListView(
        context: Context,
        onHuXingItemClick: (Int) -> Unit
    ) : RecyclerView(context) {
        private val listAdapter = HuXingListAdapter(onHuXingItemClick)

        init {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = listAdapter
            addItemDecoration(HuXingItemDecoration())
        }

        /**
         * Hands the list to ListAdapter, which diffs it against the current list with
         * UiModelComparator.
         */
        fun submitList(list: List<ItemUiState>) {
            listAdapter.submitList(list)
        }

        private class HuXingItemDecoration : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item after the first gets an 8dp left gap; position 0, and any view
                // without an adapter position, get no offset.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = view.dpToPxInt(8f)
                }
            }
        }

        private class HuXingListAdapter(
            private val onHuXingItemClick: (Int) -> Unit
        ) : ListAdapter<ItemUiState, VHHuXing>(UiModelComparator) {
            /**
             * Each item is sized from the screen width, not from the parent's width.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHuXing {
                return VHHuXing(parent).apply {
                    // Width is 184/375 of the screen width; on a 1080px-wide screen that is 1080 *
                    // 184 / 375 = 529.92, truncated to 529px by toInt.
                    val width =
                        parent.context.resources.displayMetrics.widthPixels * 184f / 375f
                    itemView.layoutParams = RecyclerView.LayoutParams(width.toInt(), -2)
                    itemView.setOnClickListener {
                        // bindingAdapterPosition is read when the click happens, so it gives the
                        // item's current position rather than the one it had when the holder was
                        // created.
                        onHuXingItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: VHHuXing, position: Int) {
                holder.bind(getItem(position))
            }
        }

        /**
         * Both checks use full equality, so an item whose fields changed counts as a different
         * item and is removed and inserted rather than updated in place.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<ItemUiState>() {
            override fun areItemsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * The root is a plain FrameLayout so the adapter can set its RecyclerView layout params
         * while the ListItemView inside fills its width.
         */
        private class VHHuXing(parent: ViewGroup) :
            RecyclerView.ViewHolder(FrameLayout(parent.context)) {
            private val listItemView = ListItemView(itemView.context)

            init {
                (itemView as FrameLayout).addView(listItemView, RecyclerView.LayoutParams(-1, -2))
            }

            fun bind(itemUiState: ItemUiState) {
                // price is a pair whose first value is the amount and second the unit;
                // ListItemView joins them into one text.
                listItemView.updateUiState(
                    thumbnail = itemUiState.thumbnail,
                    title = itemUiState.title,
                    stateColor = itemUiState.stateBgColor,
                    state = itemUiState.stateStr,
                    subtitle = itemUiState.subtitle,
                    price = itemUiState.price.first,
                    unit = itemUiState.price.second,
                    remark = itemUiState.remark
                )
            }
        }
    }

    /**
     * Vertical card of thumbnail, a title row with a state badge, subtitle, price and an optional
     * remark, separated by 12dp spacers.
     */
    private class ListItemView(context: Context) : LinearLayout(context) {
        private val thumbnailView = ThumbnailView(context)

        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val tvState = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FFFFFFFF"))
            setBackgroundColor(Color.parseColor("#CC3780FF"))
            setPadding(
                this.dpToPxInt(6f),
                this.dpToPxInt(3f),
                this.dpToPxInt(6f),
                this.dpToPxInt(2f)
            )
        }

        private val tvArea = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
        }
        private val tvPrice = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val tvRemark = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
            setLineSpacing(this.dpToPx(6f), 1f)
            setPadding(this.dpToPxInt(8f), this.dpToPxInt(8f), this.dpToPxInt(8f), this.dpToPxInt(8f))
            background = GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor("#FFF3F4F5"))
                cornerRadius = dpToPx(4f)
            }
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            // Height 0 with weight 1 gives the thumbnail whatever vertical space the other rows
            // leave.
            addView(thumbnailView, LayoutParams(-1, 0, 1f))
            addView(Space(context), LayoutParams(-2, this.dpToPxInt(12f)))
            // Title and state badge share one row, 6dp apart, centered vertically.
            addView(LinearLayout(context).apply {
                addView(tvTitle, LayoutParams(-2, -2))
                addView(Space(context), LayoutParams(this.dpToPxInt(6f), -2))
                addView(tvState, LayoutParams(-2, -2))
                gravity = Gravity.CENTER_VERTICAL
            }, LayoutParams(-1, -2))

            addView(Space(context), LayoutParams(-2, this.dpToPxInt(12f)))
            addView(tvArea, LayoutParams(-1, -2))

            addView(Space(context), LayoutParams(-2, this.dpToPxInt(12f)))
            addView(tvPrice, LayoutParams(-1, -2))

            addView(Space(context), LayoutParams(-2, this.dpToPxInt(12f)))
            // The remark is capped at two lines, ending with an ellipsis when longer.
            addView(tvRemark, LayoutParams(-1, -2))

            orientation = VERTICAL
        }

        fun updateUiState(
            thumbnail: String,
            title: String,
            stateColor: Int,
            state: String,
            subtitle: String,
            price: String,
            unit: String,
            remark: String
        ) {
            thumbnailView.updateUiState(thumbnail)
            tvTitle.text = title
            tvState.text = state
            tvArea.text = subtitle
            // Amount and unit are joined with no separator; for example "320" and "/m²" show as
            // "320/m²".
            tvPrice.text = "${price}${unit}"
            tvRemark.text = remark
            // Replaces the default badge background set above with the color supplied for this
            // item.
            tvState.setBackgroundColor(stateColor)
            // A blank remark hides only the remark box; the 12dp spacer above it stays in place.
            tvRemark.isVisible = remark.isNotBlank()
        }
    }

    /**
     * Square thumbnail holder that loads an image URL with Glide into a center-cropped image with
     * rounded corners.
     */
    private class ThumbnailView(context: Context) : ConstraintLayout(context) {
        private val ivThumbnail = ImageView(context).apply {
            // Zero sizes with all four edges pinned to the parent let the constraints, not the
            // layout params, decide the image size.
            layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                // "H,1:1" derives the height from the width, keeping the image square.
                dimensionRatio = "H,1:1"
                leftToLeft = ConstraintSet.PARENT_ID
                rightToRight = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        }

        private val corner = this.dpToPx(4f)

        /**
         * One drawable, tinted with the same 4dp corners as the image, serves as placeholder,
         * fallback and error image, so the empty state has the same shape as a loaded one.
         */
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#0F3780FF"))
            cornerRadius = corner
        }

        private val requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)

        private val transitionOptions = DrawableTransitionOptions.withCrossFade()

        /**
         * CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
         * square bitmap.
         */
        private val transformations = arrayOf<BitmapTransformation>(
            CenterCrop(),
            RoundedCorners(corner.toInt())
        )

        init {
            addView(ivThumbnail)
        }

        fun updateUiState(
            thumbnail: String
        ) {
            // Glide.with(view) ties the request to the view's lifecycle, and loading into the same
            // ImageView replaces any request still pending for it when the holder is rebound.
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
