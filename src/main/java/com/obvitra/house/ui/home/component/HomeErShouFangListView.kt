/*
 * Shows a paged grid of second-hand house cards in two staggered columns, with an empty view
 * beneath that appears when a page update leaves the list with no items. The outer FrameLayout
 * forwards submitData and peek to the nested RecyclerView, which forwards them to a
 * PagingDataAdapter. Data moves from an ErShouFangItemUiState through the view holder's bind and
 * then through one updateUI call per sub-view: the thumbnail, then the info block, then the price
 * row. Every sub-view is built once in its init block and then only rebound as holders are
 * recycled. A click reports just the adapter position, and the caller uses peek to read that item.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.ui.component.EmptyView
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Layers the empty view under the grid and exposes the grid's padding, paging input and item
 * lookup. onItemClick receives the adapter position of the tapped card.
 */
class HomeErShouFangListView(context: Context, onItemClick: (index: Int) -> Unit) : FrameLayout(context) {

    /**
     * Owns the adapter, the layout manager and the item spacing. onPagesUpdated gets true when a
     * page update leaves zero items, and onLoadStateChange is registered unchanged as the
     * adapter's load state listener.
     */
    class HomeErShouFangRecyclerView(
        context: Context,
        onItemClick: (index: Int) -> Unit,
        onPagesUpdated: (isNoData: Boolean) -> Unit,
        onLoadStateChange: (combinedLoadStates: CombinedLoadStates) -> Unit
    ) : RecyclerView(context) {

        /**
         * The card root is created from the parent's context and holds one HouseItemView. Each
         * holder therefore builds its views once and afterwards only changes text and images.
         */
        private class SecondHandHouseViewHolder(parent: ViewGroup)
            : RecyclerView.ViewHolder(MaterialCardView(parent.context)) {

            /**
             * Created with the card's context and added to the card in init. It fills the card's
             * width and takes the height it needs.
             */
            private val houseItemView = HouseItemView(itemView.context)

            init {
                with(itemView as MaterialCardView) {
                    addView(
                        houseItemView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // Zero content padding and a 6dp radius let the thumbnail reach the card edge.
                    // The thumbnail's 6dp rounded top corners then line up with the card's own
                    // corners.
                    setContentPadding(0, 0, 0, 0)
                    setCardBackgroundColor(Color.WHITE)
                    radius = dpToPx(6f)
                    strokeWidth = 0
                    strokeColor = Color.TRANSPARENT
                }
            }

            /**
             * A null item makes no change to the views; PagingDataAdapter.getItem returns null for
             * a placeholder that has not loaded yet. For each price pair, first goes to the value
             * text and second to its unit text.
             */
            fun bind(itemUiState: ErShouFangItemUiState?) {
                itemUiState?.apply {
                    houseItemView.updateUiState(
                        thumbnail,
                        location,
                        title,
                        subTitle,
                        totalPrice.first,
                        totalPrice.second,
                        unitPrice.first,
                        unitPrice.second,
                        priceType
                    )
                }
            }
        }

        /**
         * A vertical column: the thumbnail block spans the full card width on top, and the info
         * block sits under it.
         */
        private class HouseItemView(context: Context) : LinearLayout(context) {

            private val houseThumbnailView = HouseThumbnailView(context)
            private val houseInfoView = HouseInfoView(context)

            init {
                addView(
                    houseThumbnailView,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    houseInfoView,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                (houseInfoView.layoutParams as LayoutParams).apply {
                    // Insets the info block 10dp at left, right and top and 12dp at the bottom.
                    // The thumbnail above it stays flush with the card.
                    this@HouseItemView.dpToPxInt(10f).also {
                        leftMargin = it
                        rightMargin = it
                    }
                    topMargin = this@HouseItemView.dpToPxInt(10f)
                    bottomMargin = this@HouseItemView.dpToPxInt(12f)
                }.also {
                    houseInfoView.layoutParams = it
                }

                orientation = VERTICAL
            }

            fun updateUiState(
                thumbnail: String?,
                location: String?,
                title: String?,
                subTitle: String?,
                totalPrice: String?,
                totalPriceUnit: String?,
                unitPrice: String?,
                unitPriceUnit: String?,
                priceType: String?
            ) {
                // The thumbnail takes the image URL and the location text; every other field goes
                // to the info block.
                houseThumbnailView.updateUI(thumbnail, location)
                houseInfoView.updateUI(title, subTitle, totalPrice, totalPriceUnit, unitPrice, unitPriceUnit, priceType)
            }
        }

        /**
         * Stacks four children in one ConstraintLayout: the image, a mask over it, the location
         * text at its bottom-left and the logo at its top-left. Every child after the image is
         * constrained to the image's id rather than to the parent.
         */
        private class HouseThumbnailView(context: Context) : ConstraintLayout(context) {

            private val ivThumbnail = ImageView(context)
            private val ivMask = ImageView(context)
            private val tvLocation = MaterialTextView(context)
            private val ivHouse = ImageView(context)
            private val placeholderDrawable: GradientDrawable
            private val requestOptions: RequestOptions
            private val transitionOptions: DrawableTransitionOptions
            private val transformations: Array<BitmapTransformation>

            init {
                // The ids are generated before any constraint below reads ivThumbnail.id, because
                // a constraint to an unset id would not attach.
                ivThumbnail.id = View.generateViewId()
                ivMask.id = View.generateViewId()
                tvLocation.id = View.generateViewId()
                ivHouse.id = View.generateViewId()
                addView(
                    ivThumbnail,
                    LayoutParams(
                        LayoutParams.MATCH_CONSTRAINT,
                        LayoutParams.MATCH_CONSTRAINT
                    )
                )
                addView(
                    ivMask,
                    LayoutParams(
                        LayoutParams.MATCH_CONSTRAINT,
                        LayoutParams.MATCH_CONSTRAINT
                    )
                )
                addView(
                    tvLocation,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    ivHouse,
                    LayoutParams(
                        LayoutParams.MATCH_CONSTRAINT,
                        LayoutParams.MATCH_CONSTRAINT
                    )
                )
                (ivThumbnail.layoutParams as LayoutParams).apply {
                    // H,171:128 derives the height from the width. For example, a column 342px
                    // wide gives an image 256px tall (342 × 128 / 171).
                    dimensionRatio = "H,171:128"
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                }.also {
                    ivThumbnail.layoutParams = it
                }?.also {
                    // The mask's look comes only from this background resource, and no image is
                    // ever loaded into it.
                    ivMask.setBackgroundResource(R.drawable.ic_item_home_cover_mask)
                }
                (ivMask.layoutParams as LayoutParams).apply {
                    // The mask shares all four edges with the image and uses MATCH_CONSTRAINT in
                    // both directions, so it covers the image exactly.
                    topToTop = ivThumbnail.id
                    bottomToBottom = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    verticalBias = 1f
                }.also {
                    ivMask.layoutParams = it
                }?.also {
                    tvLocation.includeFontPadding = false
                    tvLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    tvLocation.typeface = Typeface.DEFAULT_BOLD
                    tvLocation.setTextColor(Color.WHITE)
                    tvLocation.maxLines = 1
                    tvLocation.ellipsize = TextUtils.TruncateAt.END
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to its intrinsic size first. If the resource is missing, null is
                    // passed and no icon is drawn.
                    ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_location).apply {
                        this?.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                    }.also {
                        tvLocation.setCompoundDrawables(it, null, null, null)
                    }
                    tvLocation.compoundDrawablePadding = tvLocation.dpToPxInt(2f)
                    tvLocation.gravity = Gravity.CENTER_VERTICAL
                }
                (tvLocation.layoutParams as LayoutParams).apply {
                    // Bottom and left are pinned to the image with a horizontal bias of 0, so the
                    // text starts 10dp from the image's left edge and 6dp above its bottom.
                    bottomToBottom = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    horizontalBias = 0f
                    leftMargin = tvLocation.dpToPxInt(10f)
                    bottomMargin = tvLocation.dpToPxInt(6f)
                }.also {
                    tvLocation.layoutParams = it
                }?.also {
                    ivHouse.setBackgroundResource(R.drawable.ic_home_house_logo)
                }
                (ivHouse.layoutParams as LayoutParams).apply {
                    // Pinned to the image's top, left and right with a horizontal bias of 0, so
                    // the logo sits at the top-left corner. Its height follows its width at 42:22.
                    dimensionRatio = "H,42:22"
                    topToTop = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    horizontalBias = 0f
                    matchConstraintPercentWidth = 0.24561403508771928f
                }.also {
                    ivHouse.layoutParams = it
                }

                // Used while loading, for a null model and on failure. It is built once per view,
                // so every bind reuses the same drawable.
                placeholderDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#FFFCFCFC"))
                    val radius = dpToPx(6f)
                    // Only the top corners are rounded
                    cornerRadii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                }
                requestOptions = RequestOptions()
                    .placeholder(placeholderDrawable)
                    .fallback(placeholderDrawable)
                    .error(placeholderDrawable)
                // Cross-fades from the placeholder to the loaded image instead of swapping it in
                // abruptly.
                transitionOptions = DrawableTransitionOptions.withCrossFade()
                // The order matters: CenterCrop fills the view first, and then the top corners of
                // the cropped bitmap are rounded by 6dp. Rounding first would let the crop cut the
                // rounded corners away.
                transformations = arrayOf(
                    CenterCrop(),
                    GranularRoundedCorners(
                        dpToPx(6f),
                        dpToPx(6f),
                        0f,
                        0f
                    )
                )
            }

            /**
             * Runs on every bind. Glide's into clears any request still pending for this
             * ImageView, so a recycled card does not receive a late image from its earlier item. A
             * null URL shows the fallback drawable.
             */
            fun updateUI(
                thumbnail: String?,
                location: String?
            ) {
                Glide.with(ivThumbnail)
                    .asDrawable()
                    .load(thumbnail)
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .transform(*transformations)
                    .into(ivThumbnail)
                // A null location shows empty text, so a recycled card does not keep the previous
                // location.
                tvLocation.text = location
            }
        }

        /**
         * A column of the title, the one-line subtitle and the price row, with 8dp gaps above the
         * subtitle and above the price row.
         */
        private class HouseInfoView(context: Context) : LinearLayout(context) {

            private val tvTitle = MaterialTextView(context)
            private val tvSubTitle = MaterialTextView(context)
            private val housePriceView = HousePriceView(context)

            init {
                addView(
                    tvTitle,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    tvSubTitle,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    housePriceView,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )

                with (tvTitle) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#111C34"))
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    // Adds 2dp between the two title lines on top of the normal line height.
                    setLineSpacing(dpToPx(2f), 1f)
                }
                with (tvSubTitle) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#111C34"))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                (tvSubTitle.layoutParams as LayoutParams).apply {
                    topMargin = tvSubTitle.dpToPxInt(8f)
                }.also {
                    tvSubTitle.layoutParams = it
                }
                (housePriceView.layoutParams as LayoutParams).apply {
                    topMargin = this@HouseInfoView.dpToPxInt(8f)
                }.also {
                    housePriceView.layoutParams = it
                }
                orientation = VERTICAL
            }

