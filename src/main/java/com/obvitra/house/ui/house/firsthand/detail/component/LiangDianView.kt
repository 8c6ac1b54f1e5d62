/*
 * Shows a white rounded card with a bold title, a vertical list of rows (icon, title, description)
 * and an optional centred toggle row beneath them. LiangDianView.updateUiState forwards everything
 * to LiangDianLayout. That layout sets the title and hands the rows to the RecyclerView's
 * ListAdapter for diffing. It also sets the toggle row's label, arrow drawable, expanded
 * background and visibility. The click callback given to the constructor is attached once to the
 * toggle row, and the view never changes its own state on click. The caller must push new state
 * through updateUiState for an expand or collapse to show.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.LiangDianUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class LiangDianView(
    context: Context,
    onLiangDianMoreClick: () -> Unit,
) : MaterialCardView(context) {
    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val liangDianLayout = LiangDianLayout(context, onLiangDianMoreClick)

    init {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The background image is added
        // first, so it sits under the content column inside the card frame.
        addView(ivBg, LayoutParams(-1, -2))
        addView(liangDianLayout, LayoutParams(-1, -2).apply {
            leftMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(12f)
            bottomMargin = dpToPxInt(20f)
        })
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUiState(
        title: String,
        list: List<LiangDianUiState.ItemUiState>,
        text: String,
        resId: Int,
        expanded: Boolean,
        showArrow: Boolean,
    ) {
        liangDianLayout.updateUiState(title, list, text, resId, expanded, showArrow)
    }

    private class LiangDianLayout(
        context: Context,
        onLiangDianMoreClick: () -> Unit,
    ) : LinearLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val liangDianListView = LiangDianListView(context)
        private val liangDianMoreView = LiangDianMoreView(context).apply {
            // A click only invokes the caller's callback. The label, arrow and background stay as
            // they are until updateUiState runs again.
            setOnClickListener { onLiangDianMoreClick() }
        }

        init {
            addView(tvTitle, LayoutParams(-1, -2))
            addView(liangDianListView, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            addView(liangDianMoreView, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
        }

        fun updateUiState(
            title: String,
            list: List<LiangDianUiState.ItemUiState>,
            text: String,
            resId: Int,
            expanded: Boolean,
            showArrow: Boolean,
        ) {
            tvTitle.text = title
            // ListAdapter diffs against the previous list off the main thread, so rows can change
            // after this method returns. Passing the same list instance as last time is ignored,
            // so a list mutated in place is not redrawn.
            liangDianListView.submitList(list)
            liangDianMoreView.updateUiState(text, resId, expanded)
            // GONE removes the toggle row from layout, so neither it nor its 16 top margin takes
            // space. Its text, arrow and background are still updated while hidden.
            liangDianMoreView.visibility = if (showArrow) View.VISIBLE else View.GONE
        }

    }

    private class LiangDianListView(context: Context) : RecyclerView(context) {
        private val listAdapter = LiangDianListAdapter()

        init {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(LiangDianItemDecoration())
            // Nested scrolling is turned off so the list does not take scroll gestures from an
            // enclosing scrolling container.
            isNestedScrollingEnabled = false
        }

        fun submitList(list: List<LiangDianUiState.ItemUiState>) {
            listAdapter.submitList(list)
        }

        private class LiangDianListAdapter() : ListAdapter<LiangDianUiState.ItemUiState, VHLiangDian>(UiModelComparator) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHLiangDian {
                return VHLiangDian(parent).apply {
                    // Each row is forced to the full list width and its own content height, since
                    // the FrameLayout made in VHLiangDian starts with no layout params.
                    itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            override fun onBindViewHolder(holder: VHLiangDian, position: Int) {
                holder.bind(getItem(position))
            }
        }

        /**
         * Both identity and content use equals, so any changed field makes a row count as removed
         * plus inserted rather than changed. For example, old [A, B] and new [A, B'] keeps A,
         * removes B and inserts B'.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<LiangDianUiState.ItemUiState>() {
            override fun areItemsTheSame(oldItem: LiangDianUiState.ItemUiState, newItem: LiangDianUiState.ItemUiState): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LiangDianUiState.ItemUiState, newItem: LiangDianUiState.ItemUiState): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Each holder wraps a new LiangDianItemView in a plain FrameLayout. The parent is used
         * only for its context.
         */
        private class VHLiangDian(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

            private val liangDianItemView = LiangDianItemView(itemView.context)

            init {
                (itemView as FrameLayout).addView(liangDianItemView, RecyclerView.LayoutParams(-1, -2))
            }

            fun bind(itemUiState: LiangDianUiState.ItemUiState) {
                // Only the thumbnail, title and desc of the item reach the row.
                liangDianItemView.updateUiState(itemUiState.thumbnail, itemUiState.title, itemUiState.desc)
            }
        }

        private class LiangDianItemView(context: Context) : LinearLayout(context) {
            private val ivIcon = ImageView(context)
            private val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
            }
            private val tvDesc = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF515A6B"))
                setLineSpacing(dpToPx(6f), 1f)
            }

            init {
                // The icon is a 26 square on the left. The text column fills the remaining width
                // after a 12 left margin.
                addView(ivIcon, LayoutParams(dpToPxInt(26f), dpToPxInt(26f)))
                addView(LinearLayout(context).apply {
                    addView(tvTitle, LayoutParams(-1, -2))
                    addView(tvDesc, LayoutParams(-1, -2).apply {
                        topMargin = dpToPxInt(10f)
                    })
                    orientation = VERTICAL
                }, LayoutParams(-1, -2).apply {
                    leftMargin = dpToPxInt(12f)
                })
                orientation = HORIZONTAL
            }

            fun updateUiState(thumbnail: String, title: String, desc: String) {
                // Glide ties the request to the view, and loading into the same ImageView cancels
                // any earlier request for it. This keeps a recycled row from receiving the
                // previous item's image.
                Glide.with(ivIcon)
                    .load(thumbnail)
                    .into(ivIcon)
                tvTitle.text = title
                tvDesc.text = desc
            }
        }

        private class LiangDianItemDecoration() : RecyclerView.ItemDecoration() {
            /**
             * Adds a 16 gap above every row except the first. getChildAdapterPosition gives -1 for
             * a view no longer in the adapter, and that view gets no gap either. With three rows
             * the top offsets are 0, 16 and 16.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(16f)
                }
            }
        }

    }

    private class LiangDianMoreView(context: Context) : FrameLayout(context) {
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        private val ivArrow = ImageView(context)

        init {
            // The label and arrow form one row centred inside the frame, so the toggle stays
            // centred whatever the label's length.
            addView(LinearLayout(context).apply {
                addView(tvTitle, LayoutParams(-2, -2))
                addView(ivArrow, LayoutParams(dpToPxInt(12f), dpToPxInt(12f)).apply {
                    leftMargin = dpToPxInt(2f)
                })
                gravity = Gravity.CENTER_VERTICAL
            }, LayoutParams(-2, -2, Gravity.CENTER))
        }

        fun updateUiState(text: String, resId: Int, expanded: Boolean) {
            tvTitle.text = text
            // The arrow drawable is set as the ImageView's background, replacing the previous one
            // on every call.
            ivArrow.setBackgroundResource(resId)

            // Vertical padding is set again on each call, while the current left and right padding
            // are kept.
            setPadding(paddingLeft, dpToPxInt(12f), paddingRight, dpToPxInt(12f))
            // When expanded the row gets a rounded, fixed-colour fill. Otherwise the background is
            // cleared, so the card shows through behind the row.
            background = if (expanded) {
                GradientDrawable().apply {
                    color = ColorStateList.valueOf(Color.parseColor("#FFF3F4F5"))
                    cornerRadius = dpToPx(4f)
                }
            } else {
                null
            }
        }

    }
}
