/*
 * A self-contained vertical list that shows paged House listings as HouseItemCardView cards.
 * Callers push PagingData through submitData and read loaded items back with peek. Clicks, page
 * updates and load states reach the caller through the constructor callbacks. A click travels from
 * a row's listener as an adapter position, then to onHouseClick together with this view, so the
 * caller can look up the house with peek.
 */
package com.obvitra.house.ui.house

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.setPadding
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.HouseItemCardView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

/**
 * onPagesUpdated receives true when a page update leaves the adapter with no items.
 * onLoadStateUpdated receives each load state change the adapter reports.
 */
class HouseListView(
    context: Context,
    onHouseClick: (HouseListView, position: Int) -> Unit,
    onPagesUpdated: (Boolean) -> Unit,
    onLoadStateUpdated: (CombinedLoadStates) -> Unit,
) : RecyclerView(context) {

    private class VHHouse(parent: ViewGroup) :
        RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        private val houseItemCardView = HouseItemCardView(itemView.context)

        init {
            (itemView as FrameLayout).addView(
                houseItemCardView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
            )
        }

        fun bind(house: House?) {
            // A null placeholder draws nothing, so a recycled row keeps showing the card from its
            // previous binding.
            if (house == null) {
                return
            }
            // Builds a slash-joined summary from whichever fields are non-blank, and bedrooms and
            // living rooms appear only as a pair. For example, bedNum "3", sittingNum "2",
            // construction "89", toward "东" and a blank communityName give "3室2厅/89㎡/东". If every
            // field is blank, the result is an empty string.
            val paramAlt = buildList {
                house.bedNum
                    ?.takeIf { it.isNotBlank() }
                    ?.let { bedNum ->
                        house.sittingNum
                            ?.takeIf { it.isNotBlank() }
                            ?.let { sittingNum ->
                                bedNum to sittingNum
                            }
                    }
                    ?.let { (bedNum, sittingNum) ->
                        add("${bedNum}室${sittingNum}厅")
                    }
                house.construction
                    ?.takeIf { it.isNotBlank() }
                    ?.let { construction ->
                        add("${construction}㎡")
                    }
                house.toward
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        add(it.toString())
                    }
                house.communityName
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        add(it.toString())
                    }
            }.joinToString(separator = "/")

            houseItemCardView.updateUI(
                thumbnail = house.imageUrl,
                title = house.mainTitle,
                subTitle = paramAlt,
                tags = house.houseTagList
                    ?.mapNotNull { it.value }
                    ?.filter { it.isNotBlank() },
                totalPrice = house.price to "万",
                unitPrice = house.unitPrice to "元/㎡",
                priceType = house.priceType,
                priceContent = house.priceContent
            )
        }
    }

    /**
     * Reports only the adapter position. The outer view pairs that position with itself, so
     * callers resolve the House through peek.
     */
    private class HouseListAdapter(private val onHouseClick: (position: Int) -> Unit) :
        PagingDataAdapter<House, VHHouse>(diffCallback) {

        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<House>() {
                override fun areItemsTheSame(oldItem: House, newItem: House): Boolean =
                    oldItem.houseId == newItem.houseId

                override fun areContentsTheSame(oldItem: House, newItem: House): Boolean =
                    oldItem == newItem
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouse {
            return VHHouse(parent).apply {
                itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                    )
                itemView.setOnClickListener {
                    // bindingAdapterPosition is NO_POSITION for a row being removed, and the
                    // callers' peek(-1) would throw, so that click is dropped here.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    onHouseClick(position)
                }
            }
        }

        override fun onBindViewHolder(holder: VHHouse, position: Int) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Declared above the init block because initializers run in textual order, and init reads this
     * property when it attaches the adapter.
     */
    private val houseListAdapter: HouseListAdapter =
        HouseListAdapter { position ->
            onHouseClick(this, position)
        }.apply {
            addOnPagesUpdatedListener {
                // True means the latest pages left the adapter empty, as with a search that
                // matches nothing.
                onPagesUpdated(itemCount == 0)
            }
            addLoadStateListener(onLoadStateUpdated)
        }

    /**
     * Suspends for as long as the adapter collects this PagingData, which ends when a later call
     * replaces it. Callers therefore launch it in its own coroutine.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        houseListAdapter.submitData(pagingData)
    }

    /**
     * Returns the item already loaded at index without triggering a load, or null for a
     * placeholder. An index outside 0 until itemCount throws.
     */
    fun peek(index: Int): House? {
        return houseListAdapter.peek(index)
    }

    private class HouseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val viewHolder = parent.findContainingViewHolder(view)
            val position = parent.getChildAdapterPosition(view)
            // Adds 8dp above every card except the first, which spaces the cards without a gap at
            // the top of the list. Position 0 and NO_POSITION both fail the check.
            if (viewHolder is VHHouse && position > 0) {
                outRect.top = view.dpToPxInt(8f)
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = houseListAdapter
        addItemDecoration(HouseItemDecoration())
        // Padding is 12dp on every side. With clipToPadding off, items scroll through the padded
        // area instead of being cut off at its edge.
        setPadding(dpToPxInt(12f))
        clipToPadding = false
        // A fixed id lets the framework save and restore this view's state, such as the scroll
        // position.
        id = android.R.id.list
    }
}
