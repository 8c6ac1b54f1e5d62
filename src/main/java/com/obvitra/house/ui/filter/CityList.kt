/*
 * Shows a scrollable column of district names in which one row is drawn as selected. updateState
 * passes a selected position and a list of string pairs down to a RecyclerView adapter, which
 * displays each pair's second value. Tapping a row other than the selected one reports its
 * position through onValueChange. The adapter never moves the highlight on its own, so the caller
 * must call updateState again for the selection to change.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CityList(
    context: Context,
    onValueChange: (Int) -> Unit,
) : NestedScrollView(context) {
    fun updateState(
        selectedIndex: Int,
        list: List<Pair<String, String>>,
    ) {
        cityRecyclerView.updateState(selectedIndex, list)
    }

    private val cityListItem = CityListItem(context)

    private val cityRecyclerView = CityRecyclerView(context, onValueChange)

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The RecyclerView wraps its content inside this
     * scroll view, so the outer NestedScrollView does the scrolling.
     */
    init {
        val linearLayout = LinearLayout(context).apply {
            addView(cityListItem, LinearLayout.LayoutParams(-1, -2))
            addView(cityRecyclerView, LinearLayout.LayoutParams(-1, -2))
            orientation = LinearLayout.VERTICAL
        }
        addView(linearLayout, LayoutParams(-1, -2))
        setBackgroundColor(Color.parseColor("#FFEDEFF2"))
        cityListItem.isVisible = false
    }

    private class CityListItem(
        context: Context,
    ) : FrameLayout(context) {
        fun updateState(
            district: String,
            selected: Boolean,
        ) {
            // isSelected updates the view's selected drawable state. The text, font and background
            // colours below are also set by hand on every bind, so a recycled row never keeps the
            // previous row's look.
            this.isSelected = selected
            tvLabel.includeFontPadding = false
            tvLabel.text = district
            tvLabel.textSize = 14f
            tvLabel.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            tvLabel.setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
            background = ColorDrawable(Color.parseColor(if (selected) "#FFFFFFFF" else "#FFEDEFF2"))
        }

        private val tvLabel = MaterialTextView(context)

        init {
            addView(tvLabel, LayoutParams(-2, -2))
            // The padding is 16dp on the sides and 12dp on the top and bottom, converted to pixels
            // for the current screen density.
            setPadding(dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f))
        }
    }

    private class CityRecyclerView(
        context: Context,
        onValueChange: (Int) -> Unit,
    ) : RecyclerView(context) {
        fun updateState(
            selectedIndex: Int,
            list: List<Pair<String, String>>,
        ) {
            // The index is set before the list is submitted. notifyDataSetChanged is needed
            // because the diff compares only the pairs: a change of selection with the same items
            // produces no diff, and ListAdapter ignores the same list instance, so without it the
            // rows would never rebind.
            cityListAdapter.selectedIndex = selectedIndex
            cityListAdapter.submitList(list)
            cityListAdapter.notifyDataSetChanged()
        }

        /**
         * The initial -1 matches no position, so no row is selected until updateState is called.
         */
        private val cityListAdapter = CityListAdapter(-1, onValueChange)

        init {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = cityListAdapter
            // Nested scrolling is turned off so that fling and drag gestures go to the parent
            // NestedScrollView.
            isNestedScrollingEnabled = false
        }

        private class CityHolder(
            parent: ViewGroup,
        ) : ViewHolder(CityListItem(context = parent.context)) {
            /**
             * itemView is the CityListItem created in the constructor, so this cast matches what
             * was built.
             */
            fun updateState(district: String, selected: Boolean) {
                (itemView as CityListItem).updateState(district, selected)
            }
        }

        private class CityListAdapter(
            selectedIndex: Int,
            private val onValueChange: (Int) -> Unit,
        ) : ListAdapter<Pair<String, String>, CityHolder>(diffCallback) {

            companion object {
                /**
                 * Both checks use the equality of the whole pair. An entry whose first or second
                 * value changes is treated as a removal plus an insertion, not as an update in
                 * place.
                 */
                val diffCallback =
                    object : DiffUtil.ItemCallback<Pair<String, String>>() {
                        override fun areItemsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>,
                        ) = oldItem == newItem

                        override fun areContentsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>,
                        ) = oldItem == newItem
                    }
            }

            /**
             * This is a plain mutable field with no notification. Changing it alone does not
             * redraw anything, which is why updateState follows it with a refresh.
             */
            var selectedIndex: Int = selectedIndex

            override fun onBindViewHolder(holder: CityHolder, position: Int) {
                // Only the second value of the pair is shown. With selectedIndex 2, the row at
                // position 2 is bold and highlighted, and every other row is drawn in the normal
                // style.
                holder.updateState(
                    district = getItem(position).second,
                    selected = position == selectedIndex,
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): CityHolder {
                return CityHolder(parent).apply {
                    // Inside this RecyclerView subclass, LayoutParams is
                    // RecyclerView.LayoutParams: full width and wrapped height.
                    itemView.layoutParams = LayoutParams(-1, -2)
                    itemView.setOnClickListener {
                        // The position is read when the row is tapped, not when the holder is
                        // created, so it reflects the row's current place in the list. Tapping the
                        // row that is already selected does nothing.
                        if (bindingAdapterPosition != selectedIndex) {
                            onValueChange(bindingAdapterPosition)
                        }
                    }
                }
            }
        }
    }
}
