/*
 * Shows a vertically scrolling, paged list of cards built from XinFangItemUiState, with a centered
 * empty view behind the list. Data submitted to the outer FrameLayout goes to the inner
 * RecyclerView and then to a PagingDataAdapter, which diffs items by id and equality and binds
 * each one to a card ViewHolder. Each card stacks a cover image loaded with Glide above an info
 * block that holds a title, tags, a subtitle and a price. After each pages update, the adapter
 * reports whether it holds zero items, and the outer view shows or hides the empty view to match.
 * Item clicks pass the adapter position to the onItemClick callback.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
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
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The onItemClick callback receives the holder's bindingAdapterPosition at the moment of the
 * click. It is RecyclerView.NO_POSITION (-1) when the holder has no current adapter position.
 */
class XinFangListView(context: Context, onItemClick: (Int) -> Unit) : FrameLayout(context) {

    /**
     * The empty view starts GONE, so it stays hidden until the first pages update finds the
     * adapter empty. It is added before the list in init, so it is drawn beneath the list.
     */
    private val emptyView: EmptyView = EmptyView(context).apply { visibility = View.GONE }
    // The empty view is shown whenever the adapter ends up with no items.
    private val _recyclerView: XinFangRecyclerView =
        XinFangRecyclerView(
            context,
            onItemClick,
            { emptyView.visibility = if (it) View.VISIBLE else View.GONE },
            {}
        )
    /**
     * Exposes the inner list only as a plain RecyclerView. Paging calls go through this class's
     * submitData and peek instead.
     */
    val recyclerView: RecyclerView get() = _recyclerView

    /**
     * Each default reads the current padding, so passing one side leaves the other three
     * unchanged. For example, setRecyclerViewPadding(bottom = 80) keeps left, top and right and
     * sets bottom to 80 px. clipToPadding falls back to false on every call, so it must be passed
     * again each time clipping is wanted.
     */
    fun setRecyclerViewPadding(
        left: Int = _recyclerView.paddingLeft,
        top: Int = _recyclerView.paddingTop,
        right: Int = _recyclerView.paddingRight,
        bottom: Int = _recyclerView.paddingBottom,
        clipToPadding: Boolean = false
    ) {
        _recyclerView.setPadding(left, top, right, bottom)
        _recyclerView.clipToPadding = clipToPadding
    }

    /**
     * Forwards to the adapter's suspending submitData, so it must be called from a coroutine,
     * usually while collecting a PagingData flow.
     */
    suspend fun submitData(pagingData: PagingData<XinFangItemUiState>) {
        _recyclerView.submitData(pagingData)
    }