            fun updateUI(
                title: String?,
                subTitle: String?,
                totalPrice: String?,
                totalPriceUnit: String?,
                unitPrice: String?,
                unitPriceUnit: String?,
                priceType: String?
            ) {
                // Null values show empty text, as TextView treats null as an empty string.
                tvTitle.text = title
                tvSubTitle.text = subTitle
                housePriceView.updateUI(
                    totalPrice,
                    totalPriceUnit,
                    unitPrice,
                    unitPriceUnit,
                    priceType
                )
            }
        }

        /**
         * One horizontal row: the total price and its unit, then the unit price and its unit, then
         * a weighted Space, then the trend icon.
         */
        private class HousePriceView(context: Context) : LinearLayout(context) {
            private val tvTotalPrice = MaterialTextView(context)
            private val tvTotalPriceUnit = MaterialTextView(context)
            private val tvUnitPrice = MaterialTextView(context)
            private val tvUnitPriceUnit = MaterialTextView(context)
            private val ivTrend = ImageView(context)

            init {
                addView(
                    tvTotalPrice,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    tvTotalPriceUnit,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    tvUnitPrice,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                addView(
                    tvUnitPriceUnit,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                // Zero width with a weight of 1 makes the Space take all leftover width, which
                // pushes ivTrend to the right end of the row.
                addView(
                    Space(context),
                    LayoutParams(
                        0,
                        0,
                        1f
                    )
                )
                addView(
                    ivTrend,
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )

                with (tvTotalPrice) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#E6452C"))
                }
                with (tvTotalPriceUnit) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#E6452C"))
                }
                (tvTotalPriceUnit.layoutParams as MarginLayoutParams).apply {
                    leftMargin = tvTotalPriceUnit.dpToPxInt(2f)
                }.also {
                    tvTotalPriceUnit.layoutParams = it
                }
                with (tvUnitPrice) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#858C9C"))
                }
                (tvUnitPrice.layoutParams as LayoutParams).apply {
                    // Leaves a 6dp gap between the total price group and the unit price group,
                    // while each unit sits 2dp from its number.
                    leftMargin = tvUnitPrice.dpToPxInt(6f)
                }.also {
                    tvUnitPrice.layoutParams = it
                }
                with (tvUnitPriceUnit) {
                    includeFontPadding = false
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#858C9C"))
                }
                (tvUnitPriceUnit.layoutParams as MarginLayoutParams).apply {
                    leftMargin = tvUnitPriceUnit.dpToPxInt(2f)
                }.also {
                    tvUnitPriceUnit.layoutParams = it
                }
                orientation = HORIZONTAL
                // Bottom gravity lines up the 14sp, 11sp and 10sp texts and the icon along the
                // row's bottom edge.
                gravity = Gravity.BOTTOM
            }

            fun updateUI(
                totalPrice: String?,
                totalPriceUnit: String?,
                unitPrice: String?,
                unitPriceUnit: String?,
                priceType: String?
            ) {
                tvTotalPrice.text = totalPrice
                tvTotalPriceUnit.text = totalPriceUnit
                tvUnitPrice.text = unitPrice
                tvUnitPriceUnit.text = unitPriceUnit
                // Only the two listed codes select an icon. Any other value, null included, passes
                // 0, which leaves the ImageView with no drawable, so a recycled row drops the
                // previous item's icon.
                ivTrend.setImageResource(
                    when (priceType) {
                        "099001" -> R.drawable.ic_item_home_house_rise
                        "099002" -> R.drawable.ic_item_home_house_fall
                        else -> 0
                    }
                )
            }
        }

        /**
         * Adds 4dp on every side of every card. Neighbouring cards end up 8dp apart, and cards
         * next to the list's padding edge sit 4dp from it.
         */
        private class SecondHandHouseItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                view.dpToPxInt(4f).also {
                    outRect.set(it, it, it, it)
                }
            }
        }

        /**
         * Uses DiffCallback, so submitting new PagingData rebinds only the rows that changed.
         */
        private class HousePagingDataAdapter(private val onItemClick: (index: Int) -> Unit)
            : PagingDataAdapter<ErShouFangItemUiState, SecondHandHouseViewHolder>(DiffCallback) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): SecondHandHouseViewHolder {
                return SecondHandHouseViewHolder(parent).apply {
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    // The position is read at click time, not captured when the holder is created,
                    // because the holder is reused for other positions. It can be
                    // RecyclerView.NO_POSITION (-1) if the item went away before the click was
                    // handled.
                    itemView.setOnClickListener {
                        onItemClick.invoke(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: SecondHandHouseViewHolder, position: Int) {
                // Reading through getItem also tells Paging which position was accessed, which can
                // start loading the next page.
                holder.bind(getItem(position))
            }
        }

        /**
         * After each page update, the listener reports whether the adapter now holds zero items.
         * Load state changes go straight to the caller's listener.
         */
        private val pagingDataAdapter = HousePagingDataAdapter(onItemClick).apply {
            addOnPagesUpdatedListener {
                onPagesUpdated(itemCount == 0)
            }
            addLoadStateListener(onLoadStateChange)
        }

        init {
            // Two vertical columns in a staggered grid, so cards of different heights, such as
            // one-line and two-line titles, pack down without gaps between rows.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = pagingDataAdapter
            addItemDecoration(SecondHandHouseItemDecoration())
            // A fixed id lets the view hierarchy save and restore the RecyclerView's state, such
            // as its scroll position, because views without an id are skipped.
            id = android.R.id.list
        }

        /**
         * The adapter's submitData suspends while this PagingData is collected, so callers must
         * run it in a coroutine. Submitting newer data replaces the current data.
         */
        suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        /**
         * PagingDataAdapter.peek returns the item without signalling access, so no page load is
         * triggered. It returns null for an unloaded placeholder.
         */
        fun peek(index: Int): ErShouFangItemUiState? {
            return pagingDataAdapter.peek(index)
        }

        /**
         * Two items are treated as the same row when their ids match. Their contents are then
         * compared with the type's equals, and a false result rebinds that holder.
         */
        private object DiffCallback : DiffUtil.ItemCallback<ErShouFangItemUiState>() {
            override fun areItemsTheSame(
                oldItem: ErShouFangItemUiState,
                newItem: ErShouFangItemUiState
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ErShouFangItemUiState,
                newItem: ErShouFangItemUiState
            ): Boolean {
                return oldItem == newItem
            }
        }

    }

    private val emptyView = EmptyView(context)
    /**
     * The empty view's visibility follows the page-update flag directly, and the last lambda
     * ignores load state changes.
     */
    private val recyclerView = HomeErShouFangRecyclerView(
        context,
        onItemClick,
        // The empty view is shown while the list has no items
        { isVisible -> emptyView.isVisible = isVisible },
        {}
    )

    init {
        // Added first and centred, so the RecyclerView added next is drawn on top of it.
        addView(
            emptyView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        addView(
            recyclerView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Each default reads the current padding at call time, so setRecyclerViewPadding(bottom = 80)
     * changes only the bottom. clipToPadding falls back to false on every call unless it is
     * passed, which lets cards scroll through the padded area.
     */
    fun setRecyclerViewPadding(
        left: Int = recyclerView.paddingLeft,
        top: Int = recyclerView.paddingTop,
        right: Int = recyclerView.paddingRight,
        bottom: Int = recyclerView.paddingBottom,
        clipToPadding: Boolean = false
    ) {
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = clipToPadding
    }

    /**
     * Must be called from a coroutine, for example one collecting a Flow of PagingData. It does
     * not return while this data stays current.
     */
    suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
        recyclerView.submitData(pagingData)
    }

    /**
     * Pass the index received by onItemClick to get that card's item. Reading it this way triggers
     * no page load.
     */
    fun peek(index: Int): ErShouFangItemUiState? {
        return recyclerView.peek(index)
    }

}
