/*
 * Shows a vertical list of Progress328ViewModel.ItemUiState rows, each with an icon, title, time
 * and two tappable actions, and draws a dashed connector between neighbouring rows. Callers pass
 * each new list to submitList, and a ListAdapter diffs it against the previous one. Each row is a
 * FrameLayout holding a ProgressItemView built in code, and binding copies the state's five fields
 * into its views. Click listeners are attached once per holder and pass the holder's current
 * adapter position to the two constructor callbacks. ProgressItemDecoration leaves a 24dp gap
 * above every row after the first and draws the connector through that gap.
 */
package com.obvitra.house.ui.service

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The constructor needs the two callbacks, so this view cannot be inflated from XML, and the lint
 * check for the standard view constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class ProgressList(context: Context, onConfirmClick: (Int) -> Unit, onViewClick: (Int) -> Unit) :
    RecyclerView(context) {

    private val progressListAdapter = ProgressListAdapter(onConfirmClick, onViewClick)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = progressListAdapter
        addItemDecoration(ProgressItemDecoration())
        overScrollMode = OVER_SCROLL_NEVER
        // A fixed id lets the framework save and restore this view's state, such as its scroll
        // position.
        id = android.R.id.list
    }

    /**
     * ListAdapter diffs the new list off the main thread and applies the changes afterwards;
     * submitting the same list instance again does nothing.
     */
    fun submitList(list: List<Progress328ViewModel.ItemUiState>) {
        progressListAdapter.submitList(list)
    }

    private class ProgressListAdapter(
        private val onConfirmClick: (Int) -> Unit,
        private val onViewClick: (Int) -> Unit
    ) : ListAdapter<Progress328ViewModel.ItemUiState, VHProgress>(diffCallback) {

        companion object {
            /**
             * Both checks use full equality, so a row whose fields changed counts as a removal
             * plus an insertion rather than an in-place update.
             */
            val diffCallback = object : DiffUtil.ItemCallback<Progress328ViewModel.ItemUiState>() {

                override fun areItemsTheSame(
                    oldItem: Progress328ViewModel.ItemUiState,
                    newItem: Progress328ViewModel.ItemUiState
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: Progress328ViewModel.ItemUiState,
                    newItem: Progress328ViewModel.ItemUiState
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHProgress {
            return VHProgress(parent).apply {
                // Replaces the FrameLayout root's params so each row spans the full list width and
                // wraps its height.
                itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // The position is read when the click happens, not when the holder is created, so
                // it stays correct after inserts and removals. If a layout is pending it may be
                // NO_POSITION (-1), which reaches the callback unchanged.
                progressItemView.confirmLayout.setOnClickListener {
                    onConfirmClick(bindingAdapterPosition)
                }
                progressItemView.viewLayout.setOnClickListener {
                    onViewClick(bindingAdapterPosition)
                }
            }
        }

        override fun onBindViewHolder(holder: VHProgress, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    /**
     * The time line is indented 32dp, which is the 24dp icon plus the title's 8dp margin, so it
     * lines up under the title text.
     */
    private class ProgressItemView(context: Context) : LinearLayout(context) {

        val ivIcon = ImageView(context)
        val tvTitle: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14.0F
            typeface = Typeface.DEFAULT_BOLD
            setTextColor("#FF111C34".toColorInt())
        }
        val tvTime: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12.0F
            setTextColor("#FF858C9C".toColorInt())
        }
        val tvConfirm: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14.0F
            setTextColor("#FFFB8737".toColorInt())
            text = "去确认"
        }
        val ivConfirm = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_328_arrow_confirm)
        }
        val confirmLayout: View = LinearLayout(context).apply {
            addView(tvConfirm, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(ivConfirm, LayoutParams(dpToPxInt(12.0F), dpToPxInt(12.0F)))
            gravity = Gravity.CENTER_VERTICAL
        }
        val tvView: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14.0F
            setTextColor("#FF3780FF".toColorInt())
            text = "查看"
        }
        val ivView = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_328_arrow_view)
        }
        val viewLayout: View = LinearLayout(context).apply {
            addView(tvView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(ivView, LayoutParams(dpToPxInt(12.0F), dpToPxInt(12.0F)))
            gravity = Gravity.CENTER_VERTICAL
        }

        init {
            orientation = VERTICAL

            val titleLayout = LinearLayout(context).apply {
                addView(ivIcon, LayoutParams(dpToPxInt(24.0F), dpToPxInt(24.0F)))
                addView(
                    tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        leftMargin = dpToPxInt(8.0F)
                    })
                // This weighted Space takes up the leftover width and pushes both action links to
                // the right edge.
                addView(Space(context), LayoutParams(0, WRAP_CONTENT, 1.0F))
                addView(confirmLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(viewLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(12.0F)
                })
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(titleLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(
                tvTime, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(32.0F)
                })
        }

        fun updateState(
            resId: Int,
            title: String,
            time: String,
            confirm: String,
            view: String
        ) {
            // A resId of 0 means no icon. The background must be cleared because recycled rows
            // would otherwise keep the previous row's icon.
            if (resId != 0) {
                ivIcon.setBackgroundResource(resId)
            } else {
                ivIcon.background = null
            }
            tvTitle.text = title
            tvTime.text = time
            tvConfirm.text = confirm
            tvView.text = view
            // Visibility is recomputed on every bind because views are recycled. A blank label
            // hides both the text and its arrow.
            tvTitle.isVisible = !title.isBlank()
            tvTime.isVisible = !time.isBlank()
            tvConfirm.isVisible = !confirm.isBlank()
            ivConfirm.isVisible = !confirm.isBlank()
            tvView.isVisible = !view.isBlank()
            ivView.isVisible = !view.isBlank()
        }
    }

    /**
     * The row view sits inside a plain FrameLayout, which is what RecyclerView holds as itemView.
     */
    private class VHProgress(parent: ViewGroup) :
        RecyclerView.ViewHolder(FrameLayout(parent.context)) {

        val progressItemView = ProgressItemView(itemView.context).apply {
            (itemView as ViewGroup).addView(
                this,
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }

        fun bind(itemUiState: Progress328ViewModel.ItemUiState) {
            progressItemView.updateState(
                itemUiState.resId,
                itemUiState.title,
                itemUiState.time,
                itemUiState.confirm,
                itemUiState.view
            )
        }
    }

    private class ProgressItemDecoration : ItemDecoration() {

        private val outBounds = Rect()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only rows at adapter position 1 or later get the 24dp top gap. The first row gets
            // none, and so does a detached view whose position is -1.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = view.dpToPxInt(24.0F)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)
            val itemCount = parent.adapter?.itemCount ?: 0
            c.save()
            if (itemCount > 1) {
                // Dashed connector line from the previous item down to this one
                parent.children.forEach {
                    // Views that are still laid out but have no adapter position, such as removed
                    // rows during animation, return -1 and get no connector.
                    val pos = parent.getChildAdapterPosition(it)
                    if (pos > 0) {
                        parent.getDecoratedBoundsWithMargins(it, outBounds)
                        // The x offset of 12dp is the centre of the 24dp icon, so the line runs
                        // down through the icon column.
                        val left = outBounds.left + it.dpToPx(12.0F)
                        // outBounds.top is the top of the 24dp gap above this row, so subtracting
                        // the previous row's height reaches that row's top. For example, with a
                        // previous row 100px tall, outBounds.top 300 and density 2, the line runs
                        // from y 200 to y 348. If the previous holder is off screen, the height
                        // falls back to 0 and only the gap is drawn.
                        val top = outBounds.top.toFloat() -
                                (parent.findViewHolderForAdapterPosition(pos - 1)?.itemView?.height
                                    ?: 0)
                        val bottom = it.top.toFloat()
                        paint.apply {
                            color = "#FF3780FF".toColorInt()
                            // The dash pattern is 6px on and 6px off in raw pixels, so its look
                            // changes with screen density.
                            pathEffect = DashPathEffect(floatArrayOf(6.0F, 6.0F), 0.0F)
                        }
                        // onDraw runs before the children are drawn, so the part of the line
                        // behind the previous row sits underneath its content.
                        c.drawLine(left, top, left, bottom, paint)
                    }
                }
            }
            c.restore()
        }
    }
}
