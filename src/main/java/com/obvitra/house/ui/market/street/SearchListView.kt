/*
 * Shows a pageable vertical list of trading-area search results inside a white rounded card, and
 * reports row taps through the supplied callback. Callers push pages through the suspending
 * submitData, which hands the PagingData to SearchListAdapter. The adapter diffs rows with
 * diffCallback and creates VHSearch holders, each wrapping a SearchItemView in a padded, tinted
 * FrameLayout. It fills loaded items through dispatchUiState. GapItemDecoration spaces the rows,
 * and a click resolves its item at click time rather than at bind time.
 */
package com.obvitra.house.ui.market.street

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
import android.widget.LinearLayout

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.ui.state.TradingAreaSearchItemState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class SearchListView(context: Context, onItemClick: (TradingAreaSearchItemState) -> Unit) :
    RecyclerView(context) {

    /**
     * Kept as a typed field because the inherited adapter property is only the base Adapter type,
     * while submitData and selectedIndex need the PagingDataAdapter subclass.
     */
    private val listAdapter = SearchListAdapter(onItemClick)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = listAdapter
        addItemDecoration(GapItemDecoration())
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(this@SearchListView, 6f)
            setColor(Color.WHITE)
        }
        // Gives 12dp padding on all four sides; top and bottom recompute the same value.
        val pd = dpToPxInt(this, 12f)
        setPadding(pd, dpToPxInt(this, 12f), pd, dpToPxInt(this, 12f))
    }

    fun updateSelectedIndex(selectedIndex: Set<TradingAreaSearchItemState>) {
        listAdapter.selectedIndex = selectedIndex
        listAdapter.notifyDataSetChanged()
    }

    /**
     * PagingDataAdapter.submitData suspends while this PagingData generation is being consumed, so
     * call it from its own coroutine rather than awaiting it before other work.
     */
    suspend fun submitData(pagingData: PagingData<TradingAreaSearchItemState>) {
        listAdapter.submitData(pagingData)
    }

    // Adds a vertical gap above every item except the first one
    private class GapItemDecoration : ItemDecoration() {

        /**
         * super leaves outRect zeroed. Position 0 and NO_POSITION (-1, for example a view being
         * animated out) therefore keep no top gap, and every later row gets 8dp.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition > 0) {
                outRect.top = dpToPxInt(view, 8f)
            }
        }
    }

    private class SearchListAdapter(private val onItemClick: (TradingAreaSearchItemState) -> Unit) :
        PagingDataAdapter<TradingAreaSearchItemState, VHSearch>(diffCallback) {

        /**
         * Assigning this set does not refresh any row by itself, which is why updateSelectedIndex
         * follows it with notifyDataSetChanged.
         */
        var selectedIndex: Set<TradingAreaSearchItemState> = emptySet()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSearch {
            val vh = VHSearch(parent.context)
            // Unqualified LayoutParams here is RecyclerView.LayoutParams, inherited through the
            // enclosing class. MATCH_PARENT makes each row span the list inside its 12dp padding.
            vh.itemView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            vh.itemView.setOnClickListener {
                // Uses the holder's current adapter position at click time, not the position it
                // was bound at, so a click after a refresh resolves to whatever item now sits
                // there. peek() reads without triggering a page load; a null placeholder drops the
                // click, and a NO_POSITION holder (peek(-1) throws) is dropped before the lookup.
                val position = vh.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = peek(position) ?: return@setOnClickListener
                onItemClick(item)
            }
            return vh
        }

        override fun onBindViewHolder(holder: VHSearch, position: Int) {
            // Unlike peek, getItem tells the paging source which position was accessed, so binding
            // near the end of loaded data can start the next page load. It returns null for
            // placeholders.
            holder.bind(getItem(position))
        }
    }

    private class VHSearch(context: Context) : ViewHolder(FrameLayout(context)) {

        /**
         * Property initializers run before the init block below, so searchItemView already exists
         * when it is added to the frame.
         */
        private val searchItemView = SearchItemView(itemView.context)

        fun bind(item: TradingAreaSearchItemState?) {
            // A null placeholder returns before any view is touched.
            item ?: return
            searchItemView.dispatchUiState(item)
        }

        init {
            (itemView as FrameLayout).addView(
                searchItemView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            // The tinted card uses a 4dp corner radius, smaller than the list's 6dp radius, and
            // sits inside the list's padding.
            itemView.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFFFFBF7"))
                cornerRadius = dpToPx(itemView, 4f)
            }
            val pd = dpToPxInt(itemView, 12f)
            itemView.setPadding(pd, pd, pd, pd)
        }
    }

    companion object {

        /**
         * areItemsTheSame matches rows by id, so a changed item with the same id is treated as an
         * update in place rather than a remove plus insert.
         */
        val diffCallback =
            object : DiffUtil.ItemCallback<TradingAreaSearchItemState>() {
                override fun areItemsTheSame(
                    oldItem: TradingAreaSearchItemState,
                    newItem: TradingAreaSearchItemState
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: TradingAreaSearchItemState,
                    newItem: TradingAreaSearchItemState
                ): Boolean {
                    // Compares with ==, meaning the type's equals decides whether a matched row
                    // needs rebinding.
                    return oldItem == newItem
                }
            }
    }
}

/**
 * Holds one horizontal row made of three weighted columns: the name, the price followed by its
 * unit, and a trend icon followed by a percentage.
 */
private class SearchItemView(context: Context) : LinearLayout(context) {

    private val tvName = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val priceContainer = LinearLayout(context).apply {
        addView(tvPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        gravity = Gravity.CENTER_VERTICAL
    }
    private val ivPercent = ImageView(context)
    private val tvPercent = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 16f
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val percentContainer = LinearLayout(context).apply {
        // The trend icon is a fixed 10dp by 10dp square, so the up and down drawables scale to
        // that size.
        addView(
            ivPercent,
            LayoutParams(dpToPxInt(this, 10f), dpToPxInt(this, 10f))
        )
        addView(tvPercent, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        gravity = Gravity.CENTER_VERTICAL

    }

    init {
        // Zero widths with weights 152, 112 and 63 split the row width in proportion. Out of 327,
        // the name gets about 46%, the price about 34% and the percentage about 19%.
        addView(tvName, LayoutParams(0, LayoutParams.WRAP_CONTENT, 152f))
        addView(priceContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 112f))
        addView(percentContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 63f))
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Every bind overwrites all four texts and the icon, so a recycled row shows nothing from its
     * previous item.
     */
    fun dispatchUiState(uiState: TradingAreaSearchItemState) {
        tvName.text = uiState.name
        tvPrice.text = uiState.price
        tvUnit.text = uiState.unit
        tvPercent.text = uiState.percentage
        // "1" and "2" set the up and down drawables as the icon background. Any other value clears
        // the background, so a reused row never keeps an earlier arrow.
        when (uiState.trend) {
            "1" -> ivPercent.setBackgroundResource(R.drawable.ic_trading_item_up)
            "2" -> ivPercent.setBackgroundResource(R.drawable.ic_trading_item_down)
            else -> ivPercent.background = null
        }
    }
}
