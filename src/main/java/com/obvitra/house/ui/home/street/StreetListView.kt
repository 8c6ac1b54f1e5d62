/*
 * Shows paged second-hand-house listings as a two-column staggered grid of cards, with an
 * empty-state view that appears when the loaded list has no items. StreetListView owns the
 * EmptyView and a HomeErShouFangRecyclerView, and its submitData and peek calls pass straight down
 * to the inner HousePagingDataAdapter. For each bound position, the adapter gives an
 * ErShouFangItemUiState to a SecondHandHouseViewHolder. The holder splits it into strings and
 * passes them down a chain of nested views: HouseItemView, then HouseThumbnailView for the image
 * and location, and HouseInfoView and HousePriceView for the text and prices. All child views are
 * built in code in init blocks, so sizes, margins and styles are set here.
 */
package com.obvitra.house.ui.home.street

import android.content.Context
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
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
 * Stacks the empty view under the list in a FrameLayout, and the list reports page updates upward
 * through a lambda that toggles the empty view. onItemClick receives the adapter position of a
 * tapped card, which a caller can pass to peek to get that card's item.
 */
class StreetListView(context: Context, onItemClick: (position: Int) -> Unit) : FrameLayout(context) {

    private val emptyView = EmptyView(context)
    /**
     * The page-update lambda shows the empty view only when the adapter reports zero items, and
     * hides it again as soon as any page brings rows.
     */
    private val recyclerView =
        HomeErShouFangRecyclerView(context, onItemClick, onPagesUpdated = {
            emptyView.isVisible = it
        }, onLoadStateChange = {
        })

