/*
 * Shows a horizontal strip of media pages that the user can swipe. Each page is either a video
 * cover with a centered play icon or a plain image, loaded with Glide. A ViewPager2 fills the
 * frame and is fed by a ListAdapter. updateUiState passes in the whole list and the page to show.
 * Page changes and taps go back out as positions through the two constructor callbacks.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel

/**
 * onMediaPageSelected gets every page the pager settles on, including pages reached through
 * updateUiState. onMediaItemClick gets the adapter position of a tapped page.
 */
class BannerPagerView(
    context: Context,
    onMediaPageSelected: (Int) -> Unit,
    onMediaItemClick: (Int) -> Unit,
) :FrameLayout(context){
    private val listAdapter: PagerListAdapter
    private val viewPager2: ViewPager2

    init {
        this.listAdapter = PagerListAdapter(onMediaItemClick)
        viewPager2 = ViewPager2(context).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = listAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onMediaPageSelected(position)
                }
            })
        }
        addView(viewPager2,LayoutParams(-1,-1))
    }
    /**
     * DiffCallback diffs the list against the previous one. setCurrentItem then scrolls smoothly
     * to selectedIndex, and if that differs from the current page, the pager reports it through
     * onMediaPageSelected.
     */
    fun updateUiState(selectedIndex: Int, list: List<XinFangDetailViewModel.MediaUiState.ItemUiState>) {
        listAdapter.submitList(list)
        viewPager2.setCurrentItem(selectedIndex, true)
    }

    private class PagerListAdapter(private val onItemClick: (position: Int) -> Unit) : ListAdapter<XinFangDetailViewModel.MediaUiState.ItemUiState, RecyclerView.ViewHolder>(DiffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // view type 1 is a video item, everything else is shown as an image
            val holder = when (viewType) {
                1 -> VHVideo(parent.context)
                else -> VHImage(parent.context)
            }
            // ViewPager2 throws if a page does not match its parent in both directions, so each
            // new item view is set to -1 by -1 (MATCH_PARENT).
            holder.itemView.layoutParams=LayoutParams(-1,-1)
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time rather than stored at creation, so
                // a reused holder reports the position it shows now.
                onItemClick(holder.bindingAdapterPosition)
            }
            return holder
        }


        /**
         * The holder class was chosen from the item's viewType, and it decides which subtype the
         * item is cast to. That in turn decides which URL is loaded: videoCoverUrl for video,
         * imageUrl otherwise.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VHVideo -> {
                    val data = getItem(position) as XinFangDetailViewModel.MediaUiState.VideoUiState?
                    holder.bind(data?.videoCoverUrl)
                }
                is VHImage -> {
                    val data = getItem(position) as XinFangDetailViewModel.MediaUiState.ImageUiState?
                    holder.bind(data?.imageUrl)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return getItem(position).viewType
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<XinFangDetailViewModel.MediaUiState.ItemUiState>() {
        /**
         * Items are matched by full equality, so an item with any changed field counts as a
         * different item and is replaced rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: XinFangDetailViewModel.MediaUiState.ItemUiState, newItem: XinFangDetailViewModel.MediaUiState.ItemUiState): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: XinFangDetailViewModel.MediaUiState.ItemUiState, newItem: XinFangDetailViewModel.MediaUiState.ItemUiState): Boolean {
            return oldItem == newItem
        }
    }

    private class VHVideo(
        context: Context
    ) : RecyclerView.ViewHolder(FrameLayout(context)) {
        private val ivCover: ImageView = ImageView(itemView.context)
        private val ivPlayer: ImageView = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_house_details_video)
        }
        init {
            (itemView as FrameLayout).apply {
                addView(ivCover, LayoutParams(-1, -1))
                // The play icon keeps its own size (-2 is WRAP_CONTENT) and sits centered over the
                // full-size cover.
                addView(ivPlayer, LayoutParams(-2, -2, Gravity.CENTER))
            }
        }
        fun bind(thumbnail: String?) {
            Glide.with(ivCover).load(thumbnail).centerCrop().into(ivCover)
        }
    }
    private class VHImage(
        context: Context
    ) : RecyclerView.ViewHolder(FrameLayout(context)) {
        private val ivCover: ImageView = ImageView(itemView.context)
        init {
            (itemView as FrameLayout).apply {
                addView(ivCover, LayoutParams(-1, -1))
            }
        }
        fun bind(thumbnail: String?) {
            Glide.with(ivCover).load(thumbnail).centerCrop().into(ivCover)
        }
    }
}
