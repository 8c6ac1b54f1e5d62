/*
 * A single-choice district picker that scrolls as one piece: a fixed "不限" row sits above a list of
 * districts, and both report taps through the one onValueChange callback, where -1 stands for the
 * fixed row and any other value is a list position. The view keeps no selection of its own. The
 * caller must pass the chosen index and the list back into updateState, and only then do the fixed
 * row and the list rows redraw. A selected row shows bold blue text on white, and any other row
 * shows plain dark text on grey.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class DistrictList(context: Context, onValueChange: (Int) -> Unit) : NestedScrollView(context) {
  private val districtListItem: DistrictListItem
  private val districtRecyclerView: DistrictRecyclerView

  init {
    districtListItem = DistrictListItem(context)
    // Tapping the fixed row always sends -1, even when it is already selected. List rows skip a
    // tap on the row that is already chosen.
    districtListItem.setOnClickListener {
      onValueChange(-1)
    }
    districtRecyclerView = DistrictRecyclerView(context) {
      onValueChange.invoke(it)
    }
    val box = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      addView(
        districtListItem,
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        )
      )
      addView(
        districtRecyclerView,
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        )
      )
    }
    // The inner box wraps its content height, so the whole stack grows with the list and the
    // NestedScrollView scrolls it.
    addView(
      box,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
    )
  }

  /**
   * An index of -1 highlights only the fixed row. An index of 0 or more highlights that list row
   * and clears the fixed row. An index past the end of the list highlights nothing.
   */
  fun updateState(selectedIndex: Int, list: List<Pair<String, String>>) {
    districtListItem.updateState("不限", selectedIndex == -1)
    districtRecyclerView.updateState(selectedIndex, list)
  }

  private class DistrictRecyclerView(context: Context, onValueChange: (Int) -> Unit) :
    RecyclerView(context) {
    /**
     * The adapter starts at -1, so no list row is highlighted before the first updateState.
     */
    private val districtListAdapter = DistrictListAdapter(-1, onValueChange)

    init {
      layoutManager = LinearLayoutManager(context, VERTICAL, false)
      adapter = districtListAdapter
      // With nested scrolling off, a drag scrolls the outer NestedScrollView instead of this list
      // on its own.
      isNestedScrollingEnabled = false
    }

    fun updateState(selectedIndex: Int, list: List<Pair<String, String>>) {
      districtListAdapter.selectedIndex = selectedIndex
      districtListAdapter.submitList(list)
      // If the list is equal to the old one, the diff finds no change and rebinds nothing. For
      // example, moving the selection from 0 to 2 with the same districts would leave the old
      // highlight. This full rebind makes every row read the new selectedIndex.
      districtListAdapter.notifyDataSetChanged()
    }

    private class DistrictHolder(parent: ViewGroup) :
      ViewHolder(DistrictListItem(parent.context)) {
      fun updateState(district: String, selected: Boolean) {
        (itemView as DistrictListItem).updateState(district, selected)
      }
    }

    private class DistrictListAdapter(
      var selectedIndex: Int,
      private val onValueChange: (Int) -> Unit
    ) :
      ListAdapter<Pair<String, String>, DistrictHolder>(diffCallback) {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictHolder {
        return DistrictHolder(parent).apply {
          itemView.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
          itemView.setOnClickListener {
            // A tap on the row that is already selected sends nothing.
            if (bindingAdapterPosition != selectedIndex)
              onValueChange.invoke(bindingAdapterPosition)
          }
        }
      }

      override fun onBindViewHolder(holder: DistrictHolder, position: Int) {
        // The row shows the pair's second value. The first value plays no part here.
        holder.updateState(getItem(position).second, position == selectedIndex)
      }

      companion object {
        /**
         * Both checks compare whole pairs. A district whose label changes therefore counts as one
         * removal plus one insertion, not as an update in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
          override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
          ): Boolean {
            return oldItem == newItem
          }

          override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
          ): Boolean {
            return oldItem == newItem
          }

        }
      }
    }
  }

  private class DistrictListItem(context: Context) : FrameLayout(context) {
    private val tvLabel = MaterialTextView(context)

    init {
      addView(
        tvLabel,
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
      )
      updatePadding(
        left = dpToPxInt(16f),
        right = dpToPxInt(16f),
        top = dpToPxInt(12f),
        bottom = dpToPxInt(12f)
      )
    }

    fun updateState(district: String, selected: Boolean) {
      // This sets the view's selected state alongside the colours and typeface set below.
      isSelected = selected
      tvLabel.apply {
        // All text styling is set again on every update, so a reused row never keeps the look of a
        // previous binding.
        includeFontPadding = false
        text = district
        textSize = 14f
        typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
      }
      // Each call puts a new ColorDrawable in place of the current background.
      background = ColorDrawable(Color.parseColor(if (selected) "#FFFFFFFF" else "#FFF3F4F5"))
    }
  }
}