    init {
        // Added first, so it sits beneath the RecyclerView in drawing order; no background is set
        // on the list here, so the empty view shows through it when there are no rows.
        addView(emptyView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
        addView(recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Each side left out keeps the list's current padding, but clipToPadding falls back to false
     * rather than keeping its current value. For example, setRecyclerViewPadding(top = 48) keeps
     * left, right and bottom, sets top to 48 px, and lets cards scroll into that top band instead
     * of being cut off at it.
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
     * Must be called from a coroutine; each call hands a new generation to the adapter, which
     * compares it against the rows on screen using DiffCallback.
     */
    suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
        recyclerView.submitData(pagingData)
    }

    /**
     * Reads an item that is already loaded without triggering a page load, and returns null where
     * the position is a placeholder that is not loaded yet.
     */
    fun peek(index: Int): ErShouFangItemUiState? {
        return recyclerView.peek(index)
    }

    /**
     * Sets itself up as a two-column vertical staggered grid and reports two things upward:
     * whether the adapter is empty after each page update, and every combined load-state change.
     */
    class HomeErShouFangRecyclerView(
        context: Context,
        onItemClick: (position: Int) -> Unit,
        onPagesUpdated: (isEmpty: Boolean) -> Unit,
        onLoadStateChange: (loadStates: CombinedLoadStates) -> Unit,
    ) : RecyclerView(context) {

        /**
         * Both listeners are registered once, when the adapter is built; itemCount includes
         * placeholders, so the empty flag is true only when no rows at all are shown.
         */
        private val pagingDataAdapter = HousePagingDataAdapter(onItemClick).apply {
            addOnPagesUpdatedListener {
                onPagesUpdated(itemCount == 0)
            }
            addLoadStateListener {
                onLoadStateChange(it)
            }
        }

        init {
            // The staggered manager lets each card take its own height, which matters because the
            // title can wrap to one or two lines.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = pagingDataAdapter
            addItemDecoration(SecondHandHouseItemDecoration())
            // A fixed id lets the view hierarchy save and restore this RecyclerView's state, such
            // as scroll position, because views without an id are skipped when instance state is
            // saved.
            id = android.R.id.list
        }

        suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        fun peek(index: Int): ErShouFangItemUiState? {
            return pagingDataAdapter.peek(index)
        }

        /**
         * Every row uses the same holder type, so viewType is never consulted.
         */
        private class HousePagingDataAdapter(private val onItemClick: (position: Int) -> Unit) :
            PagingDataAdapter<ErShouFangItemUiState, SecondHandHouseViewHolder>(DiffCallback) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): SecondHandHouseViewHolder {
                return SecondHandHouseViewHolder(parent).apply {
                    // Full width so each card fills its grid column, and wrap-content height so
                    // the card grows with its text.
                    itemView.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // The position is read when the card is tapped, not when it is bound, so it
                    // follows any moves the adapter has made since binding.
                    itemView.setOnClickListener {
                        onItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: SecondHandHouseViewHolder, position: Int) {
                // getItem also tells the paging machinery that this position was accessed, which
                // is what triggers loading further pages as the user scrolls.
                holder.bind(getItem(position))
            }

        }

        /**
         * Each holder builds its own MaterialCardView as the item view; the card gives the white
         * background and the 6 dp rounded corners around a HouseItemView.
         */
        private class SecondHandHouseViewHolder(parent: ViewGroup) : ViewHolder(
            MaterialCardView(parent.context)
        ) {
            private val houseItemView: HouseItemView

            init {
                houseItemView = HouseItemView(itemView.context)
                (itemView as MaterialCardView).run {
                    addView(houseItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    // Zero content padding lets the thumbnail reach the card edges, so its 6 dp
                    // rounded top corners line up with the card's 6 dp radius; zero stroke width
                    // and a transparent colour leave no outline.
                    setContentPadding(0, 0, 0, 0)
                    setCardBackgroundColor(Color.WHITE)
                    radius = dpToPx(6F)
                    strokeWidth = 0
                    strokeColor = Color.TRANSPARENT
                }
            }

            fun bind(itemUiState: ErShouFangItemUiState?) {
                // getItem returns null for placeholder positions; bind then returns early and
                // leaves the views as they were. For real items, each price Pair is split so that
                // first goes in the value slot and second in the unit slot.
                itemUiState ?: return
                houseItemView.updateUiState(
                    itemUiState.thumbnail,
                    itemUiState.location,
                    itemUiState.title,
                    itemUiState.subTitle,
                    itemUiState.totalPrice.first,
                    itemUiState.totalPrice.second,
                    itemUiState.unitPrice.first,
                    itemUiState.unitPrice.second,
                    itemUiState.priceType
                )
            }

        }

        /**
         * Stacks the thumbnail, edge to edge, above the text block. The text block has 10 dp top
         * and side margins and a 12 dp bottom margin.
         */
        private class HouseItemView(context: Context) : LinearLayout(context) {

            private val houseThumbnailView: HouseThumbnailView
            private val houseInfoView: HouseInfoView

            init {
                houseThumbnailView = HouseThumbnailView(context)
                houseInfoView = HouseInfoView(context)
                addView(houseThumbnailView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(houseInfoView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(10F)
                    bottomMargin = dpToPxInt(12F)
                    leftMargin = dpToPxInt(10F)
                    rightMargin = dpToPxInt(10F)
                })
                orientation = VERTICAL
            }

            fun updateUiState(
                thumbnail: String,
                location: String,
                title: String,
                subTitle: String,
                totalPrice: String,
                totalPriceUnit: String,
                unitPrice: String,
                unitPriceUnit: String,
                priceType: String
            ) {
                houseThumbnailView.updateUI(thumbnail, location)
                houseInfoView.updateUI(
                    title,
                    subTitle,
                    totalPrice,
                    totalPriceUnit,
                    unitPrice,
                    unitPriceUnit,
                    priceType
                )
            }
        }

        /**
         * Layers four views in a ConstraintLayout, with views added later drawn over earlier ones:
         * image, shading mask, location label, and a logo in the top-left corner. The Glide
         * options are built once per view and reused on every bind.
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
                ivThumbnail.id = generateViewId()
                ivMask.id = generateViewId()
                tvLocation.id = generateViewId()
                ivHouse.id = generateViewId()

                // A size of 0 in ConstraintLayout means match constraints, so these views take
                // their size from the constraints and ratios set below.
                addView(ivThumbnail, LayoutParams(0, 0))
                addView(ivMask, LayoutParams(0, 0))
                addView(tvLocation, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(ivHouse, LayoutParams(0, 0))

                ivThumbnail.updateLayoutParams<LayoutParams> {
                    // The "H," prefix makes height follow width: the width spans the parent and
                    // the height is width × 128 / 171. For example, a 342 px wide column gives a
                    // 256 px tall image.
                    dimensionRatio = "H,171:128"
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                }
                ivMask.setBackgroundResource(R.drawable.ic_item_home_cover_mask)
                // The mask is set as a background and pinned to all four thumbnail edges, so it
                // stretches over the whole image underneath the location label.
                ivMask.updateLayoutParams<LayoutParams> {
                    topToTop = ivThumbnail.id
                    bottomToBottom = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    verticalBias = 1F
                }
                tvLocation.includeFontPadding = false
                tvLocation.textSize = 11F
                tvLocation.typeface = Typeface.DEFAULT_BOLD
                tvLocation.setTextColor(Color.WHITE)
                tvLocation.maxLines = 1
                tvLocation.ellipsize = TextUtils.TruncateAt.END
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its intrinsic size first. If the resource is missing, null still passes
                // through let and no start icon is set.
                ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_location)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }.let { tvLocation.setCompoundDrawables(it, null, null, null) }
                tvLocation.compoundDrawablePadding = dpToPxInt(2F)
                tvLocation.gravity = Gravity.CENTER_VERTICAL
                // Pinned to the thumbnail's bottom-left corner, 10 dp in and 6 dp up; a horizontal
                // bias of 0 keeps it left-aligned between its left and right constraints.
                tvLocation.updateLayoutParams<LayoutParams> {
                    bottomToBottom = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    horizontalBias = 0F
                    leftMargin = dpToPxInt(10F)
                    bottomMargin = dpToPxInt(6F)
                }
                ivHouse.setBackgroundResource(R.drawable.ic_home_house_logo)
                // The width is 0.24561404 of the parent, which is 42/171, and the H ratio then
                // sets the height from that width. For example, a 342 px wide thumbnail gives a
                // logo about 84 px wide and 44 px high, anchored top-left.
                ivHouse.updateLayoutParams<LayoutParams> {
                    dimensionRatio = "H,42:22"
                    topToTop = ivThumbnail.id
                    leftToLeft = ivThumbnail.id
                    rightToRight = ivThumbnail.id
                    horizontalBias = 0F
                    matchConstraintPercentWidth = 0.24561404F
                }

                // cornerRadii holds x,y radius pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the top two corners round by 6 dp, matching the
                // GranularRoundedCorners below.
                placeholderDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#FFFCFCFC"))
                    dpToPx(6F).let {
                        cornerRadii = floatArrayOf(it, it, it, it, 0F, 0F, 0F, 0F)
                    }
                }
                // The same drawable is shown while loading, when the model is null, and when the
                // load fails, so the image area always has the same filled shape.
                requestOptions =
                    RequestOptions().placeholder(placeholderDrawable).fallback(placeholderDrawable)
                        .error(placeholderDrawable)
                transitionOptions = DrawableTransitionOptions.withCrossFade()
                // Applied in order: CenterCrop first fills the view's aspect ratio, then the
                // top-left and top-right corners of the cropped bitmap are rounded, while the
                // bottom corners stay square against the text below.
                transformations = arrayOf(
                    CenterCrop(),
                    GranularRoundedCorners(
                        dpToPx(6F),
                        dpToPx(6F),
                        0F,
                        0F
                    )
                )
            }

            fun updateUI(thumbnail: String, location: String) {
                with(ivThumbnail) {
                    // Glide.with(view) ties the request to the lifecycle of the view's host, and
                    // into() on the same ImageView cancels any earlier request for it, so a
                    // recycled card does not receive the previous item's image.
                    Glide.with(this)
                        .asDrawable()
                        .load(thumbnail)
                        .apply(requestOptions)
                        .transition(transitionOptions)
                        .transform(*transformations)
                        .into(this)
                }
                tvLocation.text = location
            }

        }

        /**
         * Stacks a title of up to two lines, a one-line subtitle 8 dp below it, and the price row
         * 8 dp below that; text that overflows ends with an ellipsis.
         */
        private class HouseInfoView(context: Context) : LinearLayout(context) {

            private val tvTitle = MaterialTextView(context)
            private val tvSubTitle = MaterialTextView(context)
            private val housePriceView = HousePriceView(context)

            init {
                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(tvSubTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(housePriceView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

                tvTitle.includeFontPadding = false
                tvTitle.textSize = 13F
                tvTitle.typeface = Typeface.DEFAULT_BOLD
                tvTitle.setTextColor(Color.parseColor("#111C34"))
                tvTitle.maxLines = 2
                tvTitle.ellipsize = TextUtils.TruncateAt.END
                // Adds 2 dp between title lines on top of the normal line height, which keeps its
                // multiplier of 1.
                tvTitle.setLineSpacing(tvTitle.dpToPx(2F), 1F)

                tvSubTitle.includeFontPadding = false
                tvSubTitle.textSize = 10F
                tvSubTitle.typeface = Typeface.DEFAULT
                tvSubTitle.setTextColor(Color.parseColor("#111C34"))
                tvSubTitle.maxLines = 1
                tvSubTitle.ellipsize = TextUtils.TruncateAt.END
                tvSubTitle.updateLayoutParams<LayoutParams> {
                    topMargin = tvSubTitle.dpToPxInt(8F)
                }

                housePriceView.updateLayoutParams<LayoutParams> {
                    topMargin = dpToPxInt(8F)
                }

                orientation = VERTICAL
            }

            fun updateUI(
                title: String,
                subTitle: String,
                totalPrice: String,
                totalPriceUnit: String,
                unitPrice: String,
                unitPriceUnit: String,
                priceType: String
            ) {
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
         * Lays out one row: total price and unit, unit price and unit, then a weighted Space that
         * takes all free width and pushes the trend icon to the right edge.
         */
        private class HousePriceView(context: Context) : LinearLayout(context) {

            private val tvTotalPrice = MaterialTextView(context)
            private val tvTotalPriceUnit = MaterialTextView(context)
            private val tvUnitPrice = MaterialTextView(context)
            private val tvUnitPriceUnit = MaterialTextView(context)
            private val ivTrend = ImageView(context)

            init {
                addView(tvTotalPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(tvTotalPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(tvUnitPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(tvUnitPriceUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(
                    Space(context),
                    LayoutParams(0, 0, 1F)
                )
                addView(ivTrend, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

                tvTotalPrice.includeFontPadding = false
                tvTotalPrice.textSize = 14F
                tvTotalPrice.typeface = Typeface.DEFAULT_BOLD
                tvTotalPrice.setTextColor(Color.parseColor("#E6452C"))

                tvTotalPriceUnit.includeFontPadding = false
                tvTotalPriceUnit.textSize = 11F
                tvTotalPriceUnit.typeface = Typeface.DEFAULT
                tvTotalPriceUnit.setTextColor(Color.parseColor("#E6452C"))
                tvTotalPriceUnit.updateLayoutParams<MarginLayoutParams> {
                    leftMargin = tvTotalPriceUnit.dpToPxInt(2F)
                }

                tvUnitPrice.includeFontPadding = false
                tvUnitPrice.textSize = 10F
                tvUnitPrice.typeface = Typeface.DEFAULT_BOLD
                tvUnitPrice.setTextColor(Color.parseColor("#858C9C"))
                tvUnitPrice.updateLayoutParams<LayoutParams> {
                    leftMargin = tvUnitPrice.dpToPxInt(6F)
                }

                tvUnitPriceUnit.includeFontPadding = false
                tvUnitPriceUnit.textSize = 10F
                tvUnitPriceUnit.typeface = Typeface.DEFAULT
                tvUnitPriceUnit.setTextColor(Color.parseColor("#858C9C"))
                tvUnitPriceUnit.updateLayoutParams<MarginLayoutParams> {
                    leftMargin = tvUnitPriceUnit.dpToPxInt(2F)
                }

                orientation = HORIZONTAL
                // Bottom gravity lines the 14, 11 and 10 sp labels up along their bottoms instead
                // of their tops.
                gravity = Gravity.BOTTOM
            }

            fun updateUI(
                totalPrice: String,
                totalPriceUnit: String,
                unitPrice: String,
                unitPriceUnit: String,
                priceType: String
            ) {
                tvTotalPrice.text = totalPrice
                tvTotalPriceUnit.text = totalPriceUnit
                tvUnitPrice.text = unitPrice
                tvUnitPriceUnit.text = unitPriceUnit
                // Price type code picks the trend icon; unknown codes show none
                val trendDrawableRes = when (priceType) {
                    "099001" -> R.drawable.ic_item_home_house_rise
                    "099002" -> R.drawable.ic_item_home_house_fall
                    else -> 0
                }
                // Set on every bind, including the 0 case, so a recycled row does not keep the
                // previous item's trend icon.
                ivTrend.setImageResource(trendDrawableRes)
            }

        }

        /**
         * Gives each card 4 dp on every side, so two neighbouring cards sit 8 dp apart while the
         * outer edges of the grid get 4 dp.
         */
        private class SecondHandHouseItemDecoration : ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                // super first zeroes outRect, and the set call below then overwrites all four
                // sides.
                super.getItemOffsets(outRect, view, parent, state)
                view.dpToPxInt(4F).let {
                    outRect.set(it, it, it, it)
                }
            }

        }

        /**
         * Paging uses this to compare generations. A matching id marks the same listing. When
         * equals reports a change for the same id, the row is rebound in place instead of being
         * removed and inserted.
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
                // Uses equals of ErShouFangItemUiState, so a row is rebound only when that
                // comparison reports a difference.
                return oldItem == newItem
            }

        }

    }

}
