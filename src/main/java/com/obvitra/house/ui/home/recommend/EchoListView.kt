/*
 * A horizontal strip of removable chips, each showing a pair's second value. A tap on a chip's
 * corner close area reports that pair's first value through onXClick. The holder reports only its
 * adapter position. The adapter turns that position into a key by looking up the current item at
 * tap time, so the right key goes out even after earlier chips have been removed. Because chips
 * count as the same item when their first values match, a label change updates a chip in place.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class EchoListView(context: Context, onXClick: (String) -> Unit) : RecyclerView(context) {
  private val listAdapter =
    EchoListAdapter(onXClick)

  init {
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    adapter = listAdapter
    addItemDecoration(EchoItemDecoration())
  }

  /**
   * The given list replaces all current chips, and an empty list clears the strip.
   */
  fun submitList(list: List<Pair<String, String>>) {
    listAdapter.submitList(list)
  }

  private class VHEcho(context: Context, onXClick: (Int) -> Unit) :
    ViewHolder(FrameLayout(context)) {
    private val tvTitle: TextView
    private val ivX: ImageView
    private val space: ImageView

    init {
      tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f
        setTextColor(Color.parseColor("#FF111C34"))
        background = GradientDrawable().apply {
          cornerRadius = dpToPx(2f)
          setColor(Color.parseColor("#FFF3F4F5"))
        }
        // The grey rounded background sits inside the title itself, so the chip's visible size is
        // the text plus this padding.
        updatePadding(left = dpToPxInt(8f), right = dpToPxInt(8f), top = dpToPxInt(4f), bottom = dpToPxInt(4f))
      }
      ivX = ImageView(context)
      space = ImageView(context)
      ivX.setBackgroundResource(R.drawable.ic_tui_x)
      // Larger invisible tap area laid over the close icon
      space.setOnClickListener {
        // A tap that lands while the holder is not bound to a position sends no callback.
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onXClick(position)
      }
      (itemView as FrameLayout).apply {
        addView(tvTitle, RecyclerView.LayoutParams(
          RecyclerView.LayoutParams.WRAP_CONTENT,
          RecyclerView.LayoutParams.WRAP_CONTENT
        ).apply {
          // The right and top margins leave a 5dp gap at the top-end corner. The 10dp close icon
          // placed there then half-overlaps the chip's corner.
          rightMargin = dpToPxInt(5f)
          topMargin = dpToPxInt(5f)
          bottomMargin = dpToPxInt(5f)
        })
        addView(ivX, FrameLayout.LayoutParams(dpToPxInt(10f), dpToPxInt(10f), Gravity.END))
        // This view is added after the icon, so it is drawn on top and takes the taps. It spans
        // 20dp from the top-end corner, twice the icon's size.
        addView(space, FrameLayout.LayoutParams(dpToPxInt(20f), dpToPxInt(20f), Gravity.END))
      }
    }

    fun bind(pair: Pair<String, String>) {
      tvTitle.text = pair.second
    }
  }

  private class EchoItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      // Only chips after the first get a 6dp left gap. Position 0 gets none, and so does a view
      // that has been removed, whose position reads as -1.
      if (parent.getChildAdapterPosition(view) > 0) outRect.left = view.dpToPxInt(6f)
    }
  }

  private class EchoListAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<Pair<String, String>, VHEcho>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHEcho {
      val context = parent.context
      return VHEcho(context) {
        // The holder's position is turned into the item's first value. For example, a tap on chip
        // 1 of [("a","X"),("b","Y")] sends "b".
        onItemClick(getItem(it).first)
      }.apply {
        itemView.layoutParams =
          RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
          )
      }
    }

    override fun onBindViewHolder(holder: VHEcho, position: Int) {
      val item = getItem(position)
      holder.bind(item)
    }
  }

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
      override fun areItemsTheSame(
        oldItem: Pair<String, String>,
        newItem: Pair<String, String>
      ): Boolean {
        // Chips are matched by their first value, so a label change for the same key counts as a
        // change of content.
        return oldItem.first == newItem.first
      }

      override fun areContentsTheSame(
        oldItem: Pair<String, String>,
        newItem: Pair<String, String>
      ): Boolean {
        // Any difference in either value causes a rebind, which picks up the new label.
        return oldItem == newItem
      }
    }
  }
}
