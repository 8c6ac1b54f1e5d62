/*
 * Shows a white, rounded vertical list of search results, each row holding a type label, a title
 * with the keyword tinted, a subtitle and a check icon. Rows arrive through submitList and are
 * diffed by ListAdapter using diffCallback. Selection is kept apart from the rows as a set of
 * items and matched by id at bind time, so updateSelectedIndex rebinds every row. Taps only pass
 * the item to onItemClick; the view never changes selection itself.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.SearchListItemBinding
import com.obvitra.house.ui.state.SearchListItemState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

class SearchListView(context: Context, onItemClick: (item: SearchListItemState) -> Unit) :
    RecyclerView(context) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<SearchListItemState> = object : DiffUtil.ItemCallback<SearchListItemState>() {
            override fun areItemsTheSame(
                oldItem: SearchListItemState,
                newItem: SearchListItemState
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SearchListItemState,
                newItem: SearchListItemState
            ): Boolean = oldItem == newItem
        }
    }

    private class DividerItemDecoration : ItemDecoration() {
        private val outBounds = Rect()
        private val paint: Paint = Paint()

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
            super.onDrawOver(c, parent, state)
            c.save()
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                // Skipping child 0 draws a line on the top edge of each later child, giving
                // separators between rows and none above the first visible row; i is the on-screen
                // child index, not the list position.
                if (i > 0) {
                    val child: View = parent.getChildAt(i)
                    parent.getDecoratedBoundsWithMargins(child, outBounds)
                    paint.color = Color.parseColor("#FFE2E4EA")
                    c.drawLine(
                        outBounds.left.toFloat(), outBounds.top.toFloat(),
                        outBounds.right.toFloat(), outBounds.top.toFloat(), paint
                    )
                }
            }
            c.restore()
        }
    }

    private class VHSearch(context: Context) :
        ViewHolder(
            FrameLayout(context)
        ) {

        private val binding: SearchListItemBinding
        private val tvType: TextView
        private val tvName: TextView
        private val tvSubtitle: TextView
        private val ivSelect: ImageView

        init {
            // With attachToParent true, the row layout goes inside the FrameLayout that serves as
            // itemView, so itemView is that wrapper, not the layout root.
            binding = SearchListItemBinding.inflate(
                LayoutInflater.from(context),
                itemView as ViewGroup,
                true
            )
            tvType = binding.tvType
            tvName = binding.tvName
            tvSubtitle = binding.tvSubtitle
            ivSelect = binding.ivSelect
        }

        fun bind(item: SearchListItemState?, selected: Boolean) {
            if (item == null) return
            tvType.text = item.typeName
            tvName.text = toSpannableStringBuilder(item.keyword, item.title)
            tvSubtitle.text = item.subtitle

            if (selected) {
                ivSelect.setBackgroundResource(R.drawable.ic_search_check)
            } else {
                ivSelect.setBackgroundResource(R.drawable.ic_search_uncheck)
            }
        }

        // Colours every occurrence of keyword inside title.
        private fun toSpannableStringBuilder(
            keyword: String,
            title: String
        ): SpannableStringBuilder {
            var spannableStringBuilder = SpannableStringBuilder(title)
            var length = title.length
            for (i in 0 until length) {
                val s = title.substring(i, title.length)
                if (s.length >= keyword.length) {
                    // The slice of keyword length at i is compared case-sensitively, and because
                    // it matched at i, indexOf returns i. Each matching start gets its own span,
                    // so overlaps are all coloured: for title aaa and keyword aa, i = 0 colours 0
                    // to 2, i = 1 colours 1 to 3, and i = 2 is skipped because one character
                    // remains.
                    val key = title.substring(i, keyword.length + i)
                    if (key == keyword) {
                        val span = ForegroundColorSpan(Color.parseColor("#FF3780FF"))
                        val start = title.indexOf(key, i, true)
                        spannableStringBuilder.setSpan(
                            span,
                            start,
                            start + keyword.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            return spannableStringBuilder
        }
    }

    private class SearchListAdapter(private val onItemClick: (item: SearchListItemState) -> Unit) :
        ListAdapter<SearchListItemState, VHSearch>(diffCallback) {

        /**
         * The set holds whole items, yet rows are checked against it by id, so a selected entry
         * still marks its row when its other fields differ.
         */
        var selectedIndex = emptySet<SearchListItemState>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSearch {
            return VHSearch(parent.context).apply {
                itemView.layoutParams = LayoutParams(-1, -2)
                itemView.setOnClickListener {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after inserts or moves; NO_POSITION, such as for a removed row,
                    // drops the tap.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick(getItem(position))
                }
            }
        }

        override fun onBindViewHolder(holder: VHSearch, position: Int) {
            val item = getItem(position)
            val isSelect = selectedIndex.find { it.id == item.id } != null
            holder.bind(item, isSelect)
        }
    }

    private val listAdapter = SearchListAdapter(onItemClick)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = listAdapter
        addItemDecoration(DividerItemDecoration())

        background = GradientDrawable().apply {
            setCornerRadius(dpToPx(6f))
            setColor(Color.WHITE)
        }
        // Only the horizontal padding becomes 12dp; the existing top and bottom padding are kept.
        setPadding(dpToPxInt(12f), paddingTop, dpToPxInt(12f), paddingBottom)
    }

    fun updateSelectedIndex(selectedIndex: Set<SearchListItemState>) {
        listAdapter.selectedIndex = selectedIndex
        // Selection is not part of the item data, so DiffUtil cannot see it change;
        // notifyDataSetChanged makes every visible row rebind and pick up its new check state.
        listAdapter.notifyDataSetChanged()
    }

    fun submitList(list: List<SearchListItemState>) {
        // ListAdapter diffs off the main thread and updates rows when done; submitting the same
        // list instance again is ignored.
        listAdapter.submitList(list)
    }
}
