/*
 * Draws date section headers for a history list, and a pinned copy of the current header. Each
 * header is a 28dp white band with the bold date text and a small down-arrow icon. getItemOffsets
 * reserves 32dp above an item whose date differs from the item before it, and 12dp below an item
 * whose date differs from the item after it. onDraw paints a header into that top gap, and
 * onDrawOver pins a header for the first visible child. Every method finds the row's item in
 * HistoryListAdapter.currentList by layout position and skips rows whose holder is not VHHistory.
 * The rect, paint and font metrics are reused across all children and frames, so each draw step
 * resets the fields it uses.
 */
package com.obvitra.house.ui.my.history

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

class HistorySectionDecoration : RecyclerView.ItemDecoration() {
    /**
     * A scratch rectangle that getDecoratedBoundsWithMargins fills and that is then cut down to
     * the header band. onDraw and onDrawOver both use it.
     */
    private val outBounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val metrics = Paint.FontMetrics()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        c.save()

        parent.children.forEach { child ->
            parent.findContainingViewHolder(child) as? VHHistory ?: return@forEach

            val adapter = (parent.adapter as? HistoryListAdapter) ?: return@forEach

            // The layout position indexes currentList. At position 0, getOrNull(-1) gives null, so
            // the first item gets a header unless its own date is also null.
            val position = parent.getChildLayoutPosition(child)

            val previous = adapter.currentList.getOrNull(position - 1)
            val current = adapter.currentList.getOrNull(position)

            // A section header is drawn only where the date changes
            if (current?.date == previous?.date) {
                return@forEach
            }

            // These bounds include the decoration offsets, so top is the start of the 32dp gap
            // from getItemOffsets. Cutting the band to 28dp leaves 4dp between the band and the
            // item.
            parent.getDecoratedBoundsWithMargins(child, outBounds)

            paint.color = Color.WHITE
            outBounds.bottom = outBounds.top + child.dpToPxInt(28F)
            c.drawRect(outBounds, paint)

            // Text size must be set before measureText below, because the arrow's x position
            // depends on the measured width of the date.
            paint.textSize = child.dpToPx(12F)
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.color = Color.parseColor("#FF111C34")
            paint.getFontMetrics(metrics)

            // This moves from the band's vertical center line to the text baseline: half the
            // font's full height minus its descent. For example, with top -12 and bottom 3 the
            // offset is 7.5 - 3 = 4.5px below the 14dp center.
            val offset = (metrics.bottom - metrics.top) / 2 - metrics.bottom
            c.drawText(
                current?.date ?: "",
                outBounds.left + child.dpToPx(12F),
                outBounds.top + child.dpToPx(14F) + offset,
                paint
            )

            // The arrow is rasterised at 8dp square, placed 4dp after the date text and centered
            // vertically in the 28dp band.
            ContextCompat.getDrawable(
                child.context, R.drawable.ic_history_arrow_down
            )?.let { drawable ->
                val bitmap = drawable.toBitmap(
                    child.dpToPxInt(8F),
                    child.dpToPxInt(8F)
                )

                c.drawBitmap(
                    bitmap,
                    outBounds.left + child.dpToPx(12F) + paint.measureText(
                        current?.date ?: ""
                    ) + child.dpToPx(4F),
                    outBounds.top + (child.dpToPx(28F) - bitmap.height) / 2,
                    null
                )
            }
        }

        c.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        c.save()
        parent.children.forEachIndexed { index, child ->
            parent.findContainingViewHolder(child) as? VHHistory ?: return@forEachIndexed

            val adapter = (parent.adapter as? HistoryListAdapter) ?: return@forEachIndexed

            parent.getDecoratedBoundsWithMargins(
                child,
                outBounds
            )

            val position = parent.getChildLayoutPosition(child)

            val current = adapter.currentList.getOrNull(position)
            // Despite its name, before holds the item after current, so this tells whether the
            // first visible item ends its date group.
            val before = adapter.currentList.getOrNull(position + 1)

            // Only the first visible child gets the sticky header
            if (index != 0) {
                return@forEachIndexed
            }

            // When the first visible item is the last of its date group, the band's bottom is
            // min(28dp, that child's decorated bottom), so the band slides up as the item scrolls
            // away. For example, if 28dp is 56px and the bottom is 20px, the band runs from -36 to
            // 20.
            if (current?.date != before?.date) {
                "outBounds==${child.bottom} ${outBounds.toShortString()}".also { println(it) }
                outBounds.bottom =
                    minOf(child.dpToPxInt(28F), outBounds.bottom)
                outBounds.top = outBounds.bottom - child.dpToPxInt(28F)
                "outBounds=-${outBounds.toShortString()}".also { println(it) }

                paint.color = Color.WHITE
                c.drawRect(
                    outBounds,
                    paint
                )
            } else {
                // Otherwise the band runs from the RecyclerView's top value down to 28dp, and left
                // and right stay as in the child's bounds.
                outBounds.bottom = child.dpToPxInt(28F)
                outBounds.top = parent.top
                paint.color = Color.WHITE
                c.drawRect(
                    outBounds,
                    paint
                )
            }

            paint.textSize = child.dpToPx(12F)
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.color = Color.parseColor("#FF111C34")
            paint.getFontMetrics(metrics)

            val offset = (metrics.bottom - metrics.top) / 2 - metrics.bottom

            // The label and arrow are placed relative to the band's top, so they move up together
            // with a sliding band.
            c.drawText(
                current?.date ?: "",
                outBounds.left + child.dpToPx(12F),
                outBounds.top + child.dpToPx(14F) + offset,
                paint
            )

            ContextCompat.getDrawable(
                child.context,
                R.drawable.ic_history_arrow_down
            )?.let { drawable ->
                val bitmap = drawable.toBitmap(
                    child.dpToPxInt(8F),
                    child.dpToPxInt(8F)
                )

                c.drawBitmap(
                    bitmap,
                    outBounds.left + child.dpToPx(12F) + paint.measureText(
                        current?.date ?: ""
                    ) + child.dpToPx(4F),
                    outBounds.top + (child.dpToPx(28F) - bitmap.height) / 2,
                    null
                )
            }

            return
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only VHHistory rows get offsets; the 32dp top gap holds the 28dp band that onDraw
        // paints.
        parent.findContainingViewHolder(view) as? VHHistory ?: return

        val adapter = (parent.adapter as? HistoryListAdapter) ?: return

        val position = parent.getChildLayoutPosition(view)

        val previous = adapter.currentList.getOrNull(position - 1)
        val current = adapter.currentList.getOrNull(position)
        val next = adapter.currentList.getOrNull(position + 1)

        // The first item of each date group gets the header gap. Two null dates count as equal, so
        // they do not start a new group.
        if (current?.date != previous?.date) {
            outRect.top = view.dpToPxInt(32F)
        }

        // The last item of each group, including the final item in the list, gets a 12dp gap below
        // it.
        if (current?.date != next?.date) {
            outRect.bottom = view.dpToPxInt(12F)
        }
    }
}
