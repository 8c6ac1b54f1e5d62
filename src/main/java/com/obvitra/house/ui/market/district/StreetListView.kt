/*
 * Shows street rows in a vertical RecyclerView whose ListAdapter diffs each submitted list and
 * reuses row views. Each row is a VHStreet, a padded, rounded FrameLayout that wraps a
 * StreetListItem. That item lays out the name, the price with its unit, and a trend icon with a
 * percentage in three weighted columns. Lists arrive through submitList, the adapter calls bind
 * for each visible position, and bind pushes five string fields into the row's views. Taps go
 * through a listener set once per holder, which reads the holder's current adapter position and
 * passes it to the constructor's onItemClick.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class StreetListView(
    context: Context,
    onItemClick: (position: Int) -> Unit
) : RecyclerView(context) {
    private val streetListAdapter = StreetListAdapter(onItemClick)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = streetListAdapter
        // Views without an id take no part in saved-state restore, so this id lets the list's
        // scroll position survive re-creation.
        id = android.R.id.list
    }

    fun submitList(list: List<DistrictDetailViewModel.ItemUiState>) {
        streetListAdapter.submitList(list)
    }

    /**
     * The item view is a bare FrameLayout created here, which is why the init block can cast
     * itemView back to FrameLayout.
     */
    class VHStreet(parent: ViewGroup) : ViewHolder(
        FrameLayout(parent.context)
    ) {
        private val street: StreetListItem

        init {
            val context = itemView.context
            street = StreetListItem(context)

            with(itemView as FrameLayout) {
                addView(street, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                with(itemView) {
                    // Only top and bottom padding change; left and right keep the FrameLayout's
                    // existing padding, so the horizontal inset comes from the item margins set in
                    // onCreateViewHolder.
                    val topPadding = itemView.dpToPxInt(12f)
                    val bottomPadding = itemView.dpToPxInt(12f)
                    setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
                }

                background = GradientDrawable().apply {
                    color = ColorStateList.valueOf("#FFF7FAFF".toColorInt())
                    cornerRadius = itemView.dpToPx(4f)
                }

            }
        }

        /**
         * Called on every bind, including on recycled holders, so every field is overwritten each
         * time and no value from a previous row can remain.
         */
        fun bind(itemUiState: DistrictDetailViewModel.ItemUiState) {
            street.updateUiState(
                itemUiState.name, itemUiState.price,
                itemUiState.unit, itemUiState.trend,
                itemUiState.percentage
            )
        }
    }

    class StreetListItem(context: Context) : LinearLayout(context) {
        private val tvName: TextView
        private val tvPrice: TextView
        private val tvUnit: TextView
        private val ivPercent: ImageView
        private val tvPercent: TextView

        init {
            tvName = run {
                val view = MaterialTextView(context).apply {
                    includeFontPadding = false
                    setTextColor("#FF111C34".toColorInt())
                    textSize = 14f
                    typeface = Typeface.DEFAULT_BOLD
                    // Long names stay on one line and are cut with an ellipsis inside the name
                    // column, so a long name never wraps into a taller row.
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                with(view) {
                    val leftPadding = view.dpToPxInt(12f)
                    setPadding(
                        leftPadding,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
                view
            }

            tvPrice = run {
                val view = MaterialTextView(context).apply {
                    includeFontPadding = false
                    setTextColor("#FF111C34".toColorInt())
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                }
                view
            }

            tvUnit = run {
                val textView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    setTextColor("#FF111C34".toColorInt())
                    textSize = 12f
                }
                textView
            }

            ivPercent = run {
                // Shows its icon as a background, so the drawable is stretched to the 10x10dp box
                // the percent layout gives it.
                val imageView = ImageView(context)
                imageView
            }

            tvPercent = run {
                val textView = MaterialTextView(context).apply {
                    includeFontPadding = false
                    setTextColor("#FF111C34".toColorInt())
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                }
                textView
            }

            run {
                val priceLayout = LinearLayout(context).apply {
                    run {
                        val width = LayoutParams.WRAP_CONTENT
                        addView(tvPrice, LayoutParams(width, WRAP_CONTENT))
                    }

                    run {
                        val view = tvUnit
                        val leftMargin = this.dpToPxInt(2f)

                        val layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            .apply {
                                this.leftMargin = leftMargin
                            }

                        addView(view, layoutParams)
                    }

                    // Bottom gravity lines the 12sp unit up with the bottom of the taller 16sp
                    // price instead of its top.
                    gravity = Gravity.BOTTOM
                }

                val percentLayout = LinearLayout(context).apply {
                    val width = this.dpToPxInt(10f)
                    val height = this.dpToPxInt(10f)
                    val layoutParams = LayoutParams(width, height)
                    addView(ivPercent, layoutParams)

                    addView(tvPercent, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

                    gravity = Gravity.CENTER_VERTICAL
                }

                run {
                    // With zero widths, the three columns split the row's width by weight alone:
                    // 140, 112 and 75 out of 327. On a 327px-wide row, the name gets 140px, the
                    // price 112px and the percentage 75px.
                    val layoutParams = LayoutParams(0, WRAP_CONTENT, 140f)
                    addView(tvName, layoutParams)
                }

                run {
                    val layoutParams = LayoutParams(0, WRAP_CONTENT, 112f)
                    addView(priceLayout, layoutParams)
                }

                run {
                    val layoutParams = LayoutParams(0, WRAP_CONTENT, 75f)
                    addView(percentLayout, layoutParams)
                }
            }

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(
            name: String, price: String, unit: String,
            trend: String, percentage: String
        ) {
            tvName.text = name
            tvPrice.text = price
            tvUnit.text = unit
            with(tvPercent) {
                text = percentage
            }

            // "1" shows the up icon, "2" the down icon, anything else clears it
            @DrawableRes val iconIdRes = when (trend) {
                "1" -> R.drawable.ic_street_up
                "2" -> R.drawable.ic_street_down
                else -> -1
            }

            // Clearing the background matters because holders are reused. Without it, a row whose
            // trend is neither value would keep the arrow of the row that last used this holder.
            if (iconIdRes != -1) ivPercent.setBackgroundResource(iconIdRes)
            else ivPercent.background = null
        }
    }

    /**
     * Holds the displayed list and computes differences between submissions with diffCallback; the
     * one onItemClick is shared by all holders.
     */
    class StreetListAdapter(
        private val onItemClick: (position: Int) -> Unit
    ) : ListAdapter<DistrictDetailViewModel.ItemUiState, VHStreet>(diffCallback) {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<DistrictDetailViewModel.ItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: DistrictDetailViewModel.ItemUiState,
                    newItem: DistrictDetailViewModel.ItemUiState
                ): Boolean {
                    // Rows are matched by id, so a changed name or price under the same id counts
                    // as an update of that row rather than a removal and an insertion.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DistrictDetailViewModel.ItemUiState,
                    newItem: DistrictDetailViewModel.ItemUiState
                ): Boolean {
                    // Uses equals on the whole item; when it reports a difference for a matched
                    // id, that row is rebound with the new values.
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VHStreet {
            return VHStreet(parent).apply {
                val layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    .apply {
                        // The 12dp side margins and 6dp bottom margin inset each card from the
                        // list edges and leave a gap between consecutive cards.
                        val leftMargin = itemView.dpToPxInt(12f)
                        val rightMargin = itemView.dpToPxInt(12f)
                        val bottomMargin = itemView.dpToPxInt(6f)
                        this.leftMargin = leftMargin
                        this.rightMargin = rightMargin
                        this.bottomMargin = bottomMargin
                    }

                itemView.layoutParams = layoutParams

                // The listener is set once per holder, not on each bind, so the position has to be
                // read when the tap happens.
                itemView.setOnClickListener {
                    // Read at tap time, so it follows moves made by later diffs. While an update
                    // is pending it can be RecyclerView.NO_POSITION (-1), which reaches
                    // onItemClick unchanged.
                    val position = bindingAdapterPosition
                    onItemClick.invoke(position)
                }
            }
        }

        override fun onBindViewHolder(
            holder: VHStreet,
            position: Int
        ) {
            // getItem returns the entry from the list most recently applied by the differ.
            val item = getItem(position)
            holder.bind(item)
        }
    }
}
