/*
 * Shows a vertically scrolling, paged list of XiaoQuItemUiState rows, with an empty view behind
 * it. Paging data passes from the outer FrameLayout to an inner RecyclerView and then to a
 * PagingDataAdapter. After each page update the adapter reports whether it holds zero items, and
 * that result shows or hides the empty view. Each row is a MaterialCardView wrapping a
 * ConstraintLayout: a Glide-loaded thumbnail on the left and a title, subtitle and price stacked
 * to its right. A click reports the row's adapter position to the caller.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.ui.state.XiaoQuItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class XiaoQuListView(
    context: Context, onItemClick: (Int) -> Unit
) : FrameLayout(context) {

    /**
     * Starts hidden and becomes visible only when a page update leaves the adapter with zero
     * items.
     */
    private val emptyView = EmptyView(context).apply {
        visibility = View.GONE
    }
    /**
     * The Boolean callback receives true when itemCount is 0 and sets the empty view's visibility
     * from it. The last lambda discards load-state changes.
     */
    private val _recyclerView = XiaoQuRecyclerView(context, onItemClick, {
        emptyView.visibility = if (it) View.VISIBLE else View.GONE
    }, {})
    /**
     * Exposes only the RecyclerView type, so the internal subclass does not leak to callers.
     */
    val recyclerView: RecyclerView get() = _recyclerView

    init {
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. The empty view is added first, so the
        // full-size list is drawn on top of it.
        addView(emptyView, LayoutParams(-2, -2, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(-1, -1))
    }

    /**
     * Each side defaults to the list's current padding. clipToPadding has no such default: every
     * call sets it to false unless told otherwise. For example, setRecyclerViewPadding(bottom =
     * 40) keeps the left, top and right padding but also turns clipping off.
     */
    fun setRecyclerViewPadding(
        left: Int = _recyclerView.paddingLeft, top: Int = recyclerView.paddingTop,
        right: Int = _recyclerView.paddingRight, bottom: Int = recyclerView.paddingBottom,
        clipToPadding: Boolean = false
    ) {
        _recyclerView.setPadding(left, top, right, bottom)
        _recyclerView.clipToPadding = clipToPadding
    }

    /**
     * Delegates to PagingDataAdapter.submitData, which suspends while this PagingData is being
     * collected. The lifecycle overload below launches the collection itself.
     */
    suspend fun submitData(pagingData: PagingData<XiaoQuItemUiState>) =
        _recyclerView.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<XiaoQuItemUiState>) =
        _recyclerView.submitData(lifecycle, pagingData)

    /**
     * Reads an already loaded item without triggering a page load. It returns null for a
     * placeholder.
     */
    fun peek(index: Int): XiaoQuItemUiState? =
        _recyclerView.peek(index)

    internal class XiaoQuRecyclerView(
        context: Context,
        onItemClick: (Int) -> Unit,
        onPagesUpdated: (Boolean) -> Unit,
        onLoadStateChange: (CombinedLoadStates) -> Unit
    ) : RecyclerView(context) {

        private val pagingDataAdapter = DefaultPagingDataAdapter(onItemClick)

        init {
            pagingDataAdapter.apply {
                // Runs after each page is presented, so the empty view tracks both the first load
                // and later refreshes.
                addOnPagesUpdatedListener {
                    onPagesUpdated(itemCount == 0)
                }
                addLoadStateListener {
                    onLoadStateChange(it)
                }
            }
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = pagingDataAdapter
            addItemDecoration(DefaultItemDecoration())
        }

        suspend fun submitData(pagingData: PagingData<XiaoQuItemUiState>) =
            pagingDataAdapter.submitData(pagingData)

        fun submitData(lifecycle: Lifecycle, pagingData: PagingData<XiaoQuItemUiState>) =
            pagingDataAdapter.submitData(lifecycle, pagingData)

        fun peek(index: Int) = pagingDataAdapter.peek(index)

        // Adds an 8dp gap above every row except position 0. A view with no adapter position (-1)
        // also gets no gap, because the test is > 0.
        private class DefaultItemDecoration : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        // The thumbnail width is a percentage of this layout's width, and its height is derived
        // from that width. With a 300px-wide layout: width = 300 × 0.3164179 ≈ 94.9px, and height
        // = 94.9 × 80 / 106 ≈ 71.6px.
        private class DefaultItemView(context: Context) : ConstraintLayout(context) {

            private val ivThumbnail = ImageView(context).apply { id = generateViewId() }
            private val tvTitle = MaterialTextView(context).apply {
                id = generateViewId()
                includeFontPadding = false
                textSize = 15f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(Color.parseColor("#FF111C34"))
            }
            private val tvSubTitle = MaterialTextView(context).apply {
                id = generateViewId()
                includeFontPadding = false
                textSize = 11f
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                setTextColor(Color.parseColor("#FF111C34"))
            }
            private val tvUnitPrice = MaterialTextView(context).apply {
                id = generateViewId()
                includeFontPadding = false
                textSize = 18f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(Color.parseColor("#FFE6452C"))
            }

            init {
                addView(
                    ivThumbnail,
                    LayoutParams(0, 0).apply {
                        leftToLeft = LayoutParams.PARENT_ID
                        rightToRight = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        // "H," makes the height the constrained side, so height = width × 80 /
                        // 106.
                        dimensionRatio = "H,106:80"
                        // Both edges are pinned to the parent, so a bias of 0 holds the thumbnail
                        // at the left edge instead of centering it.
                        horizontalBias = 0f
                        matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT
                        matchConstraintPercentWidth = 0.3164179f // 53 / 167.5
                    }
                )
                addView(
                    tvTitle,
                    LayoutParams(0, -2).apply {
                        // A width of 0 with the right edge pinned to the parent lets the title
                        // fill the space right of the thumbnail and wrap there. Its top lines up
                        // with the thumbnail's top.
                        topToTop = ivThumbnail.id
                        leftToRight = ivThumbnail.id
                        rightToRight = LayoutParams.PARENT_ID
                        leftMargin = dpToPxInt(12f)
                    }
                )
                addView(
                    tvSubTitle,
                    LayoutParams(0, -2).apply {
                        // The subtitle and the price chain downward from the title and share its
                        // left edge. Their vertical offsets come only from the margins.
                        topToBottom = tvTitle.id
                        leftToLeft = tvTitle.id
                        rightToRight = LayoutParams.PARENT_ID
                        topMargin = dpToPxInt(8f)
                    }
                )
                addView(
                    tvUnitPrice,
                    LayoutParams(0, -2).apply {
                        topToBottom = tvSubTitle.id
                        leftToLeft = tvSubTitle.id
                        rightToRight = LayoutParams.PARENT_ID
                        topMargin = dpToPxInt(16f)
                    }
                )
            }

            /**
             * These property initializers run after the init block, in declaration order, but
             * before updateUI can be called.
             */
            private val radius = dpToPx(3f)
            /**
             * One rounded grey drawable serves as the placeholder while loading, the fallback for
             * a null URL and the image shown on error.
             */
            private val drawable: GradientDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#FFF8F8F8"))
                cornerRadius = radius
            }
            private val requestOptions: RequestOptions = RequestOptions()
                .placeholder(drawable)
                .fallback(drawable)
                .error(drawable)
            private val transitionOptions: DrawableTransitionOptions =
                DrawableTransitionOptions.withCrossFade()
            /**
             * CenterCrop is applied before RoundedCorners, so the corners are rounded on the
             * cropped bitmap. The radius is truncated to whole pixels.
             */
            private val transformations: Array<BitmapTransformation> =
                arrayOf(CenterCrop(), RoundedCorners(radius.toInt()))

            /**
             * into(ivThumbnail) replaces any earlier request on this recycled ImageView, so a
             * late-finishing load cannot overwrite the current row.
             */
            fun updateUI(thumbnail: String?, title: String?, subTitle: String?, unitPrice: String?) {
                Glide.with(ivThumbnail).asDrawable()
                    .load(thumbnail)
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .transform(*transformations)
                    .into(ivThumbnail)
                tvTitle.text = title
                tvSubTitle.text = subTitle
                tvUnitPrice.text = unitPrice
            }
        }

        private class DefaultPagingDataAdapter(private val onItemClick: (Int) -> Unit) :
            PagingDataAdapter<XiaoQuItemUiState, DefaultViewHolder>(DiffCallback) {

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): DefaultViewHolder = DefaultViewHolder(parent.context).apply {
                // Rows take the full list width and wrap their content height.
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)
                // The listener is attached once per holder. It reads bindingAdapterPosition at
                // click time, so a recycled holder reports the row it currently shows.
                itemView.setOnClickListener {
                    onItemClick(bindingAdapterPosition)
                }
            }

            /**
             * getItem can return null for a placeholder position. That null is passed straight to
             * bind.
             */
            override fun onBindViewHolder(
                holder: DefaultViewHolder, position: Int
            ) = holder.bind(getItem(position))
        }

        private class DefaultViewHolder(context: Context) :
            RecyclerView.ViewHolder(MaterialCardView(context)) {

            private val defaultItemView: DefaultItemView = DefaultItemView(context)

            init {
                (itemView as MaterialCardView).apply {
                    addView(defaultItemView, FrameLayout.LayoutParams(-1, -2))
                    // The 8dp content padding on all sides sits between the white card edge (6dp
                    // corners, no stroke) and the row layout.
                    val padding = itemView.dpToPxInt(8f)
                    setContentPadding(padding, padding, padding, padding)
                    setCardBackgroundColor(Color.WHITE)
                    radius = itemView.dpToPx(6f)
                    strokeWidth = 0
                }
            }

            /**
             * A null state changes nothing, so the view keeps whatever it last displayed. The
             * price joins the pair's two parts with no separator: first = 120, second = "k" gives
             * "120k".
             */
            fun bind(itemUiState: XiaoQuItemUiState?) {
                itemUiState?.let {
                    defaultItemView.updateUI(
                        it.thumbnail, it.title, it.subTitle, "${it.unitPrice.first}${it.unitPrice.second}"
                    )
                }
            }
        }

        // Both checks use full equality. Any changed field therefore makes DiffUtil treat the row
        // as removed and reinserted, not updated in place.
        private object DiffCallback : DiffUtil.ItemCallback<XiaoQuItemUiState>() {

            override fun areItemsTheSame(
                oldItem: XiaoQuItemUiState,
                newItem: XiaoQuItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: XiaoQuItemUiState,
                newItem: XiaoQuItemUiState
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
