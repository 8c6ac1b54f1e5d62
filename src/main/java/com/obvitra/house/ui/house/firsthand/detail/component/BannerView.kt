/*
 * Shows a swipeable banner of media pages that does not loop, using the Banner library with its
 * own adapter. Each page is a video cover with a play icon or a plain image. updateUiState keeps
 * the last list in the view's tag and replaces the adapter data only when the list has changed. It
 * then moves to the requested page. Page selections and taps reach the caller as positions through
 * the constructor callbacks, and setCurrentItem changes the page without passing any data.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class BannerView(
    context: Context,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit
) : FrameLayout(context) {
    private val banner: Banner<XinFangDetailViewModel.MediaUiState.ItemUiState, BannerAdapter>
    private val bannerAdapter: BannerAdapter
    init {
        bannerAdapter = BannerAdapter()
        banner = Banner<XinFangDetailViewModel.MediaUiState.ItemUiState, BannerAdapter>(context).apply {
            // The false argument turns off infinite looping and isAutoLoop(false) turns off
            // automatic paging. Pages therefore move only by swipe or through setCurrentItem.
            setAdapter(bannerAdapter,false)
            isAutoLoop(false)
            setStartPosition(1)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                override fun onPageSelected(position: Int) {
                    onBannerPageSelected(position)
                }
                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // The data argument is ignored; only the position is passed to onBannerClick.
            setOnBannerListener { data, position ->
                onBannerClick(position)
            }
        }
        addView(banner,LayoutParams(-1,-1))
    }
    fun updateUiState(selectedIndex: Int, list: List<XinFangDetailViewModel.MediaUiState.ItemUiState>) {
        // the tag holds the last submitted list so the adapter is only refreshed on change
        if (tag!=list){
            tag = list
            bannerAdapter.setDatas(list)
        }
        // This runs on every call, even when the data was not replaced.
        banner.setCurrentItem(selectedIndex,true)
        println("selectedIndex==$selectedIndex")
    }

    /**
     * Scrolls without touching the data, for callers that only need to change the page.
     */
    fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        banner.setCurrentItem(position,smoothScroll)
    }

    private class BannerAdapter : com.youth.banner.adapter.BannerAdapter<XinFangDetailViewModel.MediaUiState.ItemUiState, RecyclerView.ViewHolder>(null) {

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // view type 1 is a video item, everything else is shown as an image
            val holder = when (viewType) {
                1 -> VHVideo(parent!!)
                else -> VHImage(parent!!)
            }
            // Item views fill the banner in both directions, since -1 is MATCH_PARENT.
            holder.itemView.layoutParams=RecyclerView.LayoutParams(-1,-1)
            return holder
        }

        /**
         * data arrives nullable and the cast keeps it nullable, so a null item binds a null URL.
         * The holder class decides whether videoCoverUrl or imageUrl is loaded.
         */
        override fun onBindView(holder: RecyclerView.ViewHolder?, data: XinFangDetailViewModel.MediaUiState.ItemUiState?, position: Int, size: Int) {
            when (holder) {
                is VHVideo -> {
                    (data as XinFangDetailViewModel.MediaUiState.VideoUiState?).let {
                        holder.bind(it?.videoCoverUrl)
                    }
                }
                is VHImage -> {
                    (data as XinFangDetailViewModel.MediaUiState.ImageUiState?).let {
                        holder.bind(it?.imageUrl)
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // getRealData looks up the item for this adapter position. Its viewType picks the
            // holder class in onCreateHolder.
            return getRealData(position).viewType
        }
    }

    private class VHVideo
    (parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        private val ivCover: ImageView = ImageView(itemView.context)
        private val ivPlayer: ImageView = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_house_details_video)
        }
        init {
            (itemView as FrameLayout).apply {
                addView(ivCover, LayoutParams(-1, -1))
                // The play icon keeps its drawable size (-2 is WRAP_CONTENT) and is centered over
                // the full-size cover.
                addView(ivPlayer, LayoutParams(-2, -2, Gravity.CENTER))
            }
        }
        fun bind(thumbnail: String?) {
            Glide.with(ivCover).load(thumbnail).centerCrop().into(ivCover)
        }
    }
    private class VHImage(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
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
