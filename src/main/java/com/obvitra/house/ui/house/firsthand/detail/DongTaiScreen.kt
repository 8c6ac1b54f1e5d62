/*
 * Builds a vertical screen with an app bar on top and, below it, a white rounded card holding a
 * list of dated entries drawn as a timeline. Callers push the title through setToolbarTitle and
 * the entries through submitList, which hands them to a ListAdapter that diffs them with
 * UiModelComparator. Each entry is bound into a DongTaiItemView wrapped in a FrameLayout.
 * DongTaiItemDecoration indents each row and draws a stroked circle beside its date line, and it
 * finds the date view only through that FrameLayout, LinearLayout and first-child nesting.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.house.firsthand.detail.component.FshAppBarLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The constructor also takes a click callback, so there is no constructor that takes only
 * (Context, AttributeSet), and this screen can only be built in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DongTaiScreen(context: Context, onBackClick: () -> Unit) : LinearLayout(context) {

    private val appBarLayout = FshAppBarLayout(context, onBackClick)

    private val listView = DongTaiListView(context).apply {
        background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            cornerRadius = dpToPx(6f)
        }
        // The 12dp left padding plus the decoration's 18dp left offset puts row text 30dp in from
        // the card edge. The dot is centered 16dp in with a 4dp radius, so it spans roughly 12dp
        // to 20dp and leaves about 10dp before the text.
        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(20f))
        // Without this, rows scrolled into the 16dp top or 20dp bottom padding would be clipped
        // instead of scrolling under it.
        clipToPadding = false
    }

    init {
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(8f)
            bottomMargin = dpToPxInt(8f)
        })
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The app bar takes the status-bar inset as top padding so the toolbar sits below it. The
        // whole screen takes the bottom inset so the card stays above the navigation bar. The
        // insets are returned unchanged rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.updatePadding(top = bars.top)
            v.updatePadding(bottom = bars.bottom)
            insets
        }
    }

    /**
     * ListAdapter diffs the new list against the current one before updating rows, so passing the
     * same list instance again does nothing.
     */
    fun submitList(list: List<XinFangDetailViewModel.DongTaiUiState.ItemUiState>) {
        listView.submitList(list)
    }

    fun setToolbarTitle(title: String) {
        appBarLayout.setToolbarTitle(title)
    }

    private class DongTaiItemView(context: Context) : LinearLayout(context) {
        private val tvDate = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
        }
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val tvDesc = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
            // Adds 7dp between description lines on top of normal spacing, since the multiplier is
            // 1.
            setLineSpacing(dpToPx(7f), 1f)
        }

        init {
            addView(tvDate, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(
                tvTitle,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(10f)
                },
            )
            addView(
                tvDesc,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(10f)
                },
            )
            orientation = VERTICAL
        }

        fun updateUiState(date: String, title: String, desc: String) {
            tvDate.text = date
            tvTitle.text = title
            tvDesc.text = desc
            // An empty title is hidden as GONE, and LinearLayout then skips its 10dp top margin
            // too. The description then sits 10dp under the date instead of showing a blank 20dp
            // gap.
            tvTitle.isVisible = title.isNotEmpty()
        }
    }

    private class DongTaiListView(context: Context) : RecyclerView(context) {
        private val listAdapter = DongTaiListAdapter()

        init {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(DongTaiItemDecoration())
        }

        fun submitList(list: List<XinFangDetailViewModel.DongTaiUiState.ItemUiState>) {
            listAdapter.submitList(list)
        }

        /**
         * The FrameLayout wrapper and the item view as its first child are the exact shape the
         * decoration's onDraw checks for, so changing this nesting would stop the dots being
         * drawn.
         */
        private class VHDongTai(parent: ViewGroup) :
            RecyclerView.ViewHolder(FrameLayout(parent.context)) {
            private val dongTaiItemView = DongTaiItemView(itemView.context)

            init {
                (itemView as FrameLayout).addView(
                    dongTaiItemView,
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT),
                )
            }

            fun bind(itemUiState: XinFangDetailViewModel.DongTaiUiState.ItemUiState?) {
                // A null item leaves the row showing whatever it was last bound to.
                if (itemUiState == null) return
                dongTaiItemView.updateUiState(
                    itemUiState.date,
                    itemUiState.title,
                    itemUiState.desc,
                )
            }
        }

        private class DongTaiListAdapter :
            ListAdapter<XinFangDetailViewModel.DongTaiUiState.ItemUiState, VHDongTai>(UiModelComparator) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDongTai {
                return VHDongTai(parent).apply {
                    // Explicit params make each row full width and as tall as its content when
                    // RecyclerView lays it out.
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                    )
                }
            }

            override fun onBindViewHolder(holder: VHDongTai, position: Int) {
                holder.bind(getItem(position))
            }
        }

        /**
         * Both checks use full equality, so an edit to any field makes the item count as a
         * different one. DiffUtil then removes and inserts it rather than updating it in place.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<XinFangDetailViewModel.DongTaiUiState.ItemUiState>() {
            override fun areItemsTheSame(
                oldItem: XinFangDetailViewModel.DongTaiUiState.ItemUiState,
                newItem: XinFangDetailViewModel.DongTaiUiState.ItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: XinFangDetailViewModel.DongTaiUiState.ItemUiState,
                newItem: XinFangDetailViewModel.DongTaiUiState.ItemUiState
            ): Boolean {
                return oldItem == newItem
            }
        }

        private class DongTaiItemDecoration : ItemDecoration() {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#FF3780FF")
                style = Paint.Style.STROKE

            }
            private val outBounds = Rect()

            // Draws a hollow timeline dot level with each item's date line.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
                c.save()
                for (child in parent.children) {
                    // Skips any child without the expected FrameLayout-then-LinearLayout shape, so
                    // only item rows get a dot.
                    if (child is FrameLayout && child.getChildAt(0) is LinearLayout) {
                        parent.getDecoratedBoundsWithMargins(child, outBounds)
                        val linearLayout = child.getChildAt(0) as LinearLayout
                        val date = linearLayout.getChildAt(0)
                        // x is measured from the list's left edge: 12dp padding plus 4dp puts the
                        // dot's center 16dp in, inside the 18dp row offset.
                        val x = parent.paddingLeft + linearLayout.dpToPx(4f)
                        // child.top is the row's own top, below the 24dp decoration gap, and the
                        // date is the item's first child with no margin. The dot therefore centers
                        // on the date line; for example, top 300px and date height 14px give y =
                        // 307px.
                        val y = child.top + date.height / 2f
                        val radius = linearLayout.dpToPx(4f)
                        // Stroke width is set on every draw because it depends on each view's
                        // display density.
                        paint.strokeWidth = child.dpToPx(1.5f)
                        c.drawCircle(x, y, radius, paint)
                    }
                }
                c.restore()
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row after the first gets a 24dp gap above it. A view with no adapter
                // position (NO_POSITION, which is -1) gets none, just like position 0.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(24f)
                }
                // Every row is shifted 18dp right to leave a column for the timeline dot.
                outRect.left = view.dpToPxInt(18f)
            }
        }
    }
}
