/*
 * Shows a vertical timeline of contract entries, where each row has a dot and a date header above
 * a body built by ContractListItem. The item decoration draws a dashed line that joins each dot to
 * the next row. Callers push data through submitList, which hands it to a ListAdapter that diffs
 * the old and new lists by id and by equality. Phone and part clicks travel from the row views up
 * through the view holder to the two constructor callbacks, and the holder adds the row's adapter
 * position to part clicks.
 */
package com.obvitra.house.ui.contract

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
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
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The two callbacks are held by the adapter and by every holder it creates, so they live as long
 * as the list.
 */
internal class ContractList(
    context: Context,
    onPhoneClick: (phone: String) -> Unit,
    onPartClick: (position: Int, partIndex: Int) -> Unit
) : RecyclerView(context) {

    /**
     * Pads every row and draws the dashed line from each row's dot down into the gap below it.
     */
    private class ContractItemDecoration : ItemDecoration() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val outBounds = Rect()

        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)

            // With no adapter the count is 0, which skips drawing entirely.
            val itemCount = parent.adapter?.itemCount ?: 0

            c.save()


            if (itemCount > 1) { // 多于一个 item 且不是最后一个的我们要画上虚线
                // Only attached children are visited, so lines are drawn just for rows on screen;
                // the last adapter position is skipped so the timeline ends at the final dot.
                parent.children.forEach { child ->
                    if (parent.getChildAdapterPosition(child) != itemCount - 1) {
                        parent.getDecoratedBoundsWithMargins(child, outBounds)

                        var offset = 0F

                        // The lookup follows the tree built by VHContract (FrameLayout itemView,
                        // then ContractListItemView, then header row, then ivDate), so offset
                        // becomes half the dot's width; a 10dp dot at density 2 is 20px wide and
                        // gives 10px. If the tree differs, offset stays 0 and the line starts at
                        // the child's top-left corner.
                        if (child is ViewGroup) {
                            var grandChild = child.getChildAt(0)
                            if (grandChild is ViewGroup) {
                                grandChild = grandChild.getChildAt(0)
                            }

                            if (grandChild is ViewGroup) {
                                offset = grandChild.getChildAt(0).width / 2F
                            }
                        }

                        // child.left already includes the 16dp left offset from getItemOffsets, so
                        // startX lands on the dot's horizontal center; startY reuses the same
                        // half-width below the child's top.
                        val startX = child.left + offset
                        val startY = child.top + offset
                        // The decorated bottom includes the 24dp bottom offset, so the line
                        // crosses the gap and reaches the next row's top.
                        val stopY = outBounds.bottom.toFloat()

                        paint.color = Color.parseColor("#FFC5CAD5")
                        paint.pathEffect = DashPathEffect(floatArrayOf(16f, 8f), 0f)

                        c.drawLine(startX, startY, startX, stopY, paint)
                    }
                }
            }

            c.restore()
        }

        /**
         * Each row gets 16dp on both sides and 24dp below; that bottom gap is the space the dashed
         * line spans between rows.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            outRect.left = view.dpToPxInt(16F)
            outRect.right = view.dpToPxInt(16F)
            outRect.bottom = view.dpToPxInt(24F)
        }

    }

    private class ContractListAdapter(
        private val onPhoneClick: (phone: String) -> Unit,
        private val onPartClick: (position: Int, partIndex: Int) -> Unit
    ) : ListAdapter<ContractViewModel.ContractItemUiState, VHContract>(diffCallback) {

        companion object {
            /**
             * Rows are matched by id, then compared with equals; only matched rows whose contents
             * differ are rebound.
             */
            val diffCallback = object : DiffUtil.ItemCallback<ContractViewModel.ContractItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: ContractViewModel.ContractItemUiState,
                    newItem: ContractViewModel.ContractItemUiState
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ContractViewModel.ContractItemUiState,
                    newItem: ContractViewModel.ContractItemUiState
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHContract {
            return VHContract(parent.context, onPhoneClick, onPartClick).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
            }
        }

        override fun onBindViewHolder(holder: VHContract, position: Int) {
            holder.bind(getItem(position))
        }

    }

    class VHContract(
        context: Context,
        onPhoneClick: (phone: String) -> Unit,
        onPartClick: (position: Int, partIndex: Int) -> Unit
    ) : ViewHolder(FrameLayout(context)) {

        private val contractListItemView = ContractListItemView(
            context,
            onPhoneClick
        ) {
            // bindingAdapterPosition is read when the click happens, so it reflects the row's
            // current position; it is RecyclerView.NO_POSITION if the holder is no longer bound.
            onPartClick(bindingAdapterPosition, it)
        }

        init {
            // itemView is the FrameLayout passed to the ViewHolder constructor, so this cast
            // holds.
            val hostContainer = itemView as ViewGroup
            hostContainer.addView(
                contractListItemView,
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }

        /**
         * Called from onBindViewHolder on every bind, so the date text is overwritten each time
         * and a recycled holder does not keep an earlier row's date.
         */
        fun bind(item: ContractViewModel.ContractItemUiState) {
            contractListItemView.setUiState(
                item.createTime,
                item.houseAddress,
                item.list,
                item.partList
            )
        }

        @SuppressLint("ViewConstructor")
        private class ContractListItemView(
            context: Context,
            onPhoneClick: (phone: String) -> Unit,
            onContractClick: (partIndex: Int) -> Unit
        ) : LinearLayout(context) {

            /**
             * The dot must stay the first child of the header row, because ContractItemDecoration
             * reads its width to place the dashed line.
             */
            private val ivDate = ImageView(context).apply {
                setBackgroundResource(R.drawable.ic_contract_item_dot)
            }

            private val tvDate: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14F
                typeface = Typeface.DEFAULT
                setTextColor("#FF515A6B".toColorInt())
            }

            private val contractListItem =
                ContractListItem(context, onPhoneClick, onContractClick)

            init {
                addView(
                    LinearLayout(context).apply {
                        addView(
                            ivDate,
                            LayoutParams(dpToPxInt(10F), dpToPxInt(10F))
                        )
                        addView(
                            tvDate,
                            LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                leftMargin = dpToPxInt(12F)
                            }
                        )
                        gravity = Gravity.CENTER_VERTICAL
                    },
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )

                addView(
                    contractListItem,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(12F)
                        // 22dp equals the 10dp dot plus the 12dp text margin, so the body lines up
                        // with the date text.
                        leftMargin = dpToPxInt(22F)
                    }
                )

                orientation = VERTICAL
            }

            /**
             * The item's createTime arrives as section and fills the date text; the title, list
             * and partList are forwarded unchanged to ContractListItem.
             */
            fun setUiState(
                // section
                section: String,
                // header
                title: String,
                // body
                list: List<Triple<String, String, String>>,
                partList: List<ContractViewModel.PartItemUiState>
            ) {
                // section
                tvDate.text = section
                // header | body
                contractListItem.setUiState(
                    title,
                    list,
                    partList
                )
            }

        }

    }

    private val contractListAdapter =
        ContractListAdapter(onPhoneClick, onPartClick)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = contractListAdapter

        addItemDecoration(ContractItemDecoration())

        // A fixed id lets the framework save and restore this view's state, including scroll
        // position.
        id = android.R.id.list
        // With clipping off, the 29dp top padding becomes space above the first row that scrolls
        // away with the content instead of cutting rows off at the edge.
        clipToPadding = false
        setPadding(0, dpToPxInt(29F), 0, 0)

        setBackgroundColor("#FFF3F4F5".toColorInt())
    }

    /**
     * ListAdapter computes the diff off the main thread and applies it afterwards, so the new rows
     * may appear only after this call returns.
     */
    fun submitList(list: List<ContractViewModel.ContractItemUiState>) {
        contractListAdapter.submitList(list)
    }

}
