/*
 * Shows one column of districts: a fixed "不限" entry standing for index -1, followed by a
 * RecyclerView of the given labels. Both sit in a vertical layout inside a NestedScrollView, so
 * the column scrolls as one. updateState is the only way data comes in; it styles the header and
 * passes the index and list to the adapter. Taps on the header or on an unselected row report an
 * index through onValueChange. The column keeps no selection of its own, so highlights change only
 * when the owner calls updateState again.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 区县选择(列表)
 */
internal class DistrictList(
    context: Context,
    onValueChange: (Int) -> Unit,
) : NestedScrollView(context) {
    /**
     * The header row reuses the same item view as the list rows, so both share one look.
     */
    private val districtListItem: DistrictListItem =
        DistrictListItem(context)

    private val districtRecyclerView: DistrictRecyclerView =
        DistrictRecyclerView(context) {
            onValueChange(it)
        }

    fun updateState(
        selectedIndex: Int,
        list: List<Pair<String, String>>,
    ) {
        // The header is highlighted exactly when no district is chosen.
        this.districtListItem.updateState("不限", selectedIndex == -1)
        this.districtRecyclerView.updateState(selectedIndex, list)
    }

    init {
        // The header always reports -1, even when it is already selected; list rows instead skip
        // the callback for the selected row.
        this.districtListItem.setOnClickListener {
            onValueChange(-1)
        }

        LinearLayout(context)
            .apply {
                // Both children take their natural height, and the scroll view around them
                // provides the scrolling.
                addView(this@DistrictList.districtListItem, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                addView(this@DistrictList.districtRecyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                orientation = LinearLayout.VERTICAL
            }
            .also { layout ->
                addView(layout, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
    }

    /**
     * 区县选择(项目)
     */
    private class DistrictListItem(context: Context) : FrameLayout(context) {
        private val tvLabel: MaterialTextView =
            MaterialTextView(context)

        /**
         * Every call re-applies all text and background styling, because a recycled row may still
         * carry the previous row's state. Selected rows get bold text plus their own text color
         * and background; other rows get the default face and the other pair of colors.
         */
        fun updateState(
            district: String,
            selected: Boolean,
        ) {
            this.isSelected = selected
            this.tvLabel.includeFontPadding = false
            this.tvLabel.text = district
            this.tvLabel.textSize = 14F
            this.tvLabel.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            this.tvLabel.setTextColor(if (selected) Color.parseColor("#FF3780FF") else Color.parseColor("#FF111C34"))
            this.background = ColorDrawable(if (selected) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FFF3F4F5"))
        }

        init {
            addView(this.tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // Padding is 16dp on the sides and 12dp top and bottom, converted to pixels by
            // dpToPxInt.
            setPadding(dpToPxInt(16F), dpToPxInt(12F), dpToPxInt(16F), dpToPxInt(12F))
        }
    }

    /**
     * 区县选择(列表)
     */
    private class DistrictRecyclerView(
        context: Context,
        onValueChange: (Int) -> Unit,
    ) : RecyclerView(context) {
        private val districtListAdapter: DistrictListAdapter

        fun updateState(
            selectedIndex: Int,
            list: List<Pair<String, String>>,
        ) {
            this.districtListAdapter.selectedIndex = selectedIndex
            this.districtListAdapter.submitList(list)
            // DiffUtil compares only the pairs, so a new selection over the same list would not
            // rebind any row. notifyDataSetChanged forces every row to restyle. For example,
            // moving from index 1 to 3 with unchanged labels redraws both rows.
            this.districtListAdapter.notifyDataSetChanged()
        }

        init {
            districtListAdapter =
                DistrictListAdapter(
                    selectedIndex = -1,
                    onValueChange = {
                        onValueChange(it)
                    },
                )

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this.districtListAdapter
            // Nested scrolling is turned off so that scrolling is left to the outer
            // NestedScrollView.
            isNestedScrollingEnabled = false
        }

        /**
         * The holder is always built around a DistrictListItem, which is why the cast in
         * updateState holds.
         */
        private class DistrictHolder(parent: ViewGroup) : ViewHolder(DistrictListItem(parent.context)) {

            fun updateState(
                district: String,
                selected: Boolean,
            ) {
                (this.itemView as DistrictListItem).updateState(district, selected)
            }
        }

        /**
         * selectedIndex is read only while binding and handling clicks;
         * DistrictRecyclerView.updateState sets it before each submitList.
         */
        private class DistrictListAdapter(
            var selectedIndex: Int,
            private val onValueChange: (Int) -> Unit,
        ) : ListAdapter<Pair<String, String>, DistrictHolder>(diffCallback) {
            companion object {
                val diffCallback =
                    object : DiffUtil.ItemCallback<Pair<String, String>>() {
                        // Both checks use whole-pair equality, so an item whose strings change is
                        // treated as removed and re-added rather than updated in place.
                        override fun areItemsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>,
                        ): Boolean = oldItem == newItem

                        override fun areContentsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>,
                        ): Boolean = oldItem == newItem
                    }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): DistrictHolder =
                DistrictHolder(parent)
                    .also { holder ->
                        holder.itemView.layoutParams =
                            RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT,
                            )

                        holder.itemView.setOnClickListener {
                            // The position is read at click time because a holder is reused for
                            // different positions. Tapping the row that is already highlighted
                            // sends nothing.
                            if (holder.bindingAdapterPosition != this@DistrictListAdapter.selectedIndex) {
                                this@DistrictListAdapter.onValueChange(holder.bindingAdapterPosition)
                            }
                        }
                    }

            override fun onBindViewHolder(
                holder: DistrictHolder,
                position: Int,
            ) {
                // The visible label is the second string of each pair.
                val item = this.getItem(position)
                holder.updateState(item.second, position == this.selectedIndex)
            }
        }
    }
}
