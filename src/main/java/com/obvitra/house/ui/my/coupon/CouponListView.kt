/*
 * Shows a vertically scrolling, paged list of coupon cards over a centred placeholder that appears
 * when the list is empty. Paging data enters through submitData on the outer view, passes to the
 * inner RecyclerView and then to a PagingDataAdapter, which diffs the items and binds each one
 * into a card view. After every page update, the adapter's item count decides whether the
 * placeholder is visible. Taps on a card's rule row or state image become adapter positions in the
 * view holder and go to the two callbacks given to the constructor.
 */
package com.obvitra.house.ui.my.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.ui.component.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Both callbacks get the adapter position of the tapped card, and callers usually resolve it with
 * peek.
 */
class CouponListView(
    context: Context,
    onNowUseClick: (position: Int) -> Unit,
    onRuleClick: (position: Int) -> Unit
) : FrameLayout(context) {
    /**
     * Starts hidden and is shown only when a page update leaves the adapter with zero items.
     */
    private val emptyView = EmptyView(context).apply { visibility = View.GONE }

    /**
     * Load-state changes are received but ignored here, so only the empty/non-empty result of each
     * page update affects this view.
     */
    private val _recyclerView = CouponRecyclerView(
        context,
        onNowUseClick = onNowUseClick,
        onRuleClick = onRuleClick,
        onPagesUpdated = { isEmpty -> emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE },
        onLoadStateChange = {},
    )

    init {
        // The placeholder is added first, so the full-size list is drawn above it in the
        // FrameLayout.
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Exposes the list as a plain RecyclerView, so callers can scroll it or add listeners, while
     * data still has to go through submitData on this view.
     */
    val recyclerView: RecyclerView
        get() = _recyclerView

    /**
     * Each side defaults to its current value, but clipToPadding does not; for example,
     * setRecyclerViewPadding(top = 0) keeps the 12dp sides and bottom set in init and sets
     * clipToPadding to false.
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
     * Follows PagingDataAdapter.submitData, which suspends while this PagingData is being
     * collected, so call it from a coroutine that can stay running.
     */
    suspend fun submitData(pagingData: PagingData<CouponViewModel.ItemUiState>) {
        _recyclerView.submitData(pagingData)
    }

    /**
     * Non-suspending variant, with collection bound to the given lifecycle.
     */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<CouponViewModel.ItemUiState>) {
        _recyclerView.submitData(lifecycle, pagingData)
    }

    /**
     * Returns the loaded item at index without triggering a page load, or null if that slot has
     * not been loaded.
     */
    fun peek(index: Int) = _recyclerView.peek(index)

    private class CouponRecyclerView(
        context: Context,
        onNowUseClick: (position: Int) -> Unit,
        onRuleClick: (position: Int) -> Unit,
        onPagesUpdated: (isEmpty: Boolean) -> Unit,
        onLoadStateChange: (combinedLoadStates: CombinedLoadStates) -> Unit
    ) : RecyclerView(context) {
        private val _pagingDataAdapter = CouponPagingDataAdapter(onNowUseClick, onRuleClick)

        init {
            // Runs after each page update, so a refresh that returns no coupons shows the
            // placeholder and the next non-empty page hides it.
            _pagingDataAdapter.addOnPagesUpdatedListener { onPagesUpdated(_pagingDataAdapter.itemCount == 0) }
            _pagingDataAdapter.addLoadStateListener { onLoadStateChange(it) }
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = _pagingDataAdapter
            addItemDecoration(_ItemDecoration())
            // Sets 12dp on every side, and clipToPadding is false so cards scroll through the
            // padding instead of being cut off at it.
            setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
            clipToPadding = false
        }

        suspend fun submitData(pagingData: PagingData<CouponViewModel.ItemUiState>) {
            _pagingDataAdapter.submitData(pagingData)
        }

        fun submitData(lifecycle: Lifecycle, pagingData: PagingData<CouponViewModel.ItemUiState>) {
            _pagingDataAdapter.submitData(lifecycle, pagingData)
        }

        fun peek(index: Int) = _pagingDataAdapter.peek(index)

        private class CouponPagingDataAdapter(
            private val onNowUseClick: (position: Int) -> Unit,
            private val onRuleClick: (position: Int) -> Unit
        ) : PagingDataAdapter<CouponViewModel.ItemUiState, CouponViewHolder>(DiffCallback) {
            // The holder's root FrameLayout has no layout params of its own, so full width and
            // wrapped height are set here before RecyclerView measures it.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
                return CouponViewHolder(parent.context, onNowUseClick, onRuleClick).apply {
                    itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
            }

            override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
                // getItem may return null for a slot that has not loaded yet, and bind handles
                // that case.
                holder.bind(getItem(position))
            }
        }

        private class CouponViewHolder(
            context: Context,
            onNowUseClick: (position: Int) -> Unit,
            onRuleClick: (position: Int) -> Unit,
        ) : RecyclerView.ViewHolder(FrameLayout(context)) {
            private val _itemView: _ItemView

            init {
                // The position is read when the tap happens, not when the holder is created, so a
                // recycled holder reports the item it is currently bound to; an unbound holder
                // would pass RecyclerView.NO_POSITION.
                _itemView = _ItemView(
                    context,
                    onNowUseClick = { onNowUseClick(bindingAdapterPosition) },
                    onRuleClick = { onRuleClick(bindingAdapterPosition) }
                )
                (itemView as FrameLayout).addView(_itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }

            fun bind(itemUiState: CouponViewModel.ItemUiState?) {
                // A null item leaves the view unchanged, so it keeps whatever the recycled view
                // last showed.
                if (itemUiState == null) return
                _itemView.updateUiState(itemUiState.title, itemUiState.dates, itemUiState.rule, itemUiState.state)
            }
        }

        private class _ItemView(
            context: Context,
            onNowUseClick: () -> Unit,
            onRuleClick: () -> Unit,
        ) : FrameLayout(context) {
            private val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
            }
            private val tvDatesKey = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
                // A fixed label placed before the date value inside llDates.
                text = "有效期："
            }
            private val tvDatesValue = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FFFB8737"))
            }
            private val tvRule = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
            }
            private val ivState = ImageView(context)

            init {
                val llDates = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(tvDatesKey, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(tvDatesValue, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
                val llState = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(tvRule, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(ImageView(context).apply {
                        setBackgroundResource(R.drawable.ic_coupon_arrow)
                    }, LinearLayout.LayoutParams(dpToPxInt(12f), dpToPxInt(12f)))
                    // The listener is on the whole row (rule text plus arrow), so a tap on either
                    // part triggers onRuleClick.
                    setOnClickListener { onRuleClick() }
                }
                val llInfo = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(tvTitle, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(llDates, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = dpToPxInt(8f) })
                    addView(llState, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = dpToPxInt(16f) })
                }
                val flContainer = FrameLayout(context).apply {
                    addView(ivState, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
                }
                addView(LinearLayout(context).apply {
                    // The weights split the row width: 239 + 88 = 327, so the info column gets
                    // about 73% and the state image column about 27%, whatever the text length.
                    addView(llInfo, LinearLayout.LayoutParams(0, WRAP_CONTENT, 239f))
                    addView(flContainer, LinearLayout.LayoutParams(0, MATCH_PARENT, 88f))
                }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
                setBackgroundResource(R.drawable.ic_coupon_card_bg)
                // The state image is clickable in every state, so deciding whether a tap should
                // act is left to the onNowUseClick callback.
                ivState.setOnClickListener { onNowUseClick() }
            }

            fun updateUiState(title: String, dates: String, rule: String, state: Int) {
                tvTitle.text = title
                // The title keeps its init color only for states 1 and 2; every other state uses
                // the same color as the date key label.
                tvTitle.setTextColor(Color.parseColor(if (state == 1 || state == 2) "#FF111C34" else "#FF858C9C"))
                tvDatesValue.text = dates
                // The date value keeps its highlight color only for state 1 and otherwise matches
                // the key label.
                tvDatesValue.setTextColor(Color.parseColor(if (state == 1) "#FFFB8737" else "#FF858C9C"))
                tvRule.text = rule
                // 1: usable now, 2: used, 3: invalid; anything else shows no state
                when (state) {
                    1 -> {
                        ivState.setBackgroundResource(R.drawable.ic_coupon_use_now)
                        setBackgroundResource(R.drawable.ic_coupon_card_bg)
                    }
                    2 -> {
                        ivState.setBackgroundResource(R.drawable.ic_coupon_used)
                        setBackgroundResource(R.drawable.ic_coupon_card_bg2)
                    }
                    3 -> {
                        ivState.setBackgroundResource(R.drawable.ic_coupon_invalid)
                        setBackgroundResource(R.drawable.ic_coupon_card_bg2)
                    }
                    else -> {
                        // Clears both backgrounds. A recycled view then shows no card background
                        // until a later bind with state 1, 2 or 3 sets one again.
                        ivState.background = null
                        background = null
                    }
                }
            }
        }

        private class _ItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds an 8dp gap above every card except the first; for example, position 0 gets
                // 0 and position 3 gets 8dp. A view with no adapter position (-1) also gets no
                // gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        // Both checks use equals on the whole item, so an item with any changed field counts as a
        // different item. DiffUtil then reports a removal plus an insertion rather than a change.
        private object DiffCallback : DiffUtil.ItemCallback<CouponViewModel.ItemUiState>() {
            override fun areItemsTheSame(
                oldItem: CouponViewModel.ItemUiState,
                newItem: CouponViewModel.ItemUiState
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: CouponViewModel.ItemUiState,
                newItem: CouponViewModel.ItemUiState
            ) = oldItem == newItem
        }
    }
}
