/*
 * Builds a white rounded card that shows a header row (title, a "more" label and a small arrow
 * icon) above a vertical list of dated entries, drawn over a background image. Callers push data
 * only through updateUiState, which passes it down to DongTaiLayout; that layout sets the header
 * texts and hands the list to a RecyclerView-backed ListAdapter that diffs it. Each row is a
 * FrameLayout wrapping a DongTaiItemView. The item decoration depends on that nesting to place a
 * dot beside each row's date. The only callback, onDongTaiMoreClick, fires when the header row is
 * tapped.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.DongTaiUiState.ItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class DongTaiView(
    context: Context,
    onDongTaiMoreClick: () -> Unit,
) : MaterialCardView(context) {

    /**
     * Added first, so it is drawn beneath the content; with no image source, its wrap-content
     * height comes from the background drawable's minimum height.
     */
    private val ivBg: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val dongTaiLayout = DongTaiLayout(
        context,
        onDongTaiMoreClick,
    )

    init {
        addView(ivBg, FrameLayout.LayoutParams(-1, -2))
        // The content sits over the background image with 12dp side insets, 16dp above and 20dp
        // below, so the card's height follows the list plus these margins.
        addView(
            dongTaiLayout,
            FrameLayout.LayoutParams(-1, -2).apply {
                leftMargin = dpToPxInt(12f)
                topMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(12f)
                bottomMargin = dpToPxInt(20f)
            }
        )
        // A zero stroke width and a white background leave only the rounded 6dp corners to outline
        // the card.
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    /**
     * The single entry point for data; resId is a drawable resource for the header arrow, and list
     * replaces the previous entries through a diff.
     */
    fun updateUiState(
        title: String,
        more: String,
        resId: Int,
        list: List<ItemUiState>,
    ) {
        dongTaiLayout.updateUiState(title, more, resId, list)
    }

    /**
     * Stacks the header row, a fixed 8dp gap and the entry list vertically.
     */
    private class DongTaiLayout(
        context: Context,
        onDongTaiMoreClick: () -> Unit,
    ) : LinearLayout(context) {
        private val titleMoreView = TitleMoreView(context).apply {
            // The whole header row is the click target, not just the "more" text or the arrow.
            setOnClickListener { onDongTaiMoreClick() }
        }
        private val dongTaiListView = DongTaiListView(context).apply {
            // Turned off so the list's scrolling does not take part in nested scrolling and is
            // left to an enclosing scroll container; with wrap-content height it lays out every
            // row.
            setNestedScrollingEnabled(false)
        }

        init {
            addView(titleMoreView, LayoutParams(-1, -2))
            addView(Space(context), LayoutParams(-1, dpToPxInt(8f)))
            addView(dongTaiListView, LayoutParams(-1, -2))
            orientation = VERTICAL
        }

        fun updateUiState(
            title: String,
            more: String,
            resId: Int,
            list: List<ItemUiState>,
        ) {
            titleMoreView.updateUiState(title, more, resId)
            dongTaiListView.submitList(list)
        }

        /**
         * Puts the title at the start and a "more" label plus arrow at the end of one row.
         */
        private class TitleMoreView(context: Context) : LinearLayout(context) {
            private val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 18f
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextColor(Color.parseColor("#FF111C34"))
            }

            private val tvMore = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#FF858C9C"))
            }

            private val ivArrow = ImageView(context)

            init {
                val layout = LinearLayout(context).apply {
                    addView(tvMore, LayoutParams(-2, -2))
                    addView(Space(context), LayoutParams(dpToPxInt(2f), -2))
                    addView(
                        ivArrow, LayoutParams(
                            dpToPxInt(12f),
                            dpToPxInt(12f)
                        )
                    )
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(tvTitle, LayoutParams(-2, -2))
                // This zero-width, weight-1 spacer takes all leftover width, which pushes the
                // label-and-arrow group to the far end.
                addView(Space(context), LayoutParams(0, -2, 1f))
                addView(layout, LayoutParams(-2, -2))
                // Bottom gravity lines the 12sp label group up with the bottom of the larger 18sp
                // title rather than its top.
                gravity = Gravity.BOTTOM
            }

            fun updateUiState(title: String, more: String, resId: Int) {
                tvTitle.text = title
                tvMore.text = more
                // Set as a background, the drawable is stretched to the fixed 12dp by 12dp box.
                ivArrow.setBackgroundResource(resId)
            }
        }
    }

    /**
     * Vertical, non-reversed list of entries with a dot and a left inset supplied by
     * DongTaiItemDecoration.
     */
    private class DongTaiListView(context: Context) : RecyclerView(context) {

        private val listAdapter = DongTaiListAdapter()

        init {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = listAdapter
            addItemDecoration(DongTaiItemDecoration())
        }

        /**
         * ListAdapter diffs the new list against the current one off the main thread, so the
         * passed list should not be changed after it is submitted.
         */
        fun submitList(list: List<ItemUiState>) {
            listAdapter.submitList(list)
        }

        private class DongTaiItemDecoration : ItemDecoration() {

            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#FF3780FF")
            }
            private val outBounds = Rect()

            // Draws a dot level with the first line (the date) of each item.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
                c.save()
                parent.children.forEach { v ->
                    if (v is FrameLayout) {
                        // The decoration assumes each row is a FrameLayout whose first child is a
                        // LinearLayout whose first child is the date text; reordering
                        // DongTaiItemView's children moves the dot to another view.
                        val container = v.getChildAt(0)
                        if (container is LinearLayout) {
                            parent.getDecoratedBoundsWithMargins(v, outBounds)
                            val textView = container.getChildAt(0)
                            // The centre is 3dp from the left edge with a 3dp radius, so the dot
                            // touches x=0 inside the 18dp left inset; vertically it is centred on
                            // the date, e.g. a row at top 200px with a 40px date gives y = 220.
                            c.drawCircle(
                                container.dpToPx(3f),
                                v.top + textView.height / 2f,
                                container.dpToPx(3f),
                                paint
                            )
                        }
                    }
                }
                c.restore()
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row but the first gets a 20dp gap above it; a row no longer in the adapter
                // reports position -1 and gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(20f)
                }
                // Each row is shifted 18dp right, leaving the column where onDraw paints the dots.
                outRect.left = view.dpToPxInt(18f)
            }
        }

        private class DongTaiListAdapter : ListAdapter<ItemUiState, VHDongTai>(UiModelComparator) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDongTai {
                return VHDongTai(parent).apply {
                    // The FrameLayout root has no params of its own, so it is given full width and
                    // wrap-content height to span the list.
                    itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            override fun onBindViewHolder(holder: VHDongTai, position: Int) {
                getItem(position).let { item ->
                    holder.bind(item)
                }
            }
        }

        /**
         * Wraps the entry view in a FrameLayout, which is the row type the decoration checks for.
         */
        private class VHDongTai(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
            private val dongTaiItemView = DongTaiItemView(itemView.context)

            init {
                (itemView as FrameLayout).addView(
                    dongTaiItemView,
                    RecyclerView.LayoutParams(-1, -2)
                )
            }

            fun bind(itemUiState: ItemUiState) {
                dongTaiItemView.updateUiState(
                    itemUiState.date,
                    itemUiState.title,
                    itemUiState.desc,
                )
            }
        }

        /**
         * Both checks use equals, so an entry whose fields change is not treated as the same item;
         * it is removed and inserted rather than rebound in place.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<ItemUiState>() {
            override fun areItemsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                return oldItem == newItem
            }

        }

        /**
         * Shows a date, an optional bold title and a description of up to two lines, stacked
         * vertically.
         */
        private class DongTaiItemView(context: Context) : LinearLayout(context) {
            private val tvDate: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#FF515A6B"))
            }

            private val tvTitle: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14f
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextColor(Color.parseColor("#FF111C34"))
            }

            private val tvDesc: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14f
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#FF515A6B"))
                // Adds 7dp between lines, and text beyond the second line ends with an ellipsis.
                setLineSpacing(dpToPx(7f), 1f)
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }

            init {
                addView(tvDate, LayoutParams(-1, -2))
                addView(tvTitle, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(10f) })
                addView(tvDesc, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(10f) })
                orientation = VERTICAL
            }

            fun updateUiState(date: String, title: String, desc: String) {
                tvDate.text = date
                tvTitle.text = title
                tvDesc.text = desc
                // GONE also drops the title's 10dp top margin, so with an empty title the
                // description sits 10dp under the date; the date and description stay visible even
                // when empty.
                tvTitle.visibility = if (title.isNotEmpty()) VISIBLE else GONE
            }
        }
    }
}
