/*
 * Spaces the grid cells of a RecyclerView by setting padding on each item view. Header rows get
 * fixed side and top padding. Goods cells get padding chosen from their column index and their row
 * (span group). hasHeader must match the adapter's content, because it shifts which row counts as
 * the first row of goods.
 */
package com.obvitra.house.ui.mall.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

class MallItemDecoration : RecyclerView.ItemDecoration() {

    var hasHeader: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.findContainingViewHolder(view)
        when (viewHolder) {
            is VHMallHeader -> {
                // Only the left, top and right padding are set, so any bottom padding the header
                // already has is kept.
                view.setPadding(dpToPxInt(view, 12f), dpToPxInt(view, 8f), dpToPxInt(view, 12f), view.paddingBottom)
            }
            is VHGoods -> {
                getItemOffsetsForGoods(outRect, view, parent, state)
            }
        }
    }

    private fun getItemOffsetsForGoods(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val itemCount = parent.adapter?.itemCount ?: return
        // If the layout manager is not a grid, or the adapter, holder or grid params are missing,
        // the method returns and the padding stays as it was.
        val viewHolder = parent.findContainingViewHolder(view) ?: return
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanSizeLookup = layoutManager.spanSizeLookup
        val span = layoutParams.spanIndex
        val spanSize = layoutManager.spanCount
        // The group index is the row number. groupTotal is the number of rows, found from the row
        // of the adapter's last item.
        val group = spanSizeLookup.getSpanGroupIndex(viewHolder.bindingAdapterPosition, spanSize)
        val groupTotal = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanSize) + 1

        // The outer edge of the grid gets 12dp and inner edges get 4.5dp. With 2 columns, column 0
        // gets 12 on the left and 4.5 on the right, and column 1 the reverse, so the two cells sit
        // 9dp apart.
        val l = when (span) {
            0 ->{
                dpToPxInt(view, 12f)
            }
            in 0 until  spanSize ->  {
                dpToPxInt(view, 4.5f)
            }
            else -> 0
        }

        val r =  when (span) {
            spanSize -1 ->{
                dpToPxInt(view, 12f)
            }
            in 0 until  spanSize ->  {
                dpToPxInt(view, 4.5f)
            }
            else -> 0
        }

        // With a header in row 0, row 1 is the first goods row and gets 12dp, and later rows get
        // 4dp. Without a header, row 0 takes that role.
        val t = if (hasHeader) {
            when (group) {
                1 -> dpToPxInt(view, 12f)
                in 1 until groupTotal -> dpToPxInt(view, 4f)
                else -> dpToPxInt(view, 0f)
            }
        } else {
            when (group) {
                0 -> dpToPxInt(view, 12f)
                in 0 until groupTotal -> dpToPxInt(view, 4f)
                else -> dpToPxInt(view, 0f)
            }

        }


        // The last row is checked first, so it always gets 12dp at the bottom, even when it is
        // also the first row. Every other row gets 4dp, so neighbouring rows end up 8dp apart.
        val b = if (hasHeader) {
            when (group) {
                groupTotal -1 -> dpToPxInt(view, 12f)
                in 1 until groupTotal -> dpToPxInt(view, 4f)
                else -> dpToPxInt(view, 0f)
            }
        } else {
            when (group) {
                groupTotal -1 -> dpToPxInt(view, 12f)
                in 0 until groupTotal -> dpToPxInt(view, 4f)
                else -> dpToPxInt(view, 0f)
            }
        }
        // The outRect that super leaves at zero is not used. The spacing lives inside the item as
        // padding, so the item's own background also fills the gaps.
        view.setPadding(l,t,r,b)
    }
}
