/*
 * Builds a vertical, paged list of download rows entirely in code, with no layout XML.
 * DownloadList owns a DownloadListAdapter that receives pages through submitData; each row is a
 * VHDownload holder wrapping a Download view inside a white card. Clicks travel back out as
 * adapter positions: the row reports through onItemClick and the button through onDownloadClick,
 * so callers map a position to its item with peek. After each page update the adapter reports its
 * item count through OnPagesUpdated, and load-state changes go straight to onLoadStateChange.
 */
package com.obvitra.house.ui.my.downloads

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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.my.downloads.DownloadViewModel.DownloadItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class DownloadList(
    context: Context,
    onDownloadClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit,
    OnPagesUpdated: (Int) -> Unit,
    onLoadStateChange: (CombinedLoadStates) -> Unit,
) : RecyclerView(context) {
    /**
     * The listeners are registered before init attaches the adapter, so no page update or
     * load-state change is missed. OnPagesUpdated receives itemCount, the total number of items
     * the adapter presents after the update, not the size of the newest page.
     */
    private val downloadListAdapter =
        DownloadListAdapter(onDownloadClick, onItemClick).apply {
            addOnPagesUpdatedListener {
                OnPagesUpdated.invoke(itemCount)
            }
            addLoadStateListener(onLoadStateChange)
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = downloadListAdapter
        addItemDecoration(DownloadItemDecoration())
        val padding = 16f.dpToPxInt()
        setPadding(padding, padding, padding, padding)
        // The framework list id gives the view a fixed id, which RecyclerView's instance state
        // saving needs.
        id = android.R.id.list
    }

    /**
     * PagingDataAdapter.submitData suspends until this PagingData is replaced or its flow ends, so
     * callers run it inside a coroutine that collects the pager's flow.
     */
    suspend fun submitData(pagingData: PagingData<DownloadItemUiState>) {
        downloadListAdapter.submitData(pagingData)
    }

    /**
     * Returns the item already loaded at index without triggering a page load; a placeholder comes
     * back as null.
     */
    fun peek(index: Int): DownloadItemUiState? {
        return downloadListAdapter.peek(index)
    }

    internal class DownloadListAdapter(
        private val onDownloadClick: (Int) -> Unit,
        private val onItemClick: (Int) -> Unit,
    ) : PagingDataAdapter<DownloadItemUiState, VHDownload>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDownload {
            return VHDownload(parent.context, onDownloadClick).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports its current row. It is RecyclerView.NO_POSITION (-1)
                // while the holder is not bound to a position.
                itemView.setOnClickListener {
                    this@DownloadListAdapter.onItemClick.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun onBindViewHolder(holder: VHDownload, position: Int) {
            // getItem returns null for a placeholder, and it also tells Paging which index was
            // accessed, which drives the loading of further pages.
            holder.bind(getItem(position))
        }

        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<DownloadItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: DownloadItemUiState,
                    newItem: DownloadItemUiState
                ): Boolean {
                    // Rows are matched by id, so an item whose other fields change is rebound in
                    // place rather than removed and reinserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DownloadItemUiState,
                    newItem: DownloadItemUiState
                ): Boolean {
                    // Relies on the equals of DownloadItemUiState to decide whether the row must
                    // be rebound.
                    return oldItem == newItem
                }
            }
        }
    }

    internal class VHDownload(
        context: Context,
        onDownloadClick: (Int) -> Unit
    ) :
        ViewHolder(
            CardView(context)
                .apply {
                    setCardBackgroundColor(Color.WHITE)
                    radius = 6f.dpToPx()
                    /**
                     * With zero elevation the cards cast no shadow, so rows are set apart only by
                     * the decoration's gap.
                     */
                    cardElevation = 0f
                    setContentPadding(
                        8f.dpToPxInt(), 8f.dpToPxInt(),
                        16f.dpToPxInt(), 12f.dpToPxInt()
                    )
                }) {

        // Like the row click, this lambda reads bindingAdapterPosition at click time, so the
        // button reports the holder's current position.
        private val download: Download =
            Download(context, { onDownloadClick.invoke(bindingAdapterPosition) })

        init {
            (itemView as CardView).addView(download, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))
        }

        fun bind(downloadItemUiState: DownloadItemUiState?) {
            // A null item, as for a placeholder, is skipped, so the view keeps whatever it showed
            // when it was last bound.
            downloadItemUiState?.apply {
                download.updateUiState(icon, badge, showBadge, fileName)
            }
        }
    }

    private class Download(
        context: Context,
        onDownloadClick: () -> Unit
    ) : LinearLayout(context) {
        private val ivIcon = ImageView(context)
        private val ivBadge = ImageView(context)
        private val tvName: TextView
        private val tvDownload: TextView

        init {
            // The badge starts hidden and shows only after updateUiState receives showBadge true.
            ivBadge.visibility = GONE
            (FrameLayout(context))
                .apply {
                    addView(
                        ivIcon,
                        FrameLayout.LayoutParams(
                            32f.dpToPxInt(),
                            32f.dpToPxInt(),
                            Gravity.CENTER
                        ),
                    )
                    // Added after the icon, so the frame draws it on top; with no gravity given it
                    // sits in the frame's top-left corner.
                    addView(
                        ivBadge,
                        FrameLayout.LayoutParams(
                            10f.dpToPxInt(),
                            10f.dpToPxInt()
                        ),
                    )
                }.also {
                    // The 42dp frame leaves a 5dp margin around the 32dp centred icon, which gives
                    // the badge room at the corner.
                    addView(it, LayoutParams(42f.dpToPxInt(), 42f.dpToPxInt()))
                }

            tvName = MaterialTextView(context)
                .apply {
                    includeFontPadding = false
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FF111C34"))
                }.also {
                    // Zero width with weight 1 makes the name take whatever width the icon frame
                    // and the button leave over.
                    addView(
                        it, LayoutParams(
                            0,
                            LayoutParams.WRAP_CONTENT, 1f
                        ).apply {
                            leftMargin = 8f.dpToPxInt()
                        }
                    )
                }

            tvDownload = MaterialTextView(context)
                .apply {
                    includeFontPadding = false
                    textSize = 12f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.WHITE)

                    background = GradientDrawable().apply {
                        cornerRadius = 4f.dpToPx()
                        color = ColorStateList.valueOf(Color.parseColor("#FF3780FF"))
                    }
                    setPadding(
                        16f.dpToPxInt(), 6f.dpToPxInt(),
                        16f.dpToPxInt(), 6f.dpToPxInt()
                    )
                    // Only this button forwards to onDownloadClick; taps elsewhere on the row fall
                    // through to the card's item click listener.
                    setOnClickListener { onDownloadClick.invoke() }
                }.also {
                    addView(
                        it, LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    )
                    it.text = "下载"
                }

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(icon: Int, badge: Int, showBadge: Boolean, name: String) {
            // icon and badge are drawable resource ids set as backgrounds; the badge resource is
            // set even when the badge stays hidden.
            ivIcon.setBackgroundResource(icon)
            ivBadge.setBackgroundResource(badge)
            ivBadge.visibility = if (showBadge) VISIBLE else GONE
            tvName.text = name
        }
    }

    private class DownloadItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildLayoutPosition returns NO_POSITION for a view that is not laid out at a
            // position, such as one being removed, and that view gets no gap. With five items,
            // positions 0 to 3 get an 8dp bottom offset and position 4 gets 0.
            val layoutPosition = parent.getChildLayoutPosition(view)
            val childCount = parent.adapter?.itemCount ?: 0
            // Spacing below every item except the last one
            outRect.bottom = if (
                layoutPosition == RecyclerView.NO_POSITION
                || childCount <= 0
                || layoutPosition == childCount - 1
            ) 0 else with(view) { 8f.dpToPxInt() }
        }
    }
}