    /**
     * Uses the lifecycle-bound variant, which lets the adapter launch the collection itself, so
     * the caller needs no coroutine.
     */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<XinFangItemUiState>) {
        _recyclerView.submitData(lifecycle, pagingData)
    }

    /**
     * Returns the item the adapter currently holds at index without triggering a page load. It
     * returns null for a placeholder.
     */
    fun peek(index: Int): XinFangItemUiState? = _recyclerView.peek(index)

    init {
        addView(emptyView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The adapter's callbacks are passed to the constructor. onPagesUpdated receives true when the
     * adapter holds zero items, and onLoadStateChange receives every CombinedLoadStates; the outer
     * view passes an empty lambda for onLoadStateChange.
     */
    internal class XinFangRecyclerView(
        context: Context,
        onItemClick: (Int) -> Unit,
        onPagesUpdated: (Boolean) -> Unit,
        onLoadStateChange: (CombinedLoadStates) -> Unit,
    ) : RecyclerView(context) {

        init {
            // A fixed id lets the framework save and restore this RecyclerView's state, such as
            // the scroll position, with the view hierarchy.
            id = android.R.id.list
        }

        /**
         * The adapter must be declared before the next init block. Property initializers and init
         * blocks run in declaration order, so placing this below that block would leave the
         * adapter null when its listeners are added.
         */
        private val pagingDataAdapter = XinFangPagingDataAdapter(onItemClick)

        init {
            // The check runs after each page change has been presented, so a refresh that returns
            // no items makes the empty view appear.
            pagingDataAdapter.addOnPagesUpdatedListener { onPagesUpdated(pagingDataAdapter.itemCount == 0) }
            pagingDataAdapter.addLoadStateListener(onLoadStateChange)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = pagingDataAdapter
            // Adds the vertical gap between cards; see XinFangItemDecoration.
            addItemDecoration(XinFangItemDecoration())
        }

        suspend fun submitData(pagingData: PagingData<XinFangItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        fun submitData(lifecycle: Lifecycle, pagingData: PagingData<XinFangItemUiState>) {
            pagingDataAdapter.submitData(lifecycle, pagingData)
        }

        fun peek(index: Int): XinFangItemUiState? = pagingDataAdapter.peek(index)

        /**
         * Items with equal ids count as the same item, so they are updated in place rather than
         * removed and inserted. Contents are compared with XinFangItemUiState's equals, so a
         * rebind happens whenever equals reports a difference.
         */
        private object DiffCallback : DiffUtil.ItemCallback<XinFangItemUiState>() {
            override fun areItemsTheSame(
                oldItem: XinFangItemUiState,
                newItem: XinFangItemUiState
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: XinFangItemUiState,
                newItem: XinFangItemUiState
            ): Boolean = oldItem == newItem
        }

        internal class XinFangPagingDataAdapter(private val onItemClick: (Int) -> Unit) :
            PagingDataAdapter<XinFangItemUiState, XinFangViewHolder>(DiffCallback) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XinFangViewHolder {
                val viewHolder =
                    XinFangViewHolder(parent).apply {
                        // A width of MATCH_PARENT makes each card span the full width of the list,
                        // and its height follows its content.
                        itemView.layoutParams =
                            RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        // The listener is set once, when the holder is created. It reads
                        // bindingAdapterPosition at click time, so the position stays current
                        // after the holder is recycled and rebound.
                        itemView.setOnClickListener { onItemClick(bindingAdapterPosition) }
                    }
                return viewHolder
            }

            override fun onBindViewHolder(holder: XinFangViewHolder, position: Int) {
                // getItem returns null for placeholders, and bind then returns early, leaving the
                // holder's views as they were.
                holder.bind(getItem(position))
            }
        }

        /**
         * The card is built in code with a white background, 6dp corners and no stroke, and it
         * wraps one XinFangItemView.
         */
        internal class XinFangViewHolder(parent: ViewGroup) :
            ViewHolder(MaterialCardView(parent.context)) {

            private val xinFangItemView: XinFangItemView

            init {
                val context = itemView.context
                xinFangItemView = XinFangItemView(context)
                (itemView as MaterialCardView).apply {
                    addView(xinFangItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    setCardBackgroundColor(Color.WHITE)
                    radius = dpToPx(6f)
                    strokeWidth = 0
                }
            }

            fun bind(itemUiState: XinFangItemUiState?) {
                if (itemUiState == null) return

                // unitPrice is a pair: first is passed as the price text and second as the unit
                // text.
                xinFangItemView.updateUiState(
                    itemUiState.thumbnail,
                    itemUiState.title,
                    itemUiState.tags,
                    itemUiState.unitPrice.first,
                    itemUiState.unitPrice.second,
                    itemUiState.subTitle
                )
            }
        }

        private class XinFangItemView(context: Context) : LinearLayout(context) {

            private val coverView: CoverView
            private val infoView: InfoView

            init {
                coverView = CoverView(context)
                infoView = InfoView(context)
                // Added in this order, and with vertical orientation, the cover sits above the
                // info block.
                addView(coverView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(infoView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                orientation = VERTICAL
            }

            fun updateUiState(
                thumbnail: String,
                title: String,
                tags: List<String>,
                unitPrice: String,
                unit: String,
                subTitle: String
            ) {
                coverView.updateUiState(thumbnail)
                infoView.updateUiState(title, tags, unitPrice, unit, subTitle)
            }

            private class CoverView(context: Context) : ConstraintLayout(context) {

                private val ivThumbnail: ImageView

                init {
                    ivThumbnail = ImageView(context)
                    // A size of 0 means match-constraint, and the view is pinned to all four
                    // parent edges (0 is the parent id). The "H," prefix makes the height derive
                    // from the width: a width of 702 px gives a height of 702 × 166 / 351 = 332
                    // px.
                    val lp =
                        LayoutParams(0, 0).apply {
                            dimensionRatio = "H,351:166"
                            leftToLeft = 0
                            rightToRight = 0
                            topToTop = 0
                            bottomToBottom = 0
                        }
                    addView(ivThumbnail, lp)
                }

                /**
                 * Must be declared before drawable and transformations, because their initializers
                 * read it.
                 */
                private val dp6 = dpToPx(6f)

                private val drawable =
                    GradientDrawable().apply {
                        setColor(Color.parseColor("#FFFCFCFC"))
                        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right
                        // and bottom-left corners. Only the top two corners are rounded, matching
                        // the top of the card.
                        cornerRadii = floatArrayOf(dp6, dp6, dp6, dp6, 0f, 0f, 0f, 0f)
                    }

                /**
                 * The same drawable is used while loading, when the model is null, and when
                 * loading fails.
                 */
                private val requestOptions =
                    RequestOptions()
                        .placeholder(drawable)
                        .fallback(drawable)
                        .error(drawable)

                private val transitionOptions = DrawableTransitionOptions.withCrossFade()

                /**
                 * The image is cropped first and then its corners are rounded. In the reverse
                 * order, the crop could cut away the rounded corners.
                 */
                private val transformations =
                    arrayOf<BitmapTransformation>(
                        CenterCrop(),
                        GranularRoundedCorners(dp6, dp6, 0f, 0f)
                    )

                fun updateUiState(thumbnail: String) {
                    // Glide.with(view) ties the request to that view's lifecycle. into() on the
                    // same ImageView cancels that view's previous request, so a recycled cover
                    // does not receive the prior item's image.
                    Glide
                        .with(ivThumbnail)
                        .asDrawable()
                        .load(thumbnail)
                        .apply(requestOptions)
                        .transition(transitionOptions)
                        .transform(*transformations)
                        .into(ivThumbnail)
                }
            }

            private class InfoView(context: Context) : LinearLayout(context) {

                /**
                 * The title stays on one line and is cut off with an ellipsis at the end.
                 */
                private val tvTitle: TextView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FF111C34"))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }

                private val tagsView: TagsView = TagsView(context)

                private val unitPriceView = UnitPriceView(context)

                private val tvSubTitle: TextView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 12f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#FF111C34"))
                }

                /**
                 * The weighted Space takes up whatever width is left, which pushes the subtitle to
                 * the left edge and the price to the right edge.
                 */
                private val bottomView =
                    LinearLayout(context).apply {
                        addView(tvSubTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                        addView(Space(context), LayoutParams(0, WRAP_CONTENT, 1f))
                        addView(unitPriceView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    }

                init {
                    addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(tagsView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dpToPxInt(8f) })
                    addView(bottomView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dpToPxInt(8f) })
                    orientation = VERTICAL
                    // Only the bottom corners are rounded, so the info block completes the card
                    // shape below the cover, whose top corners are rounded.
                    background = GradientDrawable().apply {
                        val radius = dpToPx(6f)
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                        setColor(ColorStateList.valueOf(Color.WHITE))
                    }
                    val padding = dpToPxInt(12f)
                    setPadding(padding, padding, padding, padding)
                }

                fun updateUiState(
                    title: String,
                    tags: List<String>,
                    unitPrice: String,
                    unit: String,
                    subTitle: String
                ) {
                    tvTitle.text = title
                    tagsView.updateUiState(tags)
                    unitPriceView.updateUiState(unitPrice, unit)
                    tvSubTitle.text = subTitle
                    // An empty list leaves tagsView with no children and sets it to GONE.
                    // LinearLayout skips GONE children, so their 8dp top margin collapses and only
                    // bottomView's margin remains.
                    tagsView.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            private class TagsView(context: Context) : LinearLayout(context) {

                /**
                 * Tag TextViews are cached by their index, for up to 5 indices. With 6 tags,
                 * putting index 5 evicts the least recently used index, 0. The next bind then
                 * creates a new view for index 0.
                 */
                private val lruCache = LruCache<Int, TextView>(5)

                init {
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }

                fun updateUiState(tags: List<String>) {
                    // The cached views may still be attached to this layout. Removing them all
                    // first is required, because addView throws if the child already has a parent.
                    removeAllViews()

                    tags.forEachIndexed { index, tag ->
                        val tagView = getTagView(index).apply { text = tag }
                        addView(
                            tagView,
                            LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                                .apply { rightMargin = dpToPxInt(4f) }
                        )
                    }
                }

                private fun getTagView(index: Int): TextView {
                    // The put runs on both a hit and a miss, which also marks that index as most
                    // recently used. maxEms = 4 together with ellipsize limits each tag to a short
                    // width.
                    return (lruCache.get(index) ?: MaterialTextView(context).apply {
                        includeFontPadding = false
                        textSize = 11f
                        typeface = Typeface.DEFAULT
                        setTextColor(Color.parseColor("#FF111C34"))
                        background = GradientDrawable().apply {
                            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
                            cornerRadius = dpToPx(1f)
                            setStroke(dpToPxInt(0.5f), ColorStateList.valueOf(Color.parseColor("#FF515A6B")))
                        }
                        setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
                        maxLines = 1
                        maxEms = 4
                        ellipsize = TextUtils.TruncateAt.END
                    }).also { lruCache.put(index, it) }
                }
            }

            private class UnitPriceView(context: Context) : LinearLayout(context) {

                private val tvPrice: TextView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FFE6452C"))
                }

                private val tvUnit: TextView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 11f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#FFE6452C"))
                }

                init {
                    addView(tvPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    // The unit follows the price, 2dp to its right, on the same center line.
                    addView(tvUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { leftMargin = dpToPxInt(2f) })
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }

                fun updateUiState(
                    unitPrice: String,
                    unit: String
                ) {
                    tvPrice.text = unitPrice
                    tvUnit.text = unit
                }
            }
        }

        private class XinFangItemDecoration : ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                // The superclass call resets outRect to zero, so items that fail the check below
                // get no offset.
                super.getItemOffsets(outRect, view, parent, state)

                // Only items after the first get an 8dp top gap, so positions 0, 1 and 2 get 0,
                // 8dp and 8dp. A view without an adapter position (-1), such as one being removed,
                // also gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }
    }
}
