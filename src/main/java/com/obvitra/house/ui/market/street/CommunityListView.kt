/*
 * Shows community rows in a vertical list where one row can be marked as selected, and reports
 * taps back to the caller. The outer RecyclerView owns a ListAdapter. submitList stores the
 * selected position on the adapter, hands the new list to the differ, then forces a full rebind
 * once the diff is applied. Each view holder builds a row from a rounded info card with a
 * selection outline over it, plus a separate navigation button, and bind fills the card and
 * toggles the outline. A tap on the button calls the callback with true, and a tap elsewhere on
 * the row calls it with false, both passing the adapter position.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel.CommunityItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CommunityListView(context: Context, onItemClick: (Int, Boolean) -> Unit) : RecyclerView(context) {

    /**
     * The adapter starts at -1, so no position matches and nothing is highlighted until submitList
     * sets an index.
     */
    private val communityListAdapter = CommunityListAdapter(-1, onItemClick)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = communityListAdapter
        // A view with no id is skipped when Android saves instance state, so a fixed id lets the
        // list's state, such as its scroll position, be saved and restored.
        id = android.R.id.list
    }

    /**
     * selectedIndex is a position in list, not an item id, so -1 or any out-of-range number
     * highlights no row.
     */
    fun submitList(selectedIndex: Int, list: List<CommunityItemUiState>) {
        // The index is stored before the list is submitted, so any bind the diff triggers already
        // uses the new selection.
        communityListAdapter.selectedIndex = selectedIndex
        communityListAdapter.submitList(list) {
            // 选中项变化不会体现在 diff 结果中，提交后整体刷新
            communityListAdapter.notifyDataSetChanged()
        }
    }


    class CommunityListAdapter(
        var selectedIndex: Int = -1,
        private val onItemClick: (Int, Boolean) -> Unit
    ) : ListAdapter<CommunityItemUiState, VHCommunity>(diffCallback) {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<CommunityItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: CommunityItemUiState,
                    newItem: CommunityItemUiState
                ): Boolean {
                    // Rows are matched across lists by id, so an inserted or moved community is
                    // animated as that same row.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: CommunityItemUiState,
                    newItem: CommunityItemUiState
                ): Boolean {
                    // Content equality uses the item's own equals, and the selection is not part
                    // of the item, so a change in selection alone never makes a row differ.
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCommunity {
            return VHCommunity(parent).apply {
                // 设置 item 的宽度
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The margins sit on the item's RecyclerView.LayoutParams, giving 12dp gaps at
                    // each side and 6dp between rows.
                    leftMargin = itemView.dpToPxInt(12f)
                    rightMargin = itemView.dpToPxInt(12f)
                    bottomMargin = itemView.dpToPxInt(6f)
                }

                // The listeners are set once per holder and read bindingAdapterPosition at click
                // time, so they report the row's current position after the list shifts, not the
                // position it was created at.
                ivNavBtn.setOnClickListener {
                    onItemClick(bindingAdapterPosition, true)
                }
                itemView.setOnClickListener {
                    onItemClick(bindingAdapterPosition, false)
                }
            }
        }

        override fun onBindViewHolder(holder: VHCommunity, position: Int) {
            getItem(position).let {
                // The highlight is decided by position alone, so with selectedIndex 2 only the
                // third row is outlined.
                holder.bind(it, position == selectedIndex)
            }
        }


    }

    /**
     * The item view is a bare LinearLayout made here, and init fills it, which is why it is cast
     * back to LinearLayout there.
     */
    class VHCommunity(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

        private val communityListItem = CommunityListItem(itemView.context).apply {
            background = GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor("#FFF7FAFF"))
                cornerRadius = dpToPx(4f)
            }
        }
        private val ivSelectedBg = ImageView(itemView.context).apply {
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                color = ColorStateList.valueOf(Color.TRANSPARENT)
                setStroke(dpToPxInt(1f), Color.parseColor("#FF3780FF"))
            }
        }
        private val ivSelected = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_street_nav_btn_s)
            visibility = View.GONE
        }
        /**
         * Children stack in the order they are added: the card at the bottom, the outline over it,
         * then the 12dp icon on top at the frame's default top-start corner.
         */
        private val frameLayout = FrameLayout(itemView.context).apply {
            addView(communityListItem, FrameLayout.LayoutParams(-1, -1))
            addView(ivSelectedBg, FrameLayout.LayoutParams(-1, -1))
            addView(
                ivSelected,
                FrameLayout.LayoutParams(dpToPxInt(12f), dpToPxInt(12f))
            )
        }
        val ivNavBtn = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_street_nav_btn)
        }

        init {
            (itemView as LinearLayout).apply {
                // Width 0 with weight 1 lets the card take all the row width left after the 52dp
                // button and its 8dp margin.
                addView(
                    frameLayout,
                    LinearLayout.LayoutParams(0, -1, 1f)
                )
                addView(
                    ivNavBtn,
                    LinearLayout.LayoutParams(dpToPxInt(52f), dpToPxInt(38f)).apply {
                        leftMargin = dpToPxInt(8f)
                    }
                )
            }
        }

        fun bind(
            itemUiState: CommunityItemUiState,
            selected: Boolean,
        ) {
            communityListItem.updateUiState(
                itemUiState.name,
                itemUiState.price,
                itemUiState.unit,
                itemUiState.trend,
                itemUiState.percentage,
            )
            // Both branches set both views because holders are reused, so a recycled row would
            // otherwise keep the previous row's highlight.
            if (selected) {
                ivSelectedBg.visibility = View.VISIBLE
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelectedBg.visibility = View.GONE
                ivSelected.visibility = View.GONE
            }
        }
    }

    /**
     * The row splits its width by the weights 100, 100 and 67, so the name, the price block and
     * the change block get about 37%, 37% and 25% of it.
     */
    class CommunityListItem(context: Context) : LinearLayout(context) {

        private val tvName = MaterialTextView(context).apply {
            includeFontPadding = false
            setTextColor(Color.parseColor("#FF111C34"))
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 1 // 最大行数
            ellipsize = TextUtils.TruncateAt.END // 文本过长时显示省略号
            // Only the left padding is changed; the other sides keep their current values.
            setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
        }
        private val tvPrice = MaterialTextView(context).apply {
            includeFontPadding = false
            setTextColor(Color.parseColor("#FF111C34"))
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        }
        private val tvUnit = MaterialTextView(context).apply {
            includeFontPadding = false
            setTextColor(Color.parseColor("#FF111C34"))
            textSize = 12f
        }
        private val ivPercent = ImageView(context)

        private val tvPercent = MaterialTextView(context).apply {
            includeFontPadding = false
            setTextColor(Color.parseColor("#FF111C34"))
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }

        init {
            // Here LayoutParams resolves to LinearLayout.LayoutParams, and -2 means WRAP_CONTENT.
            // A width of 0 leaves the weight to decide the width.
            addView(tvName, LayoutParams(0, -2, 100f))
            addView(LinearLayout(context).apply {
                addView(tvPrice, LayoutParams(-2, -2))
                addView(tvUnit,
                    LayoutParams(-2, -2).apply {
                        leftMargin = dpToPxInt(2f)
                    }
                )
                // Bottom gravity lines up the 16sp price and the 12sp unit on their lower edges.
                gravity = Gravity.BOTTOM
            }, LayoutParams(0, -2, 100f))
            addView(LinearLayout(context).apply {
                addView(
                    ivPercent,
                    LayoutParams(dpToPxInt(10f), dpToPxInt(10f))
                )
                addView(
                    tvPercent,
                    LayoutParams(-2, -2)
                )
                gravity = Gravity.CENTER_VERTICAL
            }, LayoutParams(0, -2, 67f))
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(
            name: String,
            price: String,
            unit: String,
            trend: String,
            percentage: String,
        ) {
            tvName.text = name
            tvPrice.text = price
            tvUnit.text = unit
            tvPercent.text = percentage
            // A trend of "1" picks the up icon and "2" picks the down icon. Any other value gives
            // -1, which stands for showing no icon.
            val icMarkPercent = when (trend) {
                "1" -> R.drawable.ic_street_up
                "2" -> R.drawable.ic_street_down
                else -> -1
            }
            if (icMarkPercent != -1) {
                ivPercent.setBackgroundResource(icMarkPercent)
            } else {
                // The background is cleared because the item is reused, so an arrow from an
                // earlier bind would otherwise stay visible.
                ivPercent.background = null
            }
        }

    }
}
