/*
 * Shows a vertical, paged list of downloadable files as white cards. Each card has an icon, an
 * optional small badge, a bold name and a blue action button. Paged DownloadItemUiState data
 * enters through submitData into DownloadListAdapter, which diffs it and binds each VHDownload to
 * its Download row. Clicks leave as adapter positions: the button picks the download or copy
 * callback from its current label, and a tap elsewhere on the card goes to the item callback. The
 * host also hears whether the list is empty after each page update, and gets every combined load
 * state.
 */
package com.obvitra.house.ui.file

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.file.MyFilesViewModel.DownloadItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class MyFilesList(
    context: Context,
    onDownloadClick: (position: Int) -> Unit,
    onCopyClick: (position: Int) -> Unit,
    onItemClick: (position: Int) -> Unit,
    onPagesUpdated: (isEmpty: Boolean) -> Unit,
    onLoadStateChange: (CombinedLoadStates) -> Unit
) : RecyclerView(context) {
    /**
     * This is initialized before init runs, so the listener registration and adapter assignment
     * below can use it. The three click callbacks are handed to every view holder it creates.
     */
    private val downloadListAdapter =
        DownloadListAdapter(onDownloadClick, onCopyClick, onItemClick)

    init {
        this.layoutManager =
            LinearLayoutManager(context, VERTICAL, false)
        // Called after each page update, this passes true only when the adapter holds zero items.
        downloadListAdapter.addOnPagesUpdatedListener {
            onPagesUpdated(downloadListAdapter.itemCount == 0)
        }
        downloadListAdapter.addLoadStateListener(onLoadStateChange)
        this.adapter = downloadListAdapter
        addItemDecoration(DownloadItemDecoration())
        val p = dpToPxInt(16f)
        setPadding(p, p, p, p)
        // Views without an id skip saved-state handling, so this id lets the list's scroll
        // position be saved and restored.
        id = android.R.id.list
    }

    /**
     * This suspends while the adapter collects the given PagingData, so it must run in a
     * coroutine. Submitting newer data replaces the earlier stream.
     */
    suspend fun submitData(pagingData: PagingData<DownloadItemUiState>) =
        downloadListAdapter.submitData(pagingData)

    /**
     * This reads the item at index without triggering a page load. It returns null for a
     * placeholder, so callers passing a clicked position must handle null.
     */
    fun peek(index: Int): DownloadItemUiState? = downloadListAdapter.peek(index)

    private class DownloadItemDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view that is not laid out yet reports NO_POSITION and gets no gap. For example,
            // with 5 items, positions 0 to 3 get 8dp below them and position 4 gets 0.
            val position = parent.getChildLayoutPosition(view)
            val childCount = parent.adapter?.itemCount ?: 0

            // Spacing below every item except the last one
            outRect.bottom =
                if (position != NO_POSITION && childCount > 0 && position != childCount - 1) {
                    view.dpToPxInt(8f)
                } else {
                    0
                }
        }
    }

    /**
     * One horizontal row: a 42dp icon box, a name that takes the remaining width, then the action
     * button. Its click lambdas carry no position, because the holder supplies it.
     */
    private class Download(
        context: Context,
        onDownloadClick: () -> Unit,
        onCopyClick: () -> Unit,
    ) : LinearLayout(context) {

        private val ivIcon: ImageView
        private val ivBadge: ImageView
        private val tvName: TextView
        private val tvDownload: TextView

        init {
            ivIcon = ImageView(context)
            ivBadge = ImageView(context)
            ivBadge.visibility = View.GONE
            // The 32dp icon is centred in the 42dp frame. The 10dp badge keeps the default
            // top-left gravity, so it overlaps the icon's top-left corner.
            val ivWrap = FrameLayout(context)
            var lp = FrameLayout.LayoutParams(ivWrap.dpToPxInt(32f), ivWrap.dpToPxInt(32f))
            lp.gravity = Gravity.CENTER
            ivWrap.addView(ivIcon, lp)
            lp = FrameLayout.LayoutParams(ivWrap.dpToPxInt(10f), ivWrap.dpToPxInt(10f))
            ivWrap.addView(ivBadge, lp)


            tvName = MaterialTextView(context).apply {
                includeFontPadding = false
                setTextSize(16f)
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
            }
            tvDownload = MaterialTextView(context).apply {
                includeFontPadding = false
                setTextSize(12f)
                typeface = Typeface.DEFAULT
                setTextColor(Color.WHITE)
                val gd = GradientDrawable()
                gd.cornerRadius = dpToPx(4f)
                gd.setColor(
                    ColorStateList.valueOf(
                        Color.parseColor("#FF3780FF")
                    )
                )
                background = gd
                setPadding(dpToPxInt(16f), dpToPxInt(6f), dpToPxInt(16f), dpToPxInt(6f))
                // The button label decides whether this click downloads or copies
                setOnClickListener {
                    // This compares against the same literal used as the initial label below. Any
                    // other label, including one bound from downloadBtn, runs the copy callback.
                    if (text == "下载") {
                        onDownloadClick()
                    } else {
                        onCopyClick()
                    }
                }
                text = "下载"
            }
            this.addView(ivWrap, LayoutParams(dpToPxInt(42f), dpToPxInt(42f)))
            val nameLp = LayoutParams(0, WRAP_CONTENT, 1f)
            nameLp.leftMargin = dpToPxInt(8f)
            this.addView(tvName, nameLp)
            this.addView(tvDownload, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            this.orientation = HORIZONTAL
            this.gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * Drawables are set as backgrounds, so they stretch to fill the 32dp and 10dp boxes. The
         * badge is hidden unless showBadge is true, and downloadBtn also decides which callback
         * the button fires.
         */
        fun updateUiState(
            @DrawableRes icon: Int,
            @DrawableRes badge: Int,
            showBadge: Boolean,
            name: String,
            downloadBtn: String
        ) {
            ivIcon.setBackgroundResource(icon)
            ivBadge.setBackgroundResource(badge)
            ivBadge.visibility = if (showBadge) View.VISIBLE else View.GONE
            tvName.text = name
            tvDownload.text = downloadBtn
        }
    }

    /**
     * The lambdas read bindingAdapterPosition at click time, not at creation, so a recycled holder
     * reports its current position. That position can be NO_POSITION (-1) during a layout change.
     */
    class VHDownload(
        context: Context,
        onDownloadClick: (position: Int) -> Unit,
        onCopyClick: (position: Int) -> Unit,
    ) : ViewHolder(CardView(context)) {
        private val download = Download(
            context,
            { onDownloadClick(bindingAdapterPosition) },
            { onCopyClick(bindingAdapterPosition) }
        )

        init {
            itemView.run {
                this as CardView
                setCardBackgroundColor(Color.WHITE)
                radius = dpToPx(6f)
                cardElevation = 0f
                setContentPadding(
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(16f),
                    dpToPxInt(12f)
                )
                addView(download, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
        }

        fun bind(downloadItemUiState: DownloadItemUiState?) {
            // A null item is a paging placeholder, and the row keeps whatever it showed before.
            downloadItemUiState ?: return
            download.updateUiState(
                downloadItemUiState.icon,
                downloadItemUiState.badge,
                downloadItemUiState.showBadge,
                downloadItemUiState.fileName,
                downloadItemUiState.downloadBtn
            )
        }
    }

    class DownloadListAdapter(
        private val onDownloadClick: (position: Int) -> Unit,
        private val onCopyClick: (position: Int) -> Unit,
        private val onItemClick: (position: Int) -> Unit,
    ) : PagingDataAdapter<DownloadItemUiState, VHDownload>(diffCallback) {

        companion object {
            /**
             * Items match by id. A matched row is rebound only when equals reports the old and new
             * states as different.
             */
            val diffCallback = object : DiffUtil.ItemCallback<DownloadItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: DownloadItemUiState,
                    newItem: DownloadItemUiState
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: DownloadItemUiState,
                    newItem: DownloadItemUiState
                ): Boolean = oldItem == newItem
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDownload {
            return VHDownload(parent.context, onDownloadClick, onCopyClick).apply {
                // The CardView is created without layout params, so rows get them here: full width
                // and wrapped height.
                itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // The inner button consumes its own clicks, so a button tap does not also fire
                // this item callback.
                itemView.setOnClickListener { onItemClick(bindingAdapterPosition) }
            }
        }

        override fun onBindViewHolder(holder: VHDownload, position: Int) =
            holder.bind(getItem(position))
    }
}
