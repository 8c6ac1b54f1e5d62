/*
 * Shows a paged, vertically scrolling list of second-hand house cards, with a centered empty
 * placeholder underneath it. The outer FrameLayout passes PagingData to a private RecyclerView.
 * That list's PagingDataAdapter diffs items by id and creates one MaterialCardView holder per row.
 * Binding starts in ErShouFangViewHolder.bind, which flattens a house into plain strings, and
 * flows through ErShouFangItemView.updateUI into a left column (cover image plus price-trend
 * strip) and a right column (title, subtitle, tags, prices). After each page update the adapter
 * reports whether it holds zero items, and that flag alone toggles the empty view; item clicks are
 * reported as adapter positions that callers can resolve with peek.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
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
import com.obvitra.house.R
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * 二手房列表
 *
 * @param onItemClick 列表项点击时候的回调，传入列表项position
 */
class ErShouFangListView(
    context: Context, onItemClick: (Int) -> Unit
) : FrameLayout(context) {

    /**
     * Added before the list in init, so it draws underneath it; its visibility is driven only by
     * the page-update callback passed to the list below.
     */
    private val emptyView = EmptyView(context)
    /**
     * The third argument receives true when the adapter's item count is 0 after a page update, so
     * the placeholder appears only for a loaded but empty list. Load-state changes are given an
     * empty lambda here.
     */
    private val _recyclerView = ErShouFangRecyclerView(context,
        onItemClick,
        { isEmpty ->
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        },
        {})

    init {
        // emptyView默认隐藏，recyclerView没有数据时再显示
        emptyView.visibility = GONE
        addView(emptyView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Exposes the inner list as a plain RecyclerView, so callers can adjust padding, scrolling or
     * listeners without seeing the private subclass.
     */
    val recyclerView: RecyclerView
        get() = _recyclerView

    /**
     * Applies the same padding to all four sides; passing false for clipToPadding lets rows scroll
     * through the padded area instead of being cut at its edge.
     */
    fun setRecyclerViewPadding(padding: Int, clipToPadding: Boolean) {
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.clipToPadding = clipToPadding
    }

    /**
     * Paging's submitData suspends while the adapter consumes this PagingData, until it is
     * invalidated or replaced by a later submission, so it runs inside a coroutine that can be
     * cancelled.
     */
    suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
        _recyclerView.submitData(pagingData)
    }

    /**
     * Returns the already loaded item at index without triggering a page load, or null for a slot
     * that is not loaded; the position from the click callback can be passed here.
     */
    fun peek(index: Int): ErShouFangItemUiState? {
        return _recyclerView.peek(index)
    }

    /**
     * Owns the adapter and wires its callbacks; the three lambdas are kept only through the
     * adapter and its listeners, not as fields of this class.
     */
    private class ErShouFangRecyclerView(
        context: Context,
        onItemClick: (Int) -> Unit,
        onPagesUpdated: (Boolean) -> Unit,
        onLoadStateChange: (CombinedLoadStates) -> Unit,
    ) : RecyclerView(context) {
        private val pagingDataAdapter: ErShouFangPagingDataAdapter

        init {
            pagingDataAdapter = ErShouFangPagingDataAdapter(onItemClick)
            // itemCount is read inside the listener so that it reflects the pages just applied;
            // after a refresh that returns no rows it is 0 and true is passed on.
            pagingDataAdapter.addOnPagesUpdatedListener { onPagesUpdated(pagingDataAdapter.itemCount == 0) }
            pagingDataAdapter.addLoadStateListener(onLoadStateChange)
            // Vertical and not reversed, so position 0 is at the top, which is the one row the
            // decoration leaves without a top gap.
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = pagingDataAdapter
            addItemDecoration(ErShouFangItemDecoration())
            // Gives the list a fixed id; Android saves and restores a view's state, including
            // scroll position, only for views that have an id.
            id = android.R.id.list
        }

        suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        fun peek(index: Int): ErShouFangItemUiState? {
            return pagingDataAdapter.peek(index)
        }

        /**
         * Lets Paging compute diffs between snapshots: rows with the same id are treated as the
         * same house, and equals decides whether that row must be rebound.
         */
        private object DiffCallback : DiffUtil.ItemCallback<ErShouFangItemUiState>() {
            override fun areItemsTheSame(
                oldItem: ErShouFangItemUiState, newItem: ErShouFangItemUiState
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ErShouFangItemUiState, newItem: ErShouFangItemUiState
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Adds 8 dp above every row except the first, which gives gaps between cards without a
         * leading gap above the list.
         */
        private class ErShouFangItemDecoration : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                // Position 0 and NO_POSITION (-1, for a view being removed) both fall through with
                // a zero top offset.
                if (adapterPosition > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        /**
         * Splits one card horizontally into a cover column, a fixed spacer and an info column.
         */
        private class ErShouFangItemView(
            context: Context
        ) : LinearLayout(context) {
            private val leftLayout = HouseLeftLayout(context)
            private val space = Space(context)
            private val rightLayout = HouseRightLayout(context)

            /**
             * Every child has width 0 and a weight, so the row width is divided 128:12:195; on a
             * 335 dp content width that gives 128 dp for the cover, 12 dp of gap and 195 dp for
             * the text.
             */
            init {
                addView(
                    leftLayout,
                    LinearLayout.LayoutParams(0, WRAP_CONTENT).also {
                        it.weight = 128F
                    })
                addView(
                    space,
                    LinearLayout.LayoutParams(0, WRAP_CONTENT).also {
                        it.weight = 12F
                    })
                addView(
                    rightLayout,
                    LinearLayout.LayoutParams(0, WRAP_CONTENT).also {
                        it.weight = 195F
                    })
                orientation = HORIZONTAL
            }

            /**
             * Sends the cover and trend fields to the left column and the text and price fields to
             * the right column; neither side reads the other's arguments.
             */
            fun updateUI(
                thumbnail: String?,
                title: String?,
                subTitle: String?,
                tags: List<String>?,
                totalPrice: Pair<String?, String>?,
                unitPrice: Pair<String?, String>?,
                priceType: String?,
                priceContent: String?
            ) {
                leftLayout.updateCoverAndTrend(thumbnail, priceType, priceContent)
                rightLayout.updateInfo(title, subTitle, tags, totalPrice, unitPrice)
            }
        }


        /**
         * Clicks report bindingAdapterPosition, read at click time rather than at creation,
         * because a holder is rebound to different positions while scrolling.
         */
        internal class ErShouFangPagingDataAdapter(
            private val onItemClick: (Int) -> Unit
        ) : PagingDataAdapter<ErShouFangItemUiState, ErShouFangViewHolder>(DiffCallback) {
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): ErShouFangViewHolder {
                return ErShouFangViewHolder(parent).also { holder ->
                    holder.itemView.layoutParams =
                        RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    // One listener is set when the holder is created and serves every later bind,
                    // so binding allocates no listeners.
                    holder.itemView.setOnClickListener {
                        onItemClick(holder.bindingAdapterPosition)
                    }
                }
            }

            /**
             * getItem can return null for a slot that has not loaded yet, and bind then leaves the
             * card as it was.
             */
            override fun onBindViewHolder(holder: ErShouFangViewHolder, position: Int) {
                holder.bind(getItem(position))
            }

        }

        /**
         * Each row is a white MaterialCardView with 8 dp content padding, 6 dp corners and no
         * stroke, wrapping one ErShouFangItemView created once per holder.
         */
        internal class ErShouFangViewHolder(
            parent: ViewGroup
        ) : ViewHolder(MaterialCardView(parent.context)) {
            private val houseView = ErShouFangItemView(itemView.context)

            init {
                val cardView = itemView as MaterialCardView
                cardView.addView(houseView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                // 卡片内边距
                cardView.setContentPadding(
                    cardView.dpToPxInt(8f),
                    cardView.dpToPxInt(8f),
                    cardView.dpToPxInt(8f),
                    cardView.dpToPxInt(8f)
                )
                cardView.setCardBackgroundColor(Color.WHITE)
                cardView.radius = cardView.dpToPx(6f)
                cardView.strokeWidth = 0
            }

            fun bind(itemUiState: ErShouFangItemUiState?) {
                // Nothing is updated when the item or its house is null, so a recycled holder
                // keeps the previous row's content until real data is bound.
                itemUiState?.house?.also { house ->
                    val tips = buildList {
                        // The room count is added only when both numbers are present. For bedNum
                        // "3", sittingNum "2", construction "89", a blank toward and communityName
                        // "A", the joined result is "3室2厅/89㎡/A". With every field blank it is an
                        // empty string, which is non-null and so does not hide the subtitle.
                        if (house.bedNum.isNullOrBlank().not() && house.sittingNum.isNullOrBlank()
                                .not()
                        ) {
                            add("${house.bedNum}室${house.sittingNum}厅")
                        }
                        if (house.construction.isNullOrBlank().not()) {
                            add("${house.construction}㎡")
                        }
                        if (house.toward.isNullOrBlank().not()) {
                            add(house.toward.toString())
                        }
                        if (house.communityName.isNullOrBlank().not()) {
                            add(house.communityName.toString())
                        }
                    }.joinToString("/")
                    // Tags keep only non-blank values. The price pairs are always built, even when
                    // the number is null, so the price block is never hidden from here and
                    // HousePriceLayout hides just the missing parts; each pair carries its fixed
                    // unit.
                    houseView.updateUI(house.imageUrl,
                        house.mainTitle,
                        tips,
                        house.houseTagList?.mapNotNull { it.value }
                            ?.filter { it.isNullOrBlank().not() },
                        house.price to "万",
                        house.unitPrice to "元/㎡",
                        house.priceType,
                        house.priceContent)
                }
            }
        }

        /**
         * Lays out the cover image with a trend strip pinned across its bottom edge.
         */
        private class HouseLeftLayout(
            context: Context
        ) : ConstraintLayout(context) {
            /**
             * Its rounded background fills the area behind the image, separate from the
             * placeholder that Glide draws from requestOptions.
             */
            private val ivCover = ImageFilterView(context).apply {
                id = generateViewId()
                background = GradientDrawable().apply {
                    setColor("#FFF0F0F0".toColorInt())
                    cornerRadius = dpToPx(4f)
                }
            }
            /**
             * Added after the cover, so it draws on top of it.
             */
            private val priceTrendLayout = HousePriceTrendLayout(context).apply {
                id = generateViewId()
            }

            init {
                // Width and height are 0 (match constraint) between all four parent edges, and the
                // ratio derives height from width: a 128 dp wide column gives a 96 dp tall cover.
                addView(ivCover, LayoutParams(0, 0).apply {
                    matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_SPREAD
                    matchConstraintDefaultHeight = LayoutParams.MATCH_CONSTRAINT_SPREAD
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    dimensionRatio = "H,${128}:${96}"
                })
                // Constrained only to the bottom and both sides, so it overlays the lower part of
                // the cover; with the ratio 128:18, a 128 dp width gives an 18 dp tall strip.
                addView(priceTrendLayout, LayoutParams(0, 0).apply {
                    constrainedHeight = true
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    dimensionRatio = "H,${128}:${18}"
                })
            }

            /**
             * These properties come after the init block, and Kotlin runs initializers and init
             * blocks in declaration order, so init cannot refer to them.
             */
            private val drawable = GradientDrawable().apply {
                setColor("#FFF8F8F8".toColorInt())
                cornerRadius = dpToPx(4f)
            }
            /**
             * The same rounded drawable is shown while loading, when the url is null and when the
             * load fails.
             */
            private val requestOptions =
                RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)
            private val transitionOptions = DrawableTransitionOptions.withCrossFade()
            /**
             * Built once per layout and applied in order: first crop to fill the view, then round
             * the corners by 4 dp.
             */
            private val transformations =
                arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(dpToPxInt(4f)))

            fun updateCoverAndTrend(
                url: String?,
                priceType: String?,
                priceContent: String?
            ) {
                // Glide ties the request to the target view, so loading into ivCover again on
                // rebind replaces that view's earlier request and an older image does not land on
                // a reused row.
                Glide.with(ivCover)
                    .asDrawable()
                    .load(url)
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .transform(*transformations)
                    .into(ivCover)
                priceTrendLayout.updatePriceTrend(priceType, priceContent)
            }
        }

        /**
         * Shows total price and unit price side by side, each as a bold number followed by a
         * smaller unit, bottom-aligned so the two sizes share a lower edge; the second group is 5
         * dp to the right.
         */
        private class HousePriceLayout(
            context: Context
        ) : LinearLayout(context) {
            private val tvTotalPrice = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor("#FFE6452C".toColorInt())
            }
            private val tvTotalPriceUnit = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13f
                typeface = Typeface.DEFAULT
                setTextColor("#FFE6452C".toColorInt())
            }
            private val tvUnitPrice = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 11f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor("#FF858C9C".toColorInt())
            }
            private val tvUnitPriceUnit = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 10f
                typeface = Typeface.DEFAULT
                setTextColor("#FF858C9C".toColorInt())
            }

            init {
                val totalPriceLayout = LinearLayout(context).apply {
                    addView(tvTotalPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(tvTotalPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    gravity = Gravity.BOTTOM
                }
                val unitPriceLayout = LinearLayout(context).apply {
                    addView(tvUnitPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(tvUnitPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    gravity = Gravity.BOTTOM
                }
                addView(totalPriceLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(unitPriceLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(5f)
                })
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            /**
             * All four texts are set first, and visibility is then decided from the raw number
             * strings.
             */
            fun updatePrice(
                totalPrice: Pair<String?, String>?,
                unitPrice: Pair<String?, String>?
            ) {
                tvTotalPrice.text = totalPrice?.first
                tvTotalPriceUnit.text = totalPrice?.second
                tvUnitPrice.text = unitPrice?.first
                tvUnitPriceUnit.text = unitPrice?.second
                // 价格为空或“暂无”时隐藏
                tvTotalPrice.visibility =
                    if (totalPrice?.first.isNullOrBlank() || totalPrice?.first?.contains("暂无") == true) {
                        GONE
                    } else {
                        VISIBLE
                    }
                // A unit is shown only together with its number: a total price "暂无" with unit "万"
                // hides both views, while a unit price "35000" keeps "35000" and "元/㎡" visible.
                tvTotalPriceUnit.visibility = if (tvTotalPrice.visibility == GONE) GONE else VISIBLE
                tvUnitPrice.visibility =
                    if (unitPrice?.first.isNullOrBlank() || unitPrice?.first?.contains("暂无") == true) {
                        GONE
                    } else {
                        VISIBLE
                    }
                tvUnitPriceUnit.visibility = if (tvUnitPrice.visibility == GONE) GONE else VISIBLE
            }
        }

        /**
         * Renders the price-trend strip as a background on a full-size ImageView and a centered
         * label with an arrow icon, with background and icon both chosen from priceType.
         */
        private class HousePriceTrendLayout(
            context: Context
        ) : FrameLayout(context) {
            private val ivPriceTrend = ImageView(context)
            private val tvPriceTrend: TextView =
                MaterialTextView(context).apply {
                    textSize = 10f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = dpToPxInt(2f)
                    setCompoundDrawables(null, null, null, null)
                }
            /**
             * Loaded once per layout and then shared by every bind of this strip.
             */
            private val up = ContextCompat.getDrawable(
                context, R.drawable.ic_house_price_up
            )
            private val down = ContextCompat.getDrawable(
                context, R.drawable.ic_house_price_down
            )
            private val upBg = GradientDrawable().apply {
                val radius = dpToPx(3f)
                // GradientDrawable reads the eight radii as x/y pairs for top-left, top-right,
                // bottom-right and bottom-left, so only the two bottom corners are rounded, by 3
                // dp.
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                setColor("#FFEB5942".toColorInt())
            }
            private val downBg = GradientDrawable().apply {
                val radius = dpToPx(3f)
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                setColor("#FF33C05C".toColorInt())
            }

            init {
                addView(ivPriceTrend, LayoutParams(MATCH_PARENT, MATCH_PARENT))
                addView(tvPriceTrend, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            }

            /**
             * For any priceType other than the two codes matched below, the background and the
             * icon both become null, leaving only the text, which may itself be null.
             */
            fun updatePriceTrend(
                priceType: String?,
                priceContent: String?
            ) {
                ivPriceTrend.background = getTrendBackground(priceType)
                tvPriceTrend.text = priceContent
                tvPriceTrend.setCompoundDrawables(getLeftDrawable(priceType), null, null, null)
            }

            /**
             * "099001" selects the up icon and "099002" the down icon; the same two codes select
             * upBg and downBg in getTrendBackground.
             */
            private fun getLeftDrawable(state: String?): Drawable? {
                return when (state) {
                    "099001" -> up
                    "099002" -> down
                    else -> null
                }?.also {
                    // setCompoundDrawables draws a drawable within its own bounds, so the bounds
                    // are set to the intrinsic size on each call; without bounds the icon would
                    // have zero size.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                }
            }

            private fun getTrendBackground(state: String?): GradientDrawable? {
                return when (state) {
                    "099001" -> upBg
                    "099002" -> downBg
                    else -> null
                }
            }
        }

        /**
         * Stacks title, subtitle, tags and prices vertically, with 8 dp above each block after the
         * title.
         */
        private class HouseRightLayout(
            context: Context
        ) : LinearLayout(context) {
            private val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor("#FF111C34".toColorInt())
            }
            private val tvSubTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textSize = 11f
                setTextColor("#FF111C34".toColorInt())
            }
            private val houseTagView = HouseTagLayout(context)
            private val housePriceView = HousePriceLayout(context)

            init {
                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(tvSubTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(8f)
                })
                addView(houseTagView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(8f)
                })
                addView(housePriceView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(8f)
                })
                orientation = VERTICAL
            }

            /**
             * Sets every child first, then hides the title or subtitle only when it is null, not
             * when it is empty; tags hide when null or empty, and the price block only when both
             * pairs are null.
             */
            fun updateInfo(
                title: String?,
                subTitle: String?,
                tags: List<String>?,
                totalPrice: Pair<String?, String>?,
                unitPrice: Pair<String?, String>?
            ) {
                tvTitle.text = title
                tvSubTitle.text = subTitle
                houseTagView.updateHouseTags(tags)
                housePriceView.updatePrice(totalPrice, unitPrice)
                tvTitle.visibility = if (title == null) GONE else VISIBLE
                tvSubTitle.visibility = if (subTitle == null) GONE else VISIBLE
                houseTagView.visibility = if (tags.isNullOrEmpty()) GONE else VISIBLE
                housePriceView.visibility = if (totalPrice == null && unitPrice == null) {
                    GONE
                } else {
                    VISIBLE
                }
            }
        }

        /**
         * Lays tags out left to right in a single line; with NOWRAP, extra tags stay on that line
         * instead of starting a second one.
         */
        private class HouseTagLayout(
            context: Context
        ) : FlexboxLayout(context) {
            init {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.NOWRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
                alignContent = AlignContent.FLEX_START
            }

            /**
             * Holds at most four tag views keyed by their text; putting a fifth distinct tag
             * evicts the least recently used entry, whose view is then no longer reused.
             */
            private val lruCache = LruCache<String, TextView>(4)

            fun updateHouseTags(
                list: List<String>?
            ) {
                removeAllViews()
                list?.forEach {
                    // Tags are cached by their text, so a tag reused across bindings reuses its
                    // TextView instead of inflating a new one. removeAllViews above must run
                    // first, because a cached view still attached to this layout would make
                    // addView throw. If a list holds the same tag twice, the cached view is already
                    // attached, so a new view is created for the repeat and cached in its place.
                    val textView = lruCache[it]?.takeIf { v -> v.parent == null } ?: createTagView().also { tv ->
                        lruCache.put(it, tv)
                    }
                    // The text is set even on a cached view, because a newly created view starts
                    // without any.
                    textView.text = it
                    // Each add gets its own LayoutParams, giving every tag a 4 dp right gap, the
                    // last tag included.
                    addView(textView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        rightMargin = dpToPxInt(4f)
                    })
                }
            }

            /**
             * Builds one tag chip: 10 sp text without font padding, a background with 1 dp
             * corners, and 4 dp horizontal by 2 dp vertical padding.
             */
            private fun createTagView(): TextView {
                return MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 10f
                    setTextColor("#FF515A6B".toColorInt())
                    background = GradientDrawable().apply {
                        setColor("#FFEDEFF2".toColorInt())
                        cornerRadius = dpToPx(1f)
                    }
                    val dp24to4 = dpToPxInt(4f)
                    val dp24to2 = dpToPxInt(2f)
                    setPadding(dp24to4, dp24to2, dp24to4, dp24to2)
                }
            }
        }
    }
}
